/*
 * Makes the given resource the view model's current one and points its details at the data
 * source's observation of that id.
 */
package com.valvivia.skintools.viewmodel

import com.valvivia.skintools.modelkasin.RawResource

class SetResourceItemCoroutine(private val viewModel: ResourceViewModel, private val resourceItem: RawResource) {
    operator fun invoke() {
        viewModel._resource.value = resourceItem
        viewModel.resourceDetails = viewModel.dataRepository.dataSource.observeResource(resourceItem.id)
    }
}
