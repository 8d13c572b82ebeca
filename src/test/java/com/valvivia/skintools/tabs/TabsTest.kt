/*
 * Robolectric tests of the launcher's tab against the backend server. They cover paging of mods
 * with ad slots, refresh, the stored remote rule and ad configs, and clicks on unlocked, locked
 * premium and locked items. They also cover unlocking by a rewarded ad, when interstitials show,
 * and the paging mediator's refresh and append. The helpers read the fragment in flTab, its
 * adapter snapshot as ids with "ad" for every other item, and visible rows by name prefix. settle
 * waits on the NEXT_PAGE_<type> preference and on the first id being shown with no refresh
 * running.
 */
package com.valvivia.skintools.tabs

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvivia.skintools.AppTest
import com.valvivia.skintools.ads.AdManager
import com.valvivia.skintools.idleUntil
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.modelkasin.AdConfig
import com.valvivia.skintools.modelkasin.AdRule
import com.valvivia.skintools.modelkasin.RawResource
import com.valvivia.skintools.modelkasin.ResourceType
import com.valvivia.skintools.repository.ResourcePagingSource
import com.valvivia.skintools.repository.ResourceRepository
import com.valvivia.skintools.utilkasin.AppPreferences
import com.valvivia.skintools.viewkasin.DetailActivityKasin
import com.valvivia.skintools.viewkasin.MainActivity
import com.valvivia.skintools.viewkasin.adapter.viewholder.ResourceItem
import com.valvivia.skintools.viewkasin.tabs.BaseTabFragment
import com.valvivia.skintools.viewmodel.ResourceViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TabsTest : AppTest() {
    /**
     * Getters rather than stored values, so each read goes to the Koin of the app started for the
     * current test.
     */
    private val ads get() = GlobalContext.get().get<AdManager>()
    private val prefs get() = GlobalContext.get().get<AppPreferences>()

    private fun tab(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.flTab) as BaseTabFragment
    private fun spinner(a: MainActivity) = a.findViewById<SwipeRefreshLayout>(R.id.swrItem)
    /**
     * Every item that is not a resource row, ad slots and unloaded placeholders alike, appears as
     * "ad".
     */
    private fun items(a: MainActivity) =
        tab(a).adapter.snapshot().map { if (it is ResourceItem.ResourceModel) it.dto.id else "ad" }
    /**
     * Matches by prefix, so a locked row such as "More Tools is locked" is found by "More Tools".
     */
    private fun row(a: MainActivity, name: String) =
        a.findViewById<RecyclerView>(R.id.rvItem).children.first { it is TextView && it.text.startsWith(name) } as TextView
    private fun unlocked(a: MainActivity) = runBlocking { tab(a).viewModel.dataRepository.database.resourceDao().unlockedIds() }

    /**
     * Mods is the tab shown at launch, and its first id is expected to be 1.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle(it, "mods", 1L) }

    /** Waits for the tab's two pages to be stored, and shown from the first. */
    private fun settle(a: MainActivity, type: String, first: Long) {
        // Allowed 30 s instead of the default 10, since both pages come from the backend.
        idleUntil(30_000) { prefs.sharedPreferences.getInt("NEXT_PAGE_$type", 0) == 3 }
        idleUntil { items(a).firstOrNull() == first && !spinner(a).isRefreshing }
        // Back to the top, then one idle, so the rows near the start are laid out for row to find.
        a.findViewById<RecyclerView>(R.id.rvItem).scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertOpened(a: MainActivity, id: Long) {
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(DetailActivityKasin::class.java.name, intent.component?.className)
        // The detail activity must receive the clicked resource under the "resource" extra that
        // DetailActivityKasin reads.
        assertEquals(id, (intent.getSerializableExtra("resource") as RawResource).id)
    }

    private fun watch(a: MainActivity, name: String) {
        row(a, name).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog title must name the item; button1 is the positive button that starts the
        // watch.
        assertEquals("$name is locked", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        dialog.findViewById<Button>(android.R.id.button1).performClick()
    }

    @Test
    fun launcherTabPagesModsWithAdSlotsAndRefreshes() {
        val a = launch()
        // The tabs follow ResourceType's declaration order.
        assertEquals(listOf("Mods", "Maps", "Skins"), a.findViewById<LinearLayout>(R.id.llTabs).children.map { (it as Button).text }.toList())
        assertEquals(ResourceType.Mods, tab(a).getResourceType())
        assertSame(ads, tab(a).ads)
        assertSame(a.getViewModel<ResourceViewModel>(), tab(a).viewModel)
        // The first ten ids that are not ads, which make up the first page.
        assertEquals((1L..10L).toList(), items(a).filter { it != "ad" }.take(10))
        assertEquals(listOf("Furniture Mod", "More Tools is locked"), listOf("Furniture Mod", "More Tools").map { row(a, it).text.toString() })

        val list = a.findViewById<RecyclerView>(R.id.rvItem)
        var end = false
        // Alternates between the last and first positions each round, so the list loads at both
        // ends until id 12 is in the snapshot.
        idleUntil { end = !end; list.scrollToPosition(if (end) items(a).size - 1 else 0); 12L in items(a) }
        assertEquals((1L..12L).toList(), items(a).filter { it != "ad" })
        // 13 separator calls (both ends, 11 gaps), every 4th an ad slot; where they fall depends
        // on the order the pages load in.
        assertEquals(3, items(a).count { it == "ad" })

        list.scrollToPosition(0)
        // The test holds the database's write lock, so the refresh can't end before the spinner shows.
        val db = tab(a).viewModel.dataRepository.database.openHelper.writableDatabase
        db.beginTransaction()
        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read and fired as a swipe would fire it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(spinner(a)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { spinner(a).isRefreshing }
        // Releasing the lock lets the refresh write its rows and end.
        db.endTransaction()
        // Done once the spinner stops and the list starts again at id 1.
        idleUntil { !spinner(a).isRefreshing && items(a).firstOrNull() == 1L }
        assertEquals((1L..10L).toList(), items(a).filter { it != "ad" }.take(10))
    }

    @Test
    fun tabStoresRemoteRuleAndHandsConfigsToAdManager() {
        launch()
        // ironSourceAds getting a config marks the configs as handed over.
        idleUntil { ads.ironSourceAds.adUnitConfig != null }
        assertEquals(AdRule(3, "Fan", "ApplovinMax", "Unity", "Fan"), prefs.getRemoteAdRule())
        assertEquals(AdConfig("ApplovinMax", "applovinmax-adUnitId", "applovinmax-interstitialAdUnitId",
            "applovinmax-rewardedAdUnitId", "applovinmax-nativeUnitId", "applovinmax-appOpenAdUnitId"), ads.applovinMaxAds.adUnitConfig)
        assertEquals(listOf("fan-interstitialAdUnitId", "unity-interstitialAdUnitId", "ironsource-interstitialAdUnitId"),
            listOf(ads.fanAds.config, ads.unityAds.adUnitConfig, ads.ironSourceAds.adUnitConfig).map { it?.interstitialAdUnitId })
    }

    @Test
    fun clickOnUnlockedItemCountsAndOpensDetailAtOnce() {
        val a = launch()
        row(a, "Furniture Mod").performClick()
        // One click on an unlocked row counts once and starts the detail at once, with no dialog.
        assertEquals(1, prefs.getAdClickCount())
        assertOpened(a, 1)
    }

    @Test
    fun recreatedTabViewStopsOldObserverAndStillOpensItems() {
        val a = launch()
        // Detaching destroys the tab's view, and no observer may stay on downloadState after that.
        a.supportFragmentManager.beginTransaction().detach(tab(a)).commitNow()
        assertFalse(a.getViewModel<ResourceViewModel>().downloadState.hasObservers())
        // Reattaching builds a new view, whose rows must still open the detail.
        a.supportFragmentManager.beginTransaction().attach(tab(a)).commitNow()
        idleUntil { a.findViewById<RecyclerView>(R.id.rvItem).children.any { it is TextView && it.text == "Furniture Mod" } }
        row(a, "Furniture Mod").performClick()
        assertOpened(a, 1)
    }

    @Test
    fun lockedPremiumMapOpensWithoutDialog() {
        val a = launch()
        (a.findViewById<LinearLayout>(R.id.llTabs).getChildAt(1) as Button).performClick()
        idleUntil { tab(a).getResourceType() == ResourceType.Maps }
        // The Maps list starts at id 13, after the 12 mods.
        settle(a, "maps", 13L)
        assertEquals("Dragon Castle is locked", row(a, "Dragon Castle").text)
        row(a, "Dragon Castle").performClick()
        // No dialog may show, even though the row is locked.
        assertNull(ShadowDialog.getLatestDialog())
        assertOpened(a, 15)
    }

    @Test
    fun watchingRewardedAdUnlocksItemForGood() {
        val a = launch()
        watch(a, "More Tools")
        // The row dropping its locked suffix shows that the unlock reached the list.
        idleUntil { row(a, "More Tools").text == "More Tools" }
        assertEquals("More Tools is unlocked", ShadowToast.getTextOfLatestToast())
        assertOpened(a, 3)

        // A second launch reads from the database again, so the unlock must have been stored.
        val b = launch()
        assertEquals("More Tools", row(b, "More Tools").text)
        // Of the multiples of 3, only the watched item 3 is unlocked; 6 and 9 stay locked.
        assertEquals(listOf(3L), unlocked(b).filter { it % 3 == 0L })
    }

    @Test
    fun watchWithNoAdKeepsItemLocked() {
        // AdMob has no ids, and the rule stored below names no rewarded backup, so the watch finds
        // no ad to show.
        ads.selectAdModels(listOf(AdConfig("AdMob", null, null, null, null, null)))
        val a = launch()
        // Waits for the tab to store the backend's rule first, so it cannot overwrite the rule set
        // next.
        idleUntil { prefs.getRemoteAdRule() != null }
        prefs.setRemoteAdRule(AdRule(3, "Fan", null, "Unity", "Fan"))
        watch(a, "More Tools")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Something happened, please try again later.", ShadowToast.getTextOfLatestToast())
        assertEquals("More Tools is locked", row(a, "More Tools").text)
        // No detail opens, and the item stays locked in the database.
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(3L in unlocked(a))
    }

    @Test
    fun interstitialShowsOnlyOnIntervalOrForce() {
        // An all-null rule together with an AdMob config that has only an interstitial id.
        prefs.setRemoteAdRule(AdRule(3, null, null, null, null))
        ads.selectAdModels(listOf(AdConfig("AdMob", null, "admob-interstitialAdUnitId", null, null, null)))
        // A bare FragmentActivity, so no tab runs to replace the stored rule.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        idleUntil { true }
        val results = mutableListOf<Boolean>()
        // Writes the click count straight into preferences, then shows with the given force.
        fun show(count: Int, force: Boolean) {
            results.clear()
            prefs.editor.putInt("CLICK_COUNT", count).commit()
            ads.showInterstitial(activity, activity.supportFragmentManager, force, true, false) { results += it }
        }
        // A count of 4 without force reports false synchronously.
        show(4, force = false)
        assertEquals(listOf(false), results)
        // A forced show at count 4 and an unforced show at count 6 must both go on to show an ad,
        // so nothing is reported until later.
        for ((count, force) in listOf(4 to true, 6 to false)) {
            show(count, force)
            assertEquals(emptyList<Boolean>(), results)
            idleUntil { results.isNotEmpty() }
            assertEquals(listOf(false), results)
        }
    }

    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    @Test
    fun pagingSourceRefreshReplacesTypeKeepingUnlocksAndAppendsNextPage() = runBlocking {
        val repo = GlobalContext.get().get<ResourceRepository>()
        val dao = repo.database.resourceDao()
        // Each load uses a new ResourcePagingSource on the app's database, API service and
        // settings, with an empty paging state, and must succeed.
        suspend fun load(type: String, loadType: LoadType) = ResourcePagingSource(repo.database, repo.apiService, repo.settings, type)
            .load(loadType, PagingState(listOf(), null, PagingConfig(10), 0)) as MediatorResult.Success
        // Reads up to 50 cached rows of one type straight from the DAO.
        suspend fun cached(type: String) =
            (dao.pagingSource(type).load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data
        load("skins", LoadType.REFRESH)
        load("mods", LoadType.REFRESH)
        // Before the second mods refresh, item 3 is unlocked and an extra row with id 99, copied
        // from the first mod, is added.
        repo.dataSource.setUnlocked(3, true)
        dao.insertAll(listOf(cached("mods")[0].copy(id = 99)))
        // A mods refresh must leave more pages to load.
        assertFalse(load("mods", LoadType.REFRESH).endOfPaginationReached)
        // The refresh replaced the mods rows with page one alone, so row 99 is gone.
        assertEquals((1L..10L).toList(), cached("mods").map { it.id })
        // The unlock of 3 survives the refresh, while 6 and 9 stay locked.
        assertEquals(listOf(6L, 9L), cached("mods").filter { it.isLocked }.map { it.id })
        // The skins rows are untouched by the mods refresh.
        assertEquals((24L..28L).toList(), cached("skins").map { it.id })
        // The append loads page two and reaches the end, giving 12 mods in all.
        assertTrue(load("mods", LoadType.APPEND).endOfPaginationReached)
        assertEquals((1L..12L).toList(), cached("mods").map { it.id })
    }
}
