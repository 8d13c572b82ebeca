/*
 * Builds the launcher screen: one button per ResourceType that swaps a ResourceTabFragment into
 * the tab frame, and a search box whose results go through a ResourceAdapter. A search both posts
 * a SubmitSearchQuery event and calls submitSearchQuery on the shared view model. Whatever then
 * lands in its resources live data is wrapped as search rows and submitted as a single fixed page.
 * A click on a result is handled by the tab fragment that is shown when the click happens.
 */
package com.valvivia.skintools.viewkasin

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingData
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.modelkasin.ResourceDto
import com.valvivia.skintools.modelkasin.ResourceType
import com.valvivia.skintools.viewkasin.adapter.ResourceAdapter
import com.valvivia.skintools.viewkasin.adapter.viewholder.ResourceItem
import com.valvivia.skintools.viewkasin.tabs.BaseTabFragment
import com.valvivia.skintools.viewkasin.tabs.ResourceClickHandler
import com.valvivia.skintools.viewkasin.tabs.ResourceTabFragment
import com.valvivia.skintools.viewmodel.ResourceViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: a search box with its results, and a tab per resource type.
 */
class MainActivity : AppCompatActivity() {
    private val viewModel by viewModel<ResourceViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabs = findViewById<LinearLayout>(R.id.llTabs)
        // Each button shows the enum name and gets zero width with weight 1, so the row is shared
        // evenly; three types give three equal thirds.
        ResourceType.values().forEach { type ->
            val tab = Button(this).apply { text = type.name; setOnClickListener { showTab(type) } }
            tabs.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Only on a fresh start: after recreation the fragment manager restores the shown tab
        // itself, and replacing it here would throw that state away.
        if (savedInstanceState == null) showTab(ResourceType.values().first())

        // A click on a result goes through the shown tab, as a click on its own rows does.
        val results = ResourceAdapter(this, get(), get(), { item ->
            ResourceClickHandler(supportFragmentManager.findFragmentById(R.id.flTab) as BaseTabFragment)(item)
        })
        results.attachRecyclerView(findViewById(R.id.rvSearch))
        viewModel.resources.observe(this) { found ->
            val rows = found.map { ResourceItem.ResourceModel(it as ResourceDto, isFromSearch = true) }
            results.submitData(lifecycle, PagingData.from(rows))
        }
        val query = findViewById<EditText>(R.id.etSearch)
        findViewById<Button>(R.id.btnSearch).setOnClickListener {
            viewModel.postEvent(ResourceViewModel.ViewEvent.SubmitSearchQuery(query.text.toString()))
            viewModel.submitSearchQuery(query.text.toString())
        }
    }

    /**
     * replace removes whatever tab was in flTab first, so only one tab fragment is shown at a
     * time.
     */
    private fun showTab(type: ResourceType) =
        supportFragmentManager.beginTransaction().replace(R.id.flTab, ResourceTabFragment.newInstance(type)).commit()
}
