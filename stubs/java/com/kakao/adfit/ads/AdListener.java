// Stand-in for Kakao AdFit's AdListener: the banner callbacks the app implements. The stand-in
// BannerAdView only ever calls onAdFailed.
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
