/*
 * Room row for a cached resource. isLocked is stored as a column, so the value passed at
 * construction wins over status when rows are read back.
 */
package com.valvivia.skintools.modelkasin

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valvivia.skintools.utilkasin.getResourceType
import com.valvivia.skintools.utilkasin.premiumCategories
import com.valvivia.skintools.utilkasin.toRawResource

/**
 * A resource in the local cache; locked while its status says so, until a rewarded ad unlocks it.
 */
@Entity(tableName = "resources")
data class ResourceDto(
    val key: String,
    val type: String,
    val version: String,
    val author: String,
    override val name: String,
    val files: List<String>,
    val size: Long,
    @PrimaryKey override val id: Long,
    val createdAt: String,
    val updatedAt: String,
    val status: String,
    val previewUrl: String?,
    val downloadCount: Int,
    override val isLocked: Boolean = status == RawResource.LOCKED
) : ResourceItem {
    /**
     * Computed on each read and not stored. For example, type maps resolves to Maps, which is
     * premium, while an unknown type gives null and so false.
     */
    override val isPremium: Boolean get() = toRawResource().getResourceType() in premiumCategories
}
