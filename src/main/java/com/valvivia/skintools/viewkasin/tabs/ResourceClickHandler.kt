/*
 * Handles a tap on a resource list item. It logs the click and caches the item in the view model,
 * then asks for an ad. Locked, non-premium items get a dialog whose Watch button hands off to
 * WatchAdClickListener for a rewarded ad. Every other item goes straight to an interstitial, whose
 * result goes to AdRewardCallback.
 */
package com.valvivia.skintools.viewkasin.tabs

import androidx.appcompat.app.AlertDialog
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.modelkasin.ResourceItem
import com.valvivia.skintools.utilkasin.toRawResource
import com.valvivia.skintools.viewmodel.ResourceViewModel

class ResourceClickHandler(
    val host: BaseTabFragment,
) : (ResourceItem) -> Unit {

    override fun invoke(dto: ResourceItem) {
        host.viewModel.logItemClick()

        // The item is cached before any ad is shown, so a later ReloadEvent opens this item.
        host.viewModel.postEvent(ResourceViewModel.ViewEvent.CacheResource(dto.toRawResource()))

        // locked, non-premium items ask the user to watch a rewarded ad first
        if (dto.isLocked && !dto.isPremium) {
            val dialog = AlertDialog.Builder(host.requireContext())
            dialog.setCancelable(true)
            dialog.setTitle(String.format(host.getString(R.string.item_is_locked), dto.name))
            dialog.setMessage(host.getString(R.string.please_watch))
            dialog.setPositiveButton(host.getString(R.string.watch), WatchAdClickListener(host, dto))
            dialog.create().show()
        } else {
            host.ads.showInterstitial(host.requireActivity(), host.childFragmentManager,
                force = false, showLoadingDialog = true, loadImmediately = false,
                result = AdRewardCallback(this))
        }
    }
}
