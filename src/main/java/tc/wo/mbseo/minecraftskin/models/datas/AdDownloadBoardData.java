/*
 * Lets a native ad stand in a download-board list beside ordinary board rows.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdDownloadBoardData extends DownloadBoardData {
    public NativeAd ad;

    public AdDownloadBoardData(NativeAd ad) {
        this.ad = ad;
    }
}
