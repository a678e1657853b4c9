// Stand-in for the ads SDK, which no registry serves: it keeps the app's ad calls compiling and
// running, and never loads or shows an ad.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
