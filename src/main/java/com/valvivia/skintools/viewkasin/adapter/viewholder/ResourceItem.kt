/*
 * Sealed set of row types for the list: a wrapped resource with a search flag, plus singleton
 * loading and empty markers.
 */
package com.valvivia.skintools.viewkasin.adapter.viewholder

import com.valvivia.skintools.modelkasin.ResourceDto

sealed class ResourceItem {
    data class ResourceModel(
        val dto: ResourceDto,
        val isFromSearch: Boolean = false
    ) : ResourceItem()

    object LoadingItem : ResourceItem()
    object EmptyItem : ResourceItem()
}
