/*
 * Loads AdMob interstitial, banner, native and rewarded ads using the AdMob entry chosen in
 * selectAdModels. When AdMob has no ad or fails, it switches to the network named in the remote ad
 * rule. selectAdModels must run first, because adConfig starts null and every AdMob unit id is
 * read through it. An interstitial is preloaded into interstitialAd and used by showInterstitial,
 * which loads a new one after dismissal; rewarded ads are loaded fresh on each call. Outcomes
 * reach callers through result lambdas, passed either to the AdMob callbacks or to the fallback
 * network's listener.
 */
package com.valvivia.skintools.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.valvivia.skintools.App
import com.valvivia.skintools.databinding.MediumNativeAdBinding
import com.valvivia.skintools.modelkasin.AdConfig
import com.valvivia.skintools.modelkasin.AdType
import com.valvivia.skintools.utilkasin.AppPreferences
import com.valvivia.skintools.viewkasin.LoadingDialog
import com.startapp.sdk.adsbase.StartAppAd
import kotlin.jvm.internal.Ref

class AdManager(
    application: Application,
    private val context: Context,
    @JvmField val appPreference: AppPreferences,
    @JvmField val fanAds: InterstitialAdHolder,
    @JvmField val unityAds: UnityBannerHelper,
    @JvmField val applovinMaxAds: AdUnitHolder,
    @JvmField val ironSourceAds: IronSourceBannerHelper,
    @JvmField val startAppAds: StartAppBannerHelper,
    
    ) {

    companion object {
        /**
         * A single shared instance giving full width and content height.
         */
        @JvmField
        val FULL_WIDTH_PARAMS = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    // ads
    private var adConfig: AdConfig? = null
    /**
     * Holds the preloaded AdMob interstitial; it is null before a load succeeds, after a failed
     * load and once the ad has shown.
     */
    private var interstitialAd: InterstitialAd? = null
    @JvmField
    var nativeAd: NativeAd? = null
    /**
     * The cast fails at construction unless the application is an App; the unit id is supplied
     * later by selectAdModels.
     */
    private val appOpenAds = AppOpenAds(application as App)

    /**
     * Reads the unit id through adConfig, so a call before selectAdModels passes a null id. A
     * failed load clears the field, which routes showInterstitial to the backup network.
     */
    fun loadInterstitial() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, adConfig?.interstitialAdUnitId, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("interestial", "failed")
                    interstitialAd = null
                }
                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d("interestial", "Ad was loaded")
                    this@AdManager.interstitialAd = ad
                }
            })
    }

    /**
     * The view is not attached here; it goes to BannerAdListener together with this manager, the
     * container and the activity.
     */
    fun loadBanner(activity: Activity, container: FrameLayout) {
        val adView = AdView(activity)
        adView.adUnitId = adConfig?.adUnitId
        adView.adSize = AdSize.BANNER
        adView.adListener = BannerAdListener(adView, this, container, activity)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Native ad for a list item; load failures are handled by NativeAdLoadListener with the same
     * holder and activity.
     */
    fun loadNativeAd(activity: FragmentActivity, holder: RecyclerView.ViewHolder) {
        loadNative(activity, NativeAdVideoBinder(this, holder, MediumNativeAdBinding.inflate(activity.layoutInflater), null),
            NativeAdLoadListener(this, holder, activity))
    }

    /**
     * Native ad for a plain frame. A failure only triggers an AppLovin MAX load when nativeBackup
     * names that network; any other rule leaves the frame without an ad.
     */
    fun loadNativeAd(activity: FragmentActivity, frame: FrameLayout) {
        loadNative(activity, NativeAdBinder(this, frame, MediumNativeAdBinding.inflate(activity.layoutInflater), null),
            object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (appPreference.getRemoteAdRule()?.nativeBackup == AdType.ApplovinMax.name) {
                        // Replaces any loader already stored on applovinMaxAds.
                        applovinMaxAds.nativeAdLoader = MaxNativeAdLoader(applovinMaxAds.adUnitConfig?.nativeUnitId, activity)
                        applovinMaxAds.nativeAdLoader.setNativeAdListener(MaxNativeFrameListener(applovinMaxAds, Ref.ObjectRef(), frame))
                        applovinMaxAds.nativeAdLoader.loadAd()
                    }
                }
            })
    }

    /**
     * Shared by both native entry points; the unit id comes from adConfig and the binder receives
     * the loaded ad.
     */
    private fun loadNative(activity: Activity, binder: NativeAd.OnNativeAdLoadedListener, listener: AdListener) {
        AdLoader.Builder(activity, adConfig?.nativeUnitId).forNativeAd(binder).withAdListener(listener).build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * The first AdMob entry is taken only while adConfig is null, so later calls never change it,
     * never re-initialize app open ads and never reload the interstitial. The other networks are
     * reassigned on every call, take the first matching entry when there are duplicates, and
     * become null when the list lacks that type.
     */
    fun selectAdModels(adModels: List<AdConfig>) {
        if (adConfig == null) {
            adConfig = adModels.firstOrNull { it.adType == AdType.AdMob.name }
            appOpenAds.initialize(adConfig?.appOpenAdUnitId)
            loadInterstitial()
        }
        fanAds.config = adModels.firstOrNull { it.adType == AdType.Fan.name }
        unityAds.adUnitConfig = adModels.firstOrNull { it.adType == AdType.Unity.name }
        applovinMaxAds.adUnitConfig = adModels.firstOrNull { it.adType == AdType.ApplovinMax.name }
        ironSourceAds.adUnitConfig = adModels.firstOrNull { it.adType == AdType.IronSource.name }
    }

    /**
     * Gated by the stored click count: with interval 10, a count of 20 gives 20 % 10 = 0 and
     * shows, while 23 gives 3 and reports false at once unless force is set. With no remote rule
     * the interval defaults to 10, and a count of 0 always passes.
     */
    fun showInterstitial(
        activity: Activity,
        fragmentManager : FragmentManager,
        force: Boolean,
        showLoadingDialog: Boolean,
        loadImmediately: Boolean,
        result: (isShown: Boolean) -> Unit
    ) {
        val clickCounts = appPreference.getAdClickCount()
        val adRule = appPreference.getRemoteAdRule()
        val shouldShow = (clickCounts % (adRule?.interval ?: 10) == 0)
        if (!shouldShow && !force) {
            result(false)
            return
        }

        // Shown before any loading starts; the backup listeners receive it so they can close it.
        val loadingDialog = if (showLoadingDialog) LoadingDialog().apply { show(fragmentManager, "") } else null

        // Loads and shows an interstitial from the network named in interstitialBackup, handing
        // the loading dialog and result to that network's listener.
        class InterstitialShowTask {
            fun loadAndShow() {
                val adRule = appPreference.getRemoteAdRule()
                when (adRule?.interstitialBackup) {
                    AdType.Fan.name -> {
                        val listener = FanInterstitialAdListener(fanAds, loadingDialog, result)
                        fanAds.interstitialAd.loadAd(
                            fanAds.interstitialAd.buildLoadAdConfig().withAdListener(listener).build()
                        )
                    }
                    AdType.Unity.name -> {
                        val interstitialAd = unityAds.adUnitConfig?.interstitialAdUnitId?.let { adUnitId ->
                            com.unity3d.mediation.InterstitialAd(activity, adUnitId)
                        }
                        // The Unity ad is created only when a unit id is configured; otherwise
                        // nothing loads and false is reported at once.
                        interstitialAd?.load(UnityInterstitialListener(loadingDialog, result, interstitialAd))
                            ?: run { loadingDialog?.dismiss(); result(false) }
                    }
                    AdType.ApplovinMax.name -> {
                        // The new ad is stored on applovinMaxAds before loading, replacing any
                        // earlier one.
                        applovinMaxAds.interstitialAd = MaxInterstitialAd(applovinMaxAds.adUnitConfig?.interstitialAdUnitId, activity).apply {
                            setListener(InterstitialAdListener(applovinMaxAds, loadingDialog, result))
                        }
                        Log.d("applovinMax Inject", "Interstitial Load")
                        applovinMaxAds.interstitialAd.loadAd()
                    }
                    AdType.IronSource.name -> {
                        // IronSource is initialized with the interstitial id on every call, before
                        // the listener is set and the load starts.
                        IronSource.init(activity, ironSourceAds.adUnitConfig?.interstitialAdUnitId, IronSource.AD_UNIT.INTERSTITIAL)
                        IronSource.setInterstitialListener(
                            IronSourceInterstitialListener(loadingDialog, result)
                        )
                        IronSource.loadInterstitial()
                    }
                    AdType.StartApp.name -> {
                        // Uses the context held by startAppAds rather than the activity.
                        val startAppAd = StartAppAd(startAppAds.context)
                        val callback = StartAppInterstitialCallback(result)
                        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, StartAppInterstitialListener(loadingDialog, startAppAd, callback))
                    }
                    else -> {
                        // Reached when the rule is missing or names no listed network.
                        result(false)
                    }
                }
            }


        }

        val interstitialShowTask = InterstitialShowTask()
        // Skips any preloaded AdMob ad and goes straight to the backup network.
        if (loadImmediately) {
            interstitialShowTask.loadAndShow()
            return
        }

        // The preload may still be pending or may have failed; either way the backup network is
        // used.
        if (interstitialAd == null) {
            Log.d("interestial", "The interstitial ad wasn't ready yet.")
            interstitialShowTask.loadAndShow()
        } else {
            // The callback is attached just before show, so it receives the dialog and result of
            // this call.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("interestial", "Ad was dismissed.")
                    loadingDialog?.dismiss()
                    result(false)
                    // Starts the next preload, which refills the field that was cleared when the
                    // ad showed.
                    loadInterstitial()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d("interestial", "Ad failed to show.")
                    // A show failure falls through to the backup network, which reuses the same
                    // dialog and result.
                    interstitialShowTask.loadAndShow()
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("interestial", "Ad showed fullscreen content.")
                    // Cleared on show so a later call cannot show the same ad twice.
                    interstitialAd = null
                }
            }

            interstitialAd?.show(activity)
        }
    }

    /**
     * Loads a fresh AdMob rewarded ad on each call and reports (rewardEarned, toContinue). The
     * loading dialog stays up until either the presenter or a backup listener handles the outcome.
     */
    fun showRewardedAd(
        activity: Activity,
        supportFragmentManager: FragmentManager,
        result: (rewardEarned: Boolean, toContinue: Boolean) -> Unit
    ) {
        // Written by the load callback and read by the presenter, which runs later.
        var rewardedAd: RewardedAd? = null

        val dialog = LoadingDialog()
        dialog.show(supportFragmentManager, "")

        // Shows the loaded rewarded ad. It also runs when AdMob failed and no backup applies, in
        // which case rewardedAd is null.
        class RewardedAdPresenter {
            operator fun invoke() {
                showRewardedAd()
            }
            // Closes the dialog first. With no ad it reports (false, true).
            private fun showRewardedAd() {
                // Set by the reward listener while the ad is on screen and read on dismissal. If
                // the user finishes the video, the listener sets true and dismissal reports (true,
                // false); if the user closes early, it reports (false, false).
                var rewardEarned = false
                dialog.dismiss()
                rewardedAd?.let { ad ->
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            Log.d("--rewarded ad", "Ad was dismissed.")
                            rewardedAd = null
                            result(rewardEarned, false)
                        }

                        // A show failure reports (false, true) and clears the ad, so the same
                        // instance is not kept for reuse.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.d("--rewarded ad", "Ad failed to show.")
                            rewardedAd = null
                            result(false, true)
                        }

                        override fun onAdShowedFullScreenContent() {
                            Log.d("--rewarded ad", "Ad showed fullscreen content.")
                        }
                    }

                    // The earned-reward listener only flips the local flag; the result is
                    // delivered when the ad is dismissed.
                    rewardedAd!!.show(activity, RewardEarnedListener { rewardEarned = it })

                } ?: run {
                    result(false,true)
                }
            }

            // Adapts the SDK reward callback to the flag setter passed in.
            inner class RewardEarnedListener(
                private val upDateRewardEarned: (Boolean) -> Unit
            ) : OnUserEarnedRewardListener {
                override fun onUserEarnedReward(rewardItem: RewardItem) {
                    Log.d("--rewarded ad", "User earned the reward.")
                    upDateRewardEarned(true)
                }
            }
        }

        val presenter = RewardedAdPresenter()

        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context, adConfig?.rewardedAdUnitId,
            adRequest, object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rAd: RewardedAd) {
                    Log.d("--rewarded ad", "loaded")
                    rewardedAd = rAd
                    presenter()
                }

                // Picks a backup network from rewardBackup. Each backup listener gets the dialog
                // and result so it can finish the flow itself.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val adRule = appPreference.getRemoteAdRule()
                    when(adRule?.rewardBackup){
                        AdType.Unity.name->{
                            val ad = unityAds.adUnitConfig?.rewardedAdUnitId?.let { adUnitId ->
                                com.unity3d.mediation.RewardedAd(
                                    activity,
                                    adUnitId
                                )
                            }
                            // When no Unity rewarded unit id is configured, nothing loads and
                            // (false, true) is reported at once.
                            ad?.load(UnityRewardedListener(dialog,result,ad))
                                ?: run { dialog.dismiss(); result(false, true) }
                        }
                        AdType.ApplovinMax.name->{
                            // Wraps the instance in a mutable reference, which the callback
                            // receives alongside the dialog and result.
                            val rewardAd = Ref.ObjectRef<MaxRewardedAd>()
                            val instance: MaxRewardedAd = MaxRewardedAd.getInstance(applovinMaxAds.adUnitConfig?.rewardedAdUnitId, activity)
                            rewardAd.element = instance
                            instance.setListener(RewardedAdCallback(dialog, rewardAd, result))
                            rewardAd.element.loadAd()
                            Log.d("Applovinmax", "Reward ad is loading." )
                        }
                        AdType.IronSource.name->{
                            IronSource.init(activity, ironSourceAds.adUnitConfig?.rewardedAdUnitId, IronSource.AD_UNIT.REWARDED_VIDEO)
                            IronSource.setRewardedVideoListener(
                                IronSourceRewardedListener(dialog,result)
                            )
                            // Requests display straight after init and listener setup; no separate
                            // load call is made here.
                            IronSource.showRewardedVideo("DefaultRewardedVideo")
                        }

                        AdType.StartApp.name->{
                            val startAppAd = StartAppAd(startAppAds.context)
                            startAppAd.loadAd(
                                StartAppAd.AdMode.REWARDED_VIDEO,
                                StartAppRewardedListener(dialog,result,startAppAd)
                            )
                        }
                        else->{
                            // With no usable backup, the presenter runs with a null ad and reports
                            // (false, true).
                            presenter()
                        }
                    }
                }
            })
    }

}
