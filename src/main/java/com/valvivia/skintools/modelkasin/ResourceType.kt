package com.valvivia.skintools.modelkasin

/**
 * The resource types the backend lists; each has a tab. RawResource.type holds the name in any case.
 */
enum class ResourceType { Mods, Maps, Skins }
