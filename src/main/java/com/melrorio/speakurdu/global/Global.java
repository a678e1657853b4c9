/*
 * Application subclass that, when the process starts, prepares the interstitial ad helper with the
 * application context and then starts the Mobile Ads SDK with a completion listener that does
 * nothing.
 */
package com.melrorio.speakurdu.global;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melrorio.speakurdu.ads.InterstitialAdsSingleton;

public class Global extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        InterstitialAdsSingleton.init(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

    }

}
