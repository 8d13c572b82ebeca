/*
 * Acts as a paging source factory: each call asks the repository's data source for a new source of
 * cached resources, filtered by this type's name.
 */
package com.valvivia.skintools.viewmodel

import androidx.paging.PagingSource
import com.valvivia.skintools.modelkasin.ResourceDto
import com.valvivia.skintools.modelkasin.ResourceType

class CachedResourcesProvider(
    val viewModel: ResourceViewModel,
    val resourceType: ResourceType
) : () -> PagingSource<Int, ResourceDto> {

    override fun invoke() = viewModel.dataRepository.dataSource.getCachedResources(resourceType.name)

}
