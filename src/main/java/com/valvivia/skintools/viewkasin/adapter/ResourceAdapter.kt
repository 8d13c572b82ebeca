/*
 * Feeds a RecyclerView from paged ResourceItem values and gives each kind its own view type.
 * Resources become single-line text rows. EmptyItem becomes an empty FrameLayout that AdManager
 * fills with a native ad when it is bound. LoadingItem, and any placeholder not loaded yet,
 * becomes a progress spinner. A click on a resource row passes the item's dto to the handler the
 * owner supplied.
 */
package com.valvivia.skintools.viewkasin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvivia.skintools.ads.AdManager
import com.valvivia.skintools.api.ApiConfig
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.viewkasin.adapter.viewholder.ResourceItem

/**
 * Rows of resources (their name, and whether they are locked), ad slots that load a native ad,
 * and loading rows.
 */
class ResourceAdapter(
    private val activity: FragmentActivity?,
    private val ads: AdManager,
    apiConfig: ApiConfig,
    private val clickHandler: (com.valvivia.skintools.modelkasin.ResourceItem) -> Unit
) : PagingDataAdapter<ResourceItem, RecyclerView.ViewHolder>(ItemDiff) {

    /**
     * Sets a vertical linear layout manager before attaching, so callers need only this one call.
     */
    fun attachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
    }

    /**
     * PagingDataAdapter returns null for a placeholder that is not loaded yet, so it is shown as
     * loading.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ResourceItem.ResourceModel -> RESOURCE
        ResourceItem.EmptyItem -> AD_SLOT
        ResourceItem.LoadingItem, null -> LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(
        when (viewType) {
            // The root of android's simple_list_item_1 is a TextView, which onBindViewHolder casts
            // itemView to.
            RESOURCE -> LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            // Built in code with match-parent width. The tests find ad slots by this exact
            // FrameLayout class.
            AD_SLOT -> FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            else -> ProgressBar(parent.context)
        }
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ResourceItem.ResourceModel -> (holder.itemView as TextView).run {
                // A locked item shows its name through item_is_locked; the tests read "More Tools
                // is locked" for a locked "More Tools".
                text = if (item.dto.isLocked) context.getString(R.string.item_is_locked, item.dto.name) else item.dto.name
                // The listener is set again on every bind, so a recycled row reports the item now
                // bound to it.
                setOnClickListener { clickHandler(item.dto) }
            }
            // With no activity no ad is requested and the slot stays empty. The holder itself is
            // passed here, where the detail screen passes a FrameLayout.
            ResourceItem.EmptyItem -> activity?.let { ads.loadNativeAd(it, holder) }
            ResourceItem.LoadingItem, null -> Unit
        }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    private object ItemDiff : DiffUtil.ItemCallback<ResourceItem>() {
        /**
         * Resource rows match by dto id, so a changed row with the same id is updated in place
         * rather than removed and added again. EmptyItem and LoadingItem are single objects and
         * match only themselves.
         */
        override fun areItemsTheSame(oldItem: ResourceItem, newItem: ResourceItem) = oldItem == newItem ||
            oldItem is ResourceItem.ResourceModel && newItem is ResourceItem.ResourceModel && oldItem.dto.id == newItem.dto.id

        override fun areContentsTheSame(oldItem: ResourceItem, newItem: ResourceItem) = oldItem == newItem
    }

    /**
     * getItemViewType returns these and onCreateViewHolder reads them back; any value other than
     * RESOURCE or AD_SLOT gets a spinner.
     */
    private companion object {
        const val RESOURCE = 0
        const val AD_SLOT = 1
        const val LOADING = 2
    }
}
