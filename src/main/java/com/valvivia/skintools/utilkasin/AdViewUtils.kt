/*
 * Visibility helper for ad views: the action runs only after the view is shown, and never when it
 * is hidden.
 */
package com.valvivia.skintools.utilkasin

import android.view.View

object AdViewUtils {
    /**
     * Shows the view and runs action when condition holds; otherwise hides the view.
     */
    @JvmStatic
    fun showIf(view: View, condition: Boolean, action: () -> Unit) {
        view.visibility = if (condition) View.VISIBLE else View.GONE
        if (condition) action()
    }
}
