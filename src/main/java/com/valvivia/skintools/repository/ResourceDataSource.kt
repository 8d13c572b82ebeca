/*
 * Sits over the cache and the backend. Paging sources come from the database, lock changes and
 * details are written through the DAO, and searches go straight to the backend.
 */
package com.valvivia.skintools.repository

import com.valvivia.skintools.api.ApiService
import com.valvivia.skintools.api.response.ApiResponse
import com.valvivia.skintools.api.response.DataResponse
import com.valvivia.skintools.api.response.ErrorResponse
import com.valvivia.skintools.api.response.SuccessResponse
import com.valvivia.skintools.modelkasin.RawResource

/**
 * Resources as the screens ask for them: cached pages and details, unlocks, and searches.
 */
class ResourceDataSource(private val database: ResourceDatabase, private val apiService: ApiService) {
    private val dao = database.resourceDao()

    fun getCachedResources(type: String) = database.pagingSource(type)

    /**
     * Writes the inverted flag, then invalidates open lists so they reload. For example,
     * setUnlocked(5, true) stores isLocked false, which keeps id 5 unlocked across refreshes.
     */
    suspend fun setUnlocked(id: Long, unlocked: Boolean) {
        dao.setLocked(id, !unlocked)
        database.invalidatePagingSources()
    }

    /** A failed fetch leaves the cached details as they were. */
    suspend fun fetchDetails(id: Long, saveToCache: Boolean) {
        runCatching { apiService.getDetails(id) }.onSuccess { if (saveToCache) dao.insertDetails(it) }
    }

    /**
     * Room's LiveData emits null until details for this id are cached.
     */
    fun observeResource(id: Long) = dao.observeDetails(id)

    /**
     * Any exception becomes an ErrorResponse instead of propagating.
     */
    suspend fun searchResources(query: String, page: Int): ApiResponse<DataResponse<List<RawResource>>> =
        try {
            SuccessResponse(apiService.searchResources(query, page))
        } catch (e: Exception) {
            ErrorResponse(e)
        }
}
