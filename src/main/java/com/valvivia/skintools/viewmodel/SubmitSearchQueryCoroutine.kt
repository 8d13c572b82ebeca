/*
 * Stores the query, fetches page 1 of matching resources and publishes them as ResourceDto items
 * whose preview URL and download count come from each item's details. Any non-success response
 * clears the list.
 */
package com.valvivia.skintools.viewmodel

import com.valvivia.skintools.api.response.SuccessResponse
import com.valvivia.skintools.modelkasin.ResourceDto
import com.valvivia.skintools.utilkasin.toResourceDetails

class SubmitSearchQueryCoroutine(private val viewModel: ResourceViewModel, private val query: String) {
    suspend operator fun invoke() {
        viewModel.searchQuery = query
        // Reads searchQuery back, so the request uses the value just stored.
        when (val response = viewModel.dataRepository.dataSource.searchResources(viewModel.searchQuery, 1)) {
            is SuccessResponse -> {
                viewModel._resources.value = response.body.data.map {
                    val details = it.toResourceDetails()
                    with(it) { ResourceDto(key, type, version, author, name, files, size, id, createdAt, updatedAt, status, details.previewUrl, details.downloadCount) }
                }
            }
            else -> viewModel._resources.value = emptyList()
        }
    }
}
