package com.valvivia.skintools.utilkasin.download

import android.content.Context
import android.net.Uri

/**
 * The context whose DownloadManager queues the files, and the app's own download directory.
 */
class DownloadEnqueuer(val context: Context, val downloadDirUri: Uri)
