package com.valvivia.skintools.modelkasin

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A resource's details, fetched from the backend into the local cache.
 */
@Entity(tableName = "details")
data class ResourceDetails(
    @PrimaryKey val id: Long,
    val previewUrl: String?,
    val downloadCount: Int
)
