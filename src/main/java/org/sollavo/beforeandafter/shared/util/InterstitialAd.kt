package org.sollavo.beforeandafter.shared.util

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.InterstitialAd

/** Shows the interstitial unless ads are disabled and only if it has been loaded already. */
fun InterstitialAd.showIfNeeded(context: Context) {
    // The ad-free check comes first. An unloaded interstitial is only logged and never retried
    // here.
    when {
        // Don't show any ads when they are disabled
        AdManager.isAdFree(context) -> Unit
        // Show the interstitial if it has been loaded already
        isLoaded -> show()
        else -> Log.d("TAG", "The interstitial wasn't loaded yet.")
    }
}
