// Stand-in for the ads SDK, which no registry serves: it keeps the app's ad calls compiling and
// running, and never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp; the stand-in keeps no state, as nothing reads it back. */
public class AdSize {

    public AdSize(int width, int height) {
    }

    /** The stand-in gives every adaptive banner the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
