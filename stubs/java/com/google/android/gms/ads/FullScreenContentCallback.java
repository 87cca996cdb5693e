// Stand-in for Google Mobile Ads' FullScreenContentCallback: never called here, since no
// full-screen ad ever loads or shows.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
