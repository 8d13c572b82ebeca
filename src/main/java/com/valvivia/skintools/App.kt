/*
 * Starts the Koin container when the process creates the application, before any activity, and
 * registers the app's shared objects. Settings, API config, downloads, file utilities and the
 * repository are singletons built on first request, and the view model is made per owner.
 * Dependencies resolve by type through get(), so each constructor argument needs exactly one
 * matching definition.
 */
package com.valvivia.skintools

import android.app.Application
import android.net.Uri
import com.valvivia.skintools.ads.AdManager
import com.valvivia.skintools.ads.AdUnitHolder
import com.valvivia.skintools.ads.InterstitialAdHolder
import com.valvivia.skintools.ads.IronSourceBannerHelper
import com.valvivia.skintools.ads.StartAppBannerHelper
import com.valvivia.skintools.ads.UnityBannerHelper
import com.valvivia.skintools.api.ApiConfig
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.repository.ResourceRepository
import com.valvivia.skintools.utilkasin.AppPreferences
import com.valvivia.skintools.utilkasin.FileUtils
import com.valvivia.skintools.utilkasin.download.DownloadEnqueuer
import com.valvivia.skintools.viewmodel.ResourceViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(module {
                single { AppPreferences(androidContext()) }
                single { ApiConfig(androidContext().getString(R.string.api_base_url)) }
                single { DownloadEnqueuer(androidContext(), Uri.fromFile(androidContext().externalCacheDir)) }
                // The authority is the package name plus .fileprovider, which has to match the
                // FileProvider authority declared in the manifest.
                single { FileUtils(androidContext(), androidContext().packageName + ".fileprovider") }
                // The two get() calls resolve to the ApiConfig and AppPreferences singletons
                // above.
                single { ResourceRepository(androidContext(), get(), get()) }
                viewModel { ResourceViewModel(get(), get(), get(), get(), get()) }
                // Created at start so that the app-open ad sees the launcher activity start.
                single(createdAtStart = true) {
                    // The helper objects are built inline here, so each belongs to this AdManager
                    // alone and cannot be fetched with get().
                    AdManager(
                        this@App, androidContext(), get(), InterstitialAdHolder(androidContext()),
                        UnityBannerHelper(androidContext()), AdUnitHolder(androidContext()),
                        IronSourceBannerHelper(androidContext()), StartAppBannerHelper(androidContext())
                    )
                }
            })
        }
    }
}
