/*
 * toRawResource casts to ResourceDto, so other implementations can't be converted.
 */
package com.valvivia.skintools.modelkasin

/**
 * A resource as a list row hands it to the click handler.
 */
interface ResourceItem {
    val id: Long
    val name: String
    val isLocked: Boolean
    val isPremium: Boolean
}
