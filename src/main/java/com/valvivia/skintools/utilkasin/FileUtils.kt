package com.valvivia.skintools.utilkasin

import android.content.Context

/**
 * The context and FileProvider authority that cached files are shared with.
 */
class FileUtils(val context: Context, val authority: String)
