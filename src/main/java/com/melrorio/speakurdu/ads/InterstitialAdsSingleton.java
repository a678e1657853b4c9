package com.melrorio.speakurdu.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melrorio.speakurdu.R;

/**
 * One interstitial for the whole app, created by Global.onCreate and loaded once; the screens ask
 * it whether it is loaded before showing it.
 */
public class InterstitialAdsSingleton {
    private static InterstitialAdsSingleton instance;
    private final InterstitialAd ad;

    private InterstitialAdsSingleton(Context context) {
        ad = new InterstitialAd(context);
        ad.setAdUnitId(context.getString(R.string.interstitial_id));
        ad.loadAd(new AdRequest.Builder().build());
    }

    public static void init(Context context) {
        instance = new InterstitialAdsSingleton(context);
    }

    public static InterstitialAdsSingleton getInstance() {
        return instance;
    }

    public InterstitialAd getAd() {
        return ad;
    }
}
