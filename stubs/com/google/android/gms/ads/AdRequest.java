/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it asks no server. */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
