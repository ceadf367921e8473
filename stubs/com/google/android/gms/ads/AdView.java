/*
 * Stand-in for Google Mobile Ads' banner view (see MobileAds.java in this folder): an empty view
 * that never loads an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, where the SDK requests a banner and shows it.
     */
    public void loadAd(AdRequest request) {
    }
}
