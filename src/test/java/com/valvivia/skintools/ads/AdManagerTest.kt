/*
 * Tests AdManager on a launched MainActivity for interstitial, rewarded, banner, native and
 * app-open ads, from AdMob and from each backup network the stored AdRule names. The ad views used
 * here carry a text naming their network, and the tests compare those texts. untilReported
 * requires the report to arrive asynchronously and waits until no LoadingDialog is left. banner
 * and slotAd wait for an ad view to be put into a container.
 */
package com.valvivia.skintools.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvivia.skintools.App
import com.valvivia.skintools.AppTest
import com.valvivia.skintools.databinding.MediumNativeAdBinding
import com.valvivia.skintools.idleUntil
import com.valvivia.skintools.mod_ff.R
import com.valvivia.skintools.modelkasin.AdConfig
import com.valvivia.skintools.modelkasin.AdRule
import com.valvivia.skintools.viewkasin.LoadingDialog
import com.valvivia.skintools.viewkasin.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdManagerTest : AppTest() {
    /**
     * Lazy, so it is read once the current test's app has started Koin; AppTest stops Koin after
     * every test.
     */
    private val ads by lazy { GlobalContext.get().get<AdManager>() }
    private lateinit var activity: MainActivity

    /** Launches the app; with [admob] false the AdMob config is blank before the tab hands over the backend's configs. */
    private fun start(admob: Boolean) {
        // Must come before launch; the AdMob config then has only its name, so AdMob has no unit
        // ids at startup.
        if (!admob) ads.selectAdModels(listOf(AdConfig("AdMob", null, null, null, null, null)))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The wait ends once fanAds.config is set, which these tests take as the backend's configs
        // having arrived.
        idleUntil { ads.fanAds.config != null }
    }

    /**
     * Unnamed formats are stored as null, and every rule stored here has 3 as its first value.
     */
    private fun rule(interstitial: String? = null, reward: String? = null, banner: String? = null, native: String? = null) =
        ads.appPreference.setRemoteAdRule(AdRule(3, interstitial, reward, banner, native))

    private fun <T> untilReported(show: ((T) -> Unit) -> Unit): List<T> {
        val reported = mutableListOf<T>()
        show { reported += it }
        // Anything reported inside the show call itself fails here, so the report must come later.
        assertEquals("reported before any ad showed", emptyList<T>(), reported)
        // Also waits for the LoadingDialog to go, so the next show starts with no dialog open.
        idleUntil { reported.isNotEmpty() && activity.supportFragmentManager.fragments.none { it is LoadingDialog } }
        return reported
    }

    /**
     * The first flag is force (see TabsTest) and is true here, so the stored click count does not
     * stop the attempt.
     */
    private fun interstitial() = untilReported<Boolean> { ads.showInterstitial(activity, activity.supportFragmentManager, true, true, false, it) }

    /**
     * The two values are collected as a pair: tests expect true to false after a shown ad and
     * false to true when none could be shown.
     */
    private fun rewarded() = untilReported<Pair<Boolean, Boolean>> { r -> ads.showRewardedAd(activity, activity.supportFragmentManager) { a, b -> r(a to b) } }

    private fun banner(): TextView {
        val frame = FrameLayout(activity)
        ads.loadBanner(activity, frame)
        // The banner is the container's first child once loading ends.
        idleUntil { frame.childCount > 0 }
        return frame.getChildAt(0) as TextView
    }

    /** Rebinds the tab's ad slots under [rule] and returns the first ad view put in one. */
    private fun slotAd(rule: AdRule): View {
        // rvItem is the tab's list, not the search results.
        val list = activity.findViewById<RecyclerView>(R.id.rvItem)
        // The class must match exactly, so only the plain frames the adapter builds for ad slots
        // count, not views derived from FrameLayout.
        fun slots() = list.children.filter { it.javaClass == FrameLayout::class.java }.map { it as FrameLayout }.toList()
        idleUntil { slots().isNotEmpty() }
        ads.appPreference.setRemoteAdRule(rule)
        // Emptying the slots and then notifying the whole adapter makes every slot bind again and
        // request a native ad under the new rule.
        slots().forEach { it.removeAllViews() }
        list.adapter!!.notifyDataSetChanged()
        idleUntil { slots().any { it.childCount > 0 } }
        return slots().first { it.childCount > 0 }.getChildAt(0)
    }

    @Test
    fun admobInterstitialIsPreloadedAndReportsFalseAfterDismissal() {
        start(admob = true)
        rule()
        // The second round checks that an interstitial is still shown and reported after the first
        // one was dismissed.
        repeat(2) { assertEquals(listOf(false), interstitial()) }
    }

    @Test
    fun interstitialBackupsShowAndReportFalse() {
        start(admob = false)
        // Each network in turn is named as the interstitial backup while AdMob has no ids.
        for (net in listOf("Fan", "Unity", "ApplovinMax", "IronSource", "StartApp")) {
            rule(interstitial = net)
            assertEquals(net, listOf(false), interstitial())
        }
    }

    @Test
    fun unityBackupsWithNoUnitIdReportAtOnce() {
        start(admob = false)
        // With Unity's unit config cleared, the Unity backup has nothing to load.
        ads.unityAds.adUnitConfig = null
        rule(interstitial = "Unity", reward = "Unity")
        val reported = mutableListOf<Any>()
        ads.showInterstitial(activity, activity.supportFragmentManager, true, true, false) { reported += it }
        ads.showRewardedAd(activity, activity.supportFragmentManager) { a, b -> reported += a to b }
        idleUntil { reported.size == 2 && activity.supportFragmentManager.fragments.none { it is LoadingDialog } }
        // Reports arrive in call order: false for the interstitial, then false to true for the
        // rewarded ad.
        assertEquals(listOf(false, false to true), reported)
    }

    @Test
    fun admobRewardedReportsTheRewardOnDismissal() {
        start(admob = true)
        assertEquals(listOf(true to false), rewarded())
        // With the activity finished, the next show is expected to fail and report false to true.
        activity.finish()
        assertEquals("failed show", listOf(false to true), rewarded())
    }

    @Test
    fun rewardedBackupsReportTheRewardAndNoBackupContinues() {
        start(admob = false)
        // A null network names no rewarded backup, and then false to true is expected, as after a
        // failed show.
        for (net in listOf("Unity", "ApplovinMax", "IronSource", "StartApp", null)) {
            rule(reward = net)
            assertEquals("$net", listOf(if (net == null) false to true else true to false), rewarded())
        }
    }

    @Test
    fun appOpenAdShowsOnTheCurrentActivityAndIsAvailableForAnHour() {
        // Created before launch; the next assertion expects MainActivity to be its current
        // activity.
        val open = AppOpenAds(RuntimeEnvironment.getApplication() as App)
        start(admob = true)
        assertSame(activity, open.currentActivity)
        val behind = Robolectric.buildActivity(Activity::class.java).setup()
        val front = Robolectric.buildActivity(Activity::class.java).setup()
        // Destroying the older activity must not clear the current one, which stays the newer
        // front activity.
        behind.pause().stop().destroy()
        assertSame(front.get(), open.currentActivity)
        open.initialize("app-open")
        // A set loadTime means a load finished; the assertions below expect the loaded ad to be
        // already shown, dismissed and cleared.
        idleUntil { open.loadTime > 0 }
        assertNull("dismissed ad not cleared", open.appOpenAd)
        assertFalse(AppOpenAds.adShowing)
        assertFalse(open.isAdAvailable())
        open.appOpenAd = AppOpenAd()
        assertTrue(open.isAdAvailable())
        // One millisecond past an hour: an ad loaded 3,600,001 ms ago is too old, so it is no
        // longer available.
        open.loadTime = System.currentTimeMillis() - 3_600_001
        assertFalse(open.isAdAvailable())
    }

    @Test
    fun admobBannerFillsTheContainer() {
        start(admob = true)
        val view = banner()
        assertTrue(view is AdView)
        // The AdView's text names its network.
        assertEquals("AdMob banner", view.text)
    }

    @Test
    fun bannerBackupsFillTheContainer() {
        start(admob = false)
        // Each backup network in turn; the text shows which network's banner filled the frame.
        mapOf(
            "Fan" to "Facebook Audience Network banner", "Unity" to "Unity banner", "ApplovinMax" to "AppLovin MAX banner",
            "IronSource" to "IronSource banner", "StartApp" to "StartApp banner"
        ).forEach { (net, text) ->
            rule(banner = net)
            assertEquals(text, banner().text)
        }
    }

    @Test
    fun listAdSlotShowsAdmobNative() {
        start(admob = true)
        // An all-null rule names no native backup, so AdMob fills the slot.
        val ad = slotAd(AdRule(3, null, null, null, null)) as NativeAdView
        assertEquals("AdMob native ad", ad.findViewById<TextView>(R.id.ad_headline).text)
        assertEquals("AdMob media", ad.findViewById<TextView>(R.id.media_view).text)
        // The view must be bound to the ad that AdManager holds, and a click on the headline must
        // be counted on that ad.
        assertSame(ads.nativeAd, ad.nativeAd)
        ad.findViewById<TextView>(R.id.ad_headline).performClick()
        assertEquals(1, ad.nativeAd!!.clicks)
    }

    @Test
    fun nativeBackupsFillTheListSlotAndTheFrame() {
        start(admob = false)
        // Fan fills the slot with a plain TextView.
        assertEquals("Facebook Audience Network native", (slotAd(AdRule(3, null, null, null, "Fan")) as TextView).text)
        val max = slotAd(AdRule(3, null, null, null, "ApplovinMax"))
        assertEquals("AppLovin MAX native", (max as MaxNativeAdView).text)
        // A frame outside the list also gets its native ad from the rule stored last, ApplovinMax.
        val frame = FrameLayout(activity)
        ads.loadNativeAd(activity, frame)
        idleUntil { frame.childCount > 0 }
        assertEquals("AppLovin MAX native", (frame.getChildAt(0) as MaxNativeAdView).text)
    }

    @Test
    fun nativeBinderShowsSetAssetsAndHidesNullOnes() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val frame = FrameLayout(activity)
        val binding = MediumNativeAdBinding.inflate(activity.layoutInflater)
        // The price is set and the body left null: the binder must show the first and hide the
        // second.
        val ad = NativeAd("Craft Pack").apply { price = "$1.99" }
        // The binder is called directly, with no load started, to check that it puts the inflated
        // root into the frame and binds the assets.
        NativeAdBinder(ads, frame, binding, null).onNativeAdLoaded(ad)
        assertSame(binding.root, frame.getChildAt(0))
        assertEquals("Craft Pack", binding.adHeadline.text)
        assertEquals(View.VISIBLE, binding.tvPrice.visibility)
        assertEquals("$1.99", binding.tvPrice.text)
        assertEquals(View.GONE, binding.adBody.visibility)
        assertSame(ad, binding.root.nativeAd)
        binding.adHeadline.performClick()
        assertEquals(1, ad.clicks)
    }
}
