/*
 * Robolectric tests of search. One test drives MainActivity's search box and list. The other
 * builds a ResourceViewModel by hand against an unreachable ApiConfig to check that a failed
 * search leaves an empty list.
 */
package com.valvivia.skintools.viewkasin

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvivia.skintools.AppTest
import com.valvivia.skintools.api.ApiConfig
import com.valvivia.skintools.idleUntil
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.modelkasin.ResourceDto
import com.valvivia.skintools.repository.ResourceRepository
import com.valvivia.skintools.viewmodel.ResourceViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTest() {
    @Test
    fun searchShowsBackendMatchesWithDetails() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = activity.getViewModel<ResourceViewModel>()
        val rows = activity.findViewById<RecyclerView>(R.id.rvSearch)
        fun search(word: String, count: Int): List<String> {
            activity.findViewById<EditText>(R.id.etSearch).setText(word)
            activity.findViewById<TextView>(R.id.btnSearch).performClick()
            // Waits for the query, the result size and the laid-out rows together, because the
            // list fills after the view model does. The zzz search then needs count 0 in all three
            // places.
            idleUntil { viewModel.searchQuery == word && viewModel.resources.value?.size == count && rows.childCount == count }
            return (0 until count).map { (rows.getChildAt(it) as TextView).text.toString() }
        }
        assertEquals(listOf("Dragon Mounts", "Dragon Castle is locked", "Dragon Knight"), search("dragon", 3))
        // The first row's item, checked for fields that the row text does not show.
        val first = viewModel.resources.value!![0] as ResourceDto
        assertEquals(2L to "storage/upload/previews/dragon-mounts.png", first.id to first.previewUrl)
        assertEquals(7142, first.downloadCount)
        assertEquals(emptyList<String>(), search("zzz", 0))
    }

    @Test
    fun failedSearchGivesEmptyList() {
        val koin = GlobalContext.get()
        val closed = ApiConfig("http://localhost:1/")
        // Only ApiConfig and the repository use the closed address; the other dependencies come
        // from Koin.
        val viewModel = ResourceViewModel(koin.get(), closed, koin.get(),
            ResourceRepository(RuntimeEnvironment.getApplication(), closed, koin.get()), koin.get())
        viewModel.submitSearchQuery("dragon")
        // Waits for any value, because the failure must end in an empty list rather than leave
        // resources null.
        idleUntil { viewModel.resources.value != null }
        assertEquals(emptyList<Any>(), viewModel.resources.value)
    }
}
