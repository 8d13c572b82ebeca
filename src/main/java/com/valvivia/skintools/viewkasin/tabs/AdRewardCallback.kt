/*
 * Reloads after an interstitial fails: when the ad result is false, it posts ReloadEvent through
 * the handler's host view model.
 */
package com.valvivia.skintools.viewkasin.tabs

import com.valvivia.skintools.viewmodel.ResourceViewModel

class AdRewardCallback(
    private val handler: ResourceClickHandler,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (!success) {
            handler.host.viewModel.postEvent(ResourceViewModel.ViewEvent.ReloadEvent)
        }
    }
}
