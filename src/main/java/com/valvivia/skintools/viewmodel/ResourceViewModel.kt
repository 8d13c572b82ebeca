/*
 * Holds the state of the resource screens: the selected resource and download state as LiveData,
 * the paging setup, the search query and the resource cached by the last item click. Most actions
 * launch in viewModelScope, and several hand off to helper classes that take this view model.
 * postEvent dispatches ViewEvent commands. CacheResource must be posted before ReloadEvent for a
 * reload to reopen the clicked item. openResourceFile hands the file to an external archiver app,
 * or tells the user when that app is missing.
 */
package com.valvivia.skintools.viewmodel

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import com.valvivia.skintools.api.ApiConfig
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.modelkasin.RawResource
import com.valvivia.skintools.modelkasin.ResourceDetails
import com.valvivia.skintools.modelkasin.ResourceItem
import com.valvivia.skintools.repository.ResourceRepository
import com.valvivia.skintools.utilkasin.AppPreferences
import com.valvivia.skintools.utilkasin.Event
import com.valvivia.skintools.utilkasin.FileUtils
import com.valvivia.skintools.utilkasin.download.DownloadEnqueuer
import com.valvivia.skintools.utilkasin.logTag
import java.io.File
import kotlinx.coroutines.launch

class ResourceViewModel(
    private val appPreference: AppPreferences,
    val baseUrlWrapper: ApiConfig,
    val downloader: DownloadEnqueuer,
    val dataRepository: ResourceRepository,
    val fileUtils: FileUtils,
) : ViewModel() {
    /*
     * resource - resource that user interested in
     * downloadState - track download state
     * */
    internal val _resource: MutableLiveData<RawResource> = MutableLiveData()
    val resource: LiveData<RawResource> = _resource

    internal val _downloadState: MutableLiveData<Event<ResourceState>> = MutableLiveData()
    val downloadState: LiveData<Event<ResourceState>> = _downloadState

    /**
     * Set by CacheResource on each item click, and ReloadEvent prefers it over _resource.
     */
    private var currentResource: RawResource? = null
    var resourceDetails: LiveData<ResourceDetails>? = null
    var searchQuery: String = ""
    /**
     * Pages hold 10 items, and the first load is also 10. The next page loads when the list is
     * within two items of its end, and there are no placeholders for rows not yet loaded.
     */
    val pagingConfig = PagingConfig(
        pageSize = 10,
        prefetchDistance = 2,
        enablePlaceholders = false,
        initialLoadSize = 10
    )

    /**
     * Sets the value from viewModelScope, which runs on the main thread, where LiveData.value may
     * be set.
     */
    private fun postState(state: ResourceState) = viewModelScope.launch {
        _downloadState.value = Event(state)
    }

    internal val _resources = MutableLiveData<List<ResourceItem>>()
    val resources: LiveData<List<ResourceItem>> = _resources

    fun logItemClick() = viewModelScope.launch {
        // Reads the stored count, adds one and commits it synchronously. For example, a stored 4
        // becomes 5, and a missing key starts from 0, so the first click stores 1.
        val n = appPreference.sharedPreferences.getInt("CLICK_COUNT", 0) + 1
        appPreference.editor.putInt("CLICK_COUNT", n).commit()
        Log.d(logTag(appPreference), "click count: $n")
    }

    fun setResourceItem(resource: RawResource) = viewModelScope.launch {
        SetResourceItemCoroutine(this@ResourceViewModel, resource)()
    }

    fun setState(state: ResourceState) = viewModelScope.launch {
        SetStateCoroutine(this@ResourceViewModel, state)()
    }

    fun startFileDownload(resource: RawResource) = viewModelScope.launch {
        StartFileDownloadCoroutine(this@ResourceViewModel, resource)()
    }

    fun submitSearchQuery(query: String) = viewModelScope.launch {
        SubmitSearchQueryCoroutine(this@ResourceViewModel, query)()
    }

    /**
     * Runs directly on the caller's thread without launching, and may start an activity or show a
     * dialog with the given context.
     */
    fun openResource(context: Context, resource: RawResource) = OpenResourceCoroutine(this, resource, context)()

    fun setItemUnlocked(resource: ResourceItem) = viewModelScope.launch {
        dataRepository.dataSource.setUnlocked(resource.id, true)
    }

    fun openResourceFile(context: Context, resource: RawResource, isRemote: Boolean) {
        // a content uri is only built for a resource in the local cache
        var uri: Uri? = null
        // For a remote resource the uri stays null, so the intent below carries only the zip type.
        if (!isRemote) {
            // The local file is the first entry of resource.files inside its folder under the
            // external cache dir, so an empty files list throws here.
            val file =
                File(fileUtils.context.externalCacheDir, "${resource.folder}/${resource.files[0]}")
            uri = FileProvider.getUriForFile(fileUtils.context, fileUtils.authority, file)
        }
        var intent: Intent? = null
        // Returns null when the archiver package is not installed, which leads to the dialog
        // branch.
        val unzipper =
            context.packageManager.getLaunchIntentForPackage("ru.zdevs.zarchiver")
        if (unzipper != null) {
            unzipper.action = Intent.ACTION_VIEW
            unzipper.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            unzipper.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            unzipper.setDataAndType(uri, "application/zip")
            intent = unzipper
        }

        if (intent != null) {
            context.startActivity(intent)
        } else {
            val builder = AlertDialog.Builder(context)
            builder.setIcon(R.drawable.ic_file)
            builder.setTitle(R.string.builder_title)
            builder.setMessage(context.getText(R.string.builder_message))
            builder.setCancelable(false)
            // The listener does nothing, since the dialog closes itself when the button is
            // pressed.
            builder.setNegativeButton("close", DismissClickListener)
            builder.create().show()

            val toastMsg = context.getString(R.string.no_mcpe_installed)
            val toast = Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.TOP, 0, 0)
            toast.show()
        }
    }

    fun postEvent(event: ViewEvent) = viewModelScope.launch {
        when (event) {
            is ViewEvent.ReloadEvent -> {
                // Uses the clicked item cached by CacheResource if there is one, otherwise the
                // selected resource. If both are null, the !! throws.
                postState(ResourceState.OpenCachedResource(currentResource ?: _resource.value!!))
            }
            is ViewEvent.FetchDetailsEvent -> {
                if (_resource.value == null)
                    return@launch

                val id = _resource.value!!.id
                dataRepository.dataSource.fetchDetails(id, true)
            }
            is ViewEvent.CacheResource -> {
                currentResource = event.resource
            }
            is ViewEvent.SubmitSearchQuery -> viewModelScope.launch { searchQuery = event.query.orEmpty() }
        }
    }

    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    sealed class ViewEvent {
        // opens the cached resource
        object ReloadEvent : ViewEvent()

        object FetchDetailsEvent : ViewEvent()

        /**
         * A null resource clears the cache, so ReloadEvent falls back to _resource.
         */
        data class CacheResource(val resource: RawResource?) : ViewEvent()

        // search query
        data class SubmitSearchQuery(val query: String?) : ViewEvent()
    }

    /**
     * postState wraps these in Event and posts them to downloadState, and OpenCachedResource is
     * what ReloadEvent posts.
     */
    sealed class ResourceState {
        data class DownloadState(val downloadId: Long?) : ResourceState()
        data class OpenCachedResource(val resource: RawResource?) :
            ResourceState()
    }
}
