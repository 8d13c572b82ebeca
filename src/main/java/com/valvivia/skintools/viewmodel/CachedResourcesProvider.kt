package com.valvivia.skintools.viewmodel

import com.valvivia.skintools.modelkasin.RawResource
import com.valvivia.skintools.modelkasin.ResourceType

class CachedResourcesProvider(
    val viewModel: ResourceViewModel,
    val resourceType: ResourceType
) : () -> List<RawResource> {

    /**
     * Cached resources are looked up by the enum constant's name.
     */
    override fun invoke() = viewModel.dataRepository.dataSource.getCachedResources(resourceType.name)

}
