// Stand-in for Google Mobile Ads' RewardItem: the reward a shown rewarded ad hands on; none is ever
// earned here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
