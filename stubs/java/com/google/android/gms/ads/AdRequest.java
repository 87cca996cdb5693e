// Stand-in for Google Mobile Ads' AdRequest: an empty request object; the stand-in ad loaders
// never read it.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
