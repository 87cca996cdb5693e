// Stand-in for Google Mobile Ads' AdListener: banner and native-loader callbacks with empty
// defaults. The stand-in AdView only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
