/*
 * A dialog fragment whose whole content is an indeterminate ProgressBar built in code, with no
 * layout; AdManagerTest waits for it to leave the fragment manager.
 */
package com.valvivia.skintools.viewkasin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * A spinner shown while an ad loads.
 */
class LoadingDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(requireContext())
}
