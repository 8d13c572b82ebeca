/*
 * Shows a paged list of resources of a single type, chosen by each subclass. A Pager pairs a
 * ResourcePagingSource built from the view model's repository with a CachedResourcesProvider, maps
 * each entry to a list item and adds separator items before handing the data to the adapter.
 * Pull-to-refresh and the adapter's load states drive the refresh spinner and the append progress
 * bar. When the view model reports an opened cached resource, the detail screen starts.
 */
package com.valvivia.skintools.viewkasin.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import com.valvivia.skintools.ads.AdManager
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.mod_ff.databinding.FragmentItemTabBinding
import com.valvivia.skintools.modelkasin.ResourceType
import com.valvivia.skintools.utilkasin.toVisibility
import com.valvivia.skintools.viewkasin.DetailActivityKasin
import com.valvivia.skintools.viewkasin.adapter.ResourceAdapter
import com.valvivia.skintools.viewkasin.adapter.viewholder.ResourceItem
import com.valvivia.skintools.viewmodel.CachedResourcesProvider
import com.valvivia.skintools.viewmodel.ResourceViewModel
import com.valvivia.skintools.repository.ResourcePagingSource
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

abstract class BaseTabFragment : Fragment() {
    /**
     * Its name, lowercased with the default locale, is passed as the last argument to
     * ResourcePagingSource.
     */
    abstract fun getResourceType(): ResourceType

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentItemTabBinding

    // Shared with the hosting activity
    val viewModel  by sharedViewModel<ResourceViewModel>()
    val ads  by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<AdManager>() }
    /**
     * Built on first access, which happens in onViewCreated, once the fragment is attached to its
     * activity.
     */
    val adapter  by lazy { ResourceAdapter(
        activity,
        ads,
        viewModel.baseUrlWrapper,
        ResourceClickHandler(this) ) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance rather than once per view, and hands the loaded models
        // to the ad manager.
        lifecycleScope.launchWhenCreated {
            val models = viewModel.dataRepository.loadResourceModels()
            ads.selectAdModels(models)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root view's layout attributes are not applied here.
        val view = layoutInflater.inflate(R.layout.fragment_item_tab, null, false)
        binding = FragmentItemTabBinding.bind(view)


        return view
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        adapter.attachRecyclerView(binding.rvItem)

        // Pull to refresh reloads the list
        binding.swrItem.setOnRefreshListener {
            adapter.refresh()
        }

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        // collectLatest cancels the handling of an older PagingData as soon as a newer one
        // arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val type = getResourceType()
            val remoteMediator =
                ResourcePagingSource(
                    viewModel.dataRepository.database,
                    viewModel.dataRepository.apiService,
                    viewModel.dataRepository.settings,
                    type.name.lowercase(Locale.getDefault())
                )
            val cachedResources = CachedResourcesProvider(viewModel, type)

            Pager(
                config = viewModel.pagingConfig,
                remoteMediator = remoteMediator,
                pagingSourceFactory = cachedResources
            ).flow.collectLatest {
                // A new counter starts for each PagingData. Every slot that the separator lambda
                // is asked about counts, including the start and end slots, which FULLY_COMPLETE
                // offers only once those ends are loaded. The 4th, 8th and later calls return
                // EmptyItem, and every other call returns no separator.
                var insertCount = 0
                // Every fourth gap between items gets an extra separator item
                val pagingData = it.map { ResourceItem.ResourceModel(it) }
                    .insertSeparators(TerminalSeparatorType.FULLY_COMPLETE) { before, _ ->
                        ++insertCount
                        if (insertCount % 4 == 0) {
                            ResourceItem.EmptyItem
                        } else null
                    }

                adapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                // The swipe spinner shows only while a refresh is loading, and the bottom progress
                // bar only while the next page is loading.
                binding.swrItem.isRefreshing = it.refresh is LoadState.Loading
                binding.pbAppend.visibility = (it.append is LoadState.Loading).toVisibility()
            }
        }

        // A null event or null content is ignored. Only OpenCachedResource starts the detail
        // screen, and DownloadState does nothing here.
        viewModel.downloadState.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is ResourceViewModel.ResourceState.OpenCachedResource -> {
                        val intent = DetailActivityKasin.newIntent(requireContext(), state.resource)
                        startActivity(intent)
                    }
                    is ResourceViewModel.ResourceState.DownloadState -> {
                    }
                }
            }
        }
    }
}
