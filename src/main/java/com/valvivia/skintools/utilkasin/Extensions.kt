/*
 * Helpers for resource types, file extensions, conversions between resource models, and small UI
 * calls.
 */
package com.valvivia.skintools.utilkasin

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.valvivia.skintools.modelkasin.RawResource
import com.valvivia.skintools.modelkasin.ResourceDetails
import com.valvivia.skintools.modelkasin.ResourceDto
import com.valvivia.skintools.modelkasin.ResourceItem
import com.valvivia.skintools.modelkasin.ResourceType

/** Types whose files open from the local cache. */
val freeCategories = listOf(ResourceType.Mods)

/** Types that open without a rewarded ad even when locked. */
val premiumCategories = listOf(ResourceType.Maps)

/** Archives, and game packs: both download to the app's own directory. */
val archiveExtensions = listOf("zip", "rar", "7z")
val gamePackExtensions = listOf("mcpack", "mcaddon", "mcworld", "mctemplate")

/**
 * Gives the lowercased extension of the first file, so Pack.MCADDON gives mcaddon. A resource with
 * no files, or a first file without a dot, gives no extension.
 */
fun extensionOf(resource: RawResource) =
    resource.files.firstOrNull().orEmpty().substringAfterLast('.', "").lowercase()

/**
 * Matches without regard to case: maps and MAPS both give Maps, and an unknown type gives null.
 */
fun RawResource.getResourceType() = ResourceType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }

fun RawResource.toResourceDetails() = ResourceDetails(id, previewUrl, downloadCount)

/**
 * The item must be a ResourceDto, or the cast throws.
 */
fun ResourceItem.toRawResource() = with(this as ResourceDto) {
    RawResource(key, type, version, author, name, files, size, id, createdAt, updatedAt, status, previewUrl, downloadCount)
}

fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE

/**
 * Simple class name, without the package.
 */
fun logTag(owner: Any): String = owner.javaClass.simpleName

/**
 * requireContext throws if the fragment is not attached.
 */
fun showToast(fragment: Fragment, message: String) =
    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
