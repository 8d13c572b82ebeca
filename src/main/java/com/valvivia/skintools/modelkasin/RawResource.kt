/*
 * The resource record is Serializable, so it can travel in a Bundle. ResourceDto, toRawResource
 * and ResourcePagingSource copy its fields by position, so reordering them breaks those copies.
 */
package com.valvivia.skintools.modelkasin

import java.io.Serializable

/**
 * A resource as the backend serves it.
 */
data class RawResource(
    val key: String,
    val type: String,
    val version: String,
    val author: String,
    val name: String,
    val files: List<String>,
    val size: Long,
    val id: Long,
    val createdAt: String,
    val updatedAt: String,
    val status: String,
    val previewUrl: String?,
    val downloadCount: Int
) : Serializable {
    /**
     * The folder its files are downloaded to, under the app's download directory.
     */
    val folder: String get() = name

    /**
     * Compared case-sensitively with status.
     */
    companion object {
        /** The status of a resource that a rewarded ad unlocks. */
        const val LOCKED = "locked"
    }
}
