// Stand-in for the ads SDK, which no registry serves: it keeps the app's ad calls compiling and
// running, and never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Nothing is initialised and the listener is never called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
