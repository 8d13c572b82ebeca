/*
 * Builds the app's Retrofit service, Room database and data source from the configured base URL,
 * and loads the ad setup.
 */
package com.valvivia.skintools.repository

import android.content.Context
import androidx.room.Room
import com.valvivia.skintools.api.ApiConfig
import com.valvivia.skintools.api.ApiService
import com.valvivia.skintools.modelkasin.AdConfig
import com.valvivia.skintools.utilkasin.AppPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ResourceRepository(context: Context, apiConfig: ApiConfig, val settings: AppPreferences) {
    /**
     * Retrofit rejects a base URL that doesn't end in a slash.
     */
    val apiService: ApiService = Retrofit.Builder()
        .baseUrl(apiConfig.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
    /**
     * The cache file is resources.db in the app's database directory.
     */
    val database = Room.databaseBuilder(context, ResourceDatabase::class.java, "resources.db").build()
    val dataSource = ResourceDataSource(database, apiService)

    /**
     * Stores the remote ad rule for AdManager and returns the networks' ad configs; none while the
     * backend can't be reached.
     */
    suspend fun loadResourceModels(): List<AdConfig> = try {
        // If the rule fetch fails, the configs aren't requested; if only the configs fail, the
        // stored rule stays.
        settings.setRemoteAdRule(apiService.getAdRule())
        apiService.getAdConfigs()
    } catch (e: Exception) {
        emptyList()
    }
}
