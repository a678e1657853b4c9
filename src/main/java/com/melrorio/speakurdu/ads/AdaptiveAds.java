package com.melrorio.speakurdu.ads;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

/**
 * Sizes the banner of a screen or of the keyboard service to the full width of the display.
 */
public class AdaptiveAds {
    private final Context context;

    public AdaptiveAds(Context context) {
        this.context = context;
    }

    /**
     * The banner width is the display width in dp.
     */
    public AdSize getAdSize() {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
