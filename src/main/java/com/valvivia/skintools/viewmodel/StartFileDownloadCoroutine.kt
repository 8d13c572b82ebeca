/*
 * Queues one system download for each of a resource's files and reports each result to the view
 * model as a download state. The URL comes from the base URL plus the file path. The file is saved
 * either under the app name in the public Downloads folder or under the resource title in the
 * downloader's own directory. isInside checks that either path stays inside its base. Any
 * exception gives a null id instead of stopping the loop.
 */
package com.valvivia.skintools.viewmodel

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.modelkasin.RawResource
import com.valvivia.skintools.utilkasin.extensionOf
import com.valvivia.skintools.utilkasin.archiveExtensions
import com.valvivia.skintools.utilkasin.gamePackExtensions
import com.valvivia.skintools.viewmodel.ResourceViewModel.ResourceState
import java.io.File

class StartFileDownloadCoroutine(private val viewModel: ResourceViewModel, private val resourceItem: RawResource) {
    operator fun invoke() {
        resourceItem.files.forEach { fileUri ->
            // Files whose extension is in neither list go to the public Downloads folder
            val useExternalDir = extensionOf(resourceItem) !in archiveExtensions && extensionOf(resourceItem) !in gamePackExtensions
            // The value returned by enqueue, or null if building, checking or enqueuing the
            // request threw.
            val downloadId = try {
                val uri = "${viewModel.baseUrlWrapper.baseUrl}storage/upload/files/$fileUri"
                val resourceTitle = resourceItem.name
                val request = DownloadManager.Request(Uri.parse(uri))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setTitle(resourceTitle)
                    .setDescription("Downloading $resourceTitle")
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
                if (useExternalDir) {
                    val appName = viewModel.downloader.context.getString(R.string.app_name)
                    val subPath = appName + "/" + fileUri
                    val downloadsDir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                    )
                    // A fileUri such as "../x" that leaves Downloads/appName fails here, and
                    // require's IllegalArgumentException is caught below as a null id.
                    require(isInside(File(downloadsDir, appName), fileUri)) { "Invalid file path: $fileUri" }
                    if (!downloadsDir.exists()) {
                        downloadsDir.mkdirs()
                    }
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, subPath)
                } else {
                    val relativePath = "$resourceTitle/$fileUri"
                    // Same containment check, against the downloader's directory with the
                    // title-prefixed path.
                    require(isInside(File(viewModel.downloader.downloadDirUri.path ?: ""), relativePath)) { "Invalid file path: $relativePath" }
                    request.setDestinationUri(Uri.withAppendedPath(viewModel.downloader.downloadDirUri, relativePath))
                }
                (viewModel.downloader.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }

            // Runs once per file, failed ones included, so each file yields one published state.
            viewModel.setState(ResourceState.DownloadState(downloadId))
        }
    }

    private fun isInside(base: File, relative: String): Boolean {
        val basePath = base.canonicalFile.path
        val targetPath = File(basePath, relative).canonicalFile.path
        // The added separator keeps a sibling such as /dl/appX from passing for base /dl/app, and
        // rejects a target equal to the base.
        return targetPath.startsWith(basePath + File.separator)
    }
}
