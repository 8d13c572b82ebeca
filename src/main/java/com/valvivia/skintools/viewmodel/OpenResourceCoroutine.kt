/*
 * Picks how to open a resource from its type. Only types in freeCategories open from the local
 * cache, with isRemote false. Premium types and any other type open with isRemote true, which
 * passes no file uri.
 */
package com.valvivia.skintools.viewmodel

import android.content.Context
import com.valvivia.skintools.modelkasin.RawResource
import com.valvivia.skintools.utilkasin.freeCategories
import com.valvivia.skintools.utilkasin.getResourceType
import com.valvivia.skintools.utilkasin.premiumCategories

class OpenResourceCoroutine (
    private val viewModel: ResourceViewModel,
    private val resource: RawResource,
    private val context: Context
) {
    operator fun invoke() {
        val type = resource.getResourceType()

        // if resource is free to use
        if (type in freeCategories) {
            viewModel.openResourceFile(context, resource, false)
        } else if (type in premiumCategories) {
            viewModel.openResourceFile(context, resource, true)
        }
        else
            viewModel.openResourceFile(context, resource, true)
    }
}
