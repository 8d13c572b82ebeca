/*
 * Runs when the user agrees to watch a rewarded ad for a locked item. On success it shows a toast,
 * marks the item unlocked, refreshes the list adapter and opens the detail screen for the item. On
 * cancellation it only shows an error toast. When neither flag is set, nothing happens.
 */
package com.valvivia.skintools.viewkasin.tabs

import android.content.DialogInterface
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.modelkasin.ResourceItem
import com.valvivia.skintools.utilkasin.showToast
import com.valvivia.skintools.utilkasin.toRawResource
import com.valvivia.skintools.viewkasin.DetailActivityKasin

class WatchAdClickListener(
    private val fragment: BaseTabFragment,
    private val resource: ResourceItem
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // show reward
        fragment.ads.showRewardedAd(fragment.requireActivity(), fragment.childFragmentManager
        ) { success, cancelled ->
            if (success) {
                showToast(
                    fragment,
                    String.format(fragment.getString(R.string.item_is_unlocked), resource.name)
                )
                // The unlock write is launched in viewModelScope, so it is not awaited before the
                // adapter refresh below.
                fragment.viewModel.setItemUnlocked(resource)
                fragment.adapter.refresh()
                fragment.startActivity(
                    DetailActivityKasin.newIntent(fragment.requireContext(), resource.toRawResource())
                )
            } else if (cancelled) {
                showToast(fragment,
                    fragment.getString(R.string.something_happened)
                )
            }
        }
    }
}
