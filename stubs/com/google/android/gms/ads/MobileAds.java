/*
 * Stand-in for Google Mobile Ads (play-services-ads), which talks to the Play services app on a
 * device. Plain: initialising does nothing, and no ad ever loads or shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
