/*
 * A Retrofit interface whose suspend methods each issue a GET relative to the base URL and decode
 * the JSON through the repository's Gson converter. Failures are thrown rather than returned, so
 * callers must catch them.
 */
package com.valvivia.skintools.api

import com.valvivia.skintools.api.response.DataResponse
import com.valvivia.skintools.modelkasin.AdConfig
import com.valvivia.skintools.modelkasin.AdRule
import com.valvivia.skintools.modelkasin.RawResource
import com.valvivia.skintools.modelkasin.ResourceDetails
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's endpoints.
 */
interface ApiService {
    /**
     * Paths carry no leading slash, so they resolve beneath the base URL's own path.
     */
    @GET("api/resources")
    suspend fun getResources(@Query("type") type: String, @Query("page") page: Int, @Query("limit") limit: Int): DataResponse<List<RawResource>>

    @GET("api/resources/search")
    suspend fun searchResources(@Query("query") query: String, @Query("page") page: Int): DataResponse<List<RawResource>>

    @GET("api/resources/{id}/details")
    suspend fun getDetails(@Path("id") id: Long): ResourceDetails

    @GET("api/ads")
    suspend fun getAdConfigs(): List<AdConfig>

    @GET("api/ads/rule")
    suspend fun getAdRule(): AdRule
}
