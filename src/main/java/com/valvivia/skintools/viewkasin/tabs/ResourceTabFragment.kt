/*
 * A BaseTabFragment whose resource type is kept by name in its arguments, so it survives
 * recreation. Build it through newInstance, because getResourceType requires those arguments and
 * valueOf rejects unknown names.
 */
package com.valvivia.skintools.viewkasin.tabs

import androidx.core.os.bundleOf
import com.valvivia.skintools.modelkasin.ResourceType

/**
 * The tab of the resource type named in its arguments.
 */
class ResourceTabFragment : BaseTabFragment() {
    override fun getResourceType() = ResourceType.valueOf(requireArguments().getString(TYPE)!!)

    companion object {
        private const val TYPE = "type"

        fun newInstance(type: ResourceType) = ResourceTabFragment().apply { arguments = bundleOf(TYPE to type.name) }
    }
}
