// Stand-in for Google Mobile Ads' LoadAdError: the error the stand-in loaders hand to every
// failure callback (always "no fill").
package com.google.android.gms.ads;

public class LoadAdError {
    /** The only error the stand-in ever reports: no ad was available. */
    public static final int NO_FILL = 3;

    private final int code;

    private LoadAdError(int code) {
        this.code = code;
    }

    /** The "no fill" error every stand-in load ends with (used by the stand-in loaders). */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL);
    }

    public int getCode() {
        return code;
    }
}
