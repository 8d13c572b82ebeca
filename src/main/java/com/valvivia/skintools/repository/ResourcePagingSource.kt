/*
 * Paging RemoteMediator for one resource type. Each load fetches a backend page and writes it into
 * the cache in a transaction that keeps earlier unlocks. It then invalidates open lists and
 * advances a stored page counter.
 */
package com.valvivia.skintools.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.valvivia.skintools.api.ApiService
import com.valvivia.skintools.modelkasin.RawResource
import com.valvivia.skintools.modelkasin.ResourceDto
import com.valvivia.skintools.utilkasin.AppPreferences

/**
 * Fetches the pages of one type from the backend into the local cache. A refresh replaces the
 * type's cached pages; the next page to fetch is kept in the settings.
 */
@OptIn(ExperimentalPagingApi::class)
class ResourcePagingSource(
    private val database: ResourceDatabase,
    private val apiService: ApiService,
    private val settings: AppPreferences,
    private val type: String
) : RemoteMediator<Int, ResourceDto>() {
    /**
     * The key is per type, so tabs keep separate counters, for example NEXT_PAGE_Maps.
     */
    private val nextPageKey = "NEXT_PAGE_$type"

    override suspend fun load(loadType: LoadType, state: PagingState<Int, ResourceDto>): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> 1
            // Pages only grow forward, so there is never anything to prepend.
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> settings.sharedPreferences.getInt(nextPageKey, 1)
        }
        return try {
            // Fetched before the transaction, so the database isn't held during the network call.
            val resources = apiService.getResources(type, page, state.config.pageSize).data
            val dao = database.resourceDao()
            database.withTransaction {
                // Unlocks made here outlive the refresh that replaces the cached pages.
                val unlocked = dao.unlockedIds()
                if (loadType == LoadType.REFRESH) dao.clear(type)
                dao.insertAll(resources.map {
                    with(it) {
                        // Inside with(it), type and the other names resolve to the fetched
                        // resource, not to this class's type.
                        ResourceDto(key, type, version, author, name, files, size, id, createdAt, updatedAt, status,
                            previewUrl, downloadCount, isLocked = status == RawResource.LOCKED && id !in unlocked)
                    }
                })
            }
            database.invalidatePagingSources()
            // A REFRESH stores 2, so the next APPEND asks for page 2 and stores 3.
            settings.editor.putInt(nextPageKey, page + 1).commit()
            // With pageSize 20, a page of 13 ends paging; a full last page needs one more, empty
            // APPEND.
            MediatorResult.Success(endOfPaginationReached = resources.size < state.config.pageSize)
        } catch (e: Exception) {
            // The counter is left unchanged, so a retry fetches the same page.
            MediatorResult.Error(e)
        }
    }
}
