// Stand-in for the ads SDK, which no registry serves: it keeps the app's ad calls compiling and
// running, and never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

/** No interstitial ever loads, so isLoaded() is always false and show() does nothing. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
