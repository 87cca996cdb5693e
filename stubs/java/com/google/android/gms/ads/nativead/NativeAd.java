// Stand-in for Google Mobile Ads' NativeAd: only the type and its load listener, which the app
// names in its native-ad queue and list rows. No native ad is ever created.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
