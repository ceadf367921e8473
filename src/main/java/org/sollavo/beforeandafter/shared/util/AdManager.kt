/*
 * Every ad request first reads AD_FREE from Preferences, fresh on each call, so setting the flag
 * stops any later loads. initialize hands the context to the Mobile Ads SDK. The other calls only
 * start loading and leave showing the ads to the caller.
 */
package org.sollavo.beforeandafter.shared.util

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

/**
 * Loads the banner and interstitial ads unless the app is ad-free.
 */
object AdManager {

    fun initialize(context: Context) {
        MobileAds.initialize(context)
    }

    /**
     * An unset flag reads as false, so ads keep loading until AD_FREE is stored as true.
     */
    fun isAdFree(context: Context): Boolean =
        Preferences.getBoolean(context, Preferences.PreferenceKeys.AD_FREE)

    fun loadAd(adView: AdView, context: Context) {
        if (!isAdFree(context)) {
            adView.loadAd(AdRequest.Builder().build())
        }
    }

    /** Null when ad-free; otherwise an interstitial that starts loading now. */
    fun loadInterstitialAd(context: Context): InterstitialAd? {
        if (isAdFree(context)) {
            return null
        }
        return InterstitialAd(context).apply { loadAd(AdRequest.Builder().build()) }
    }
}
