/*
 * Download board fed by the shared PopularityDownloadBoardListModel from MSModelManager; it keeps
 * the click, download and search behaviour of DownloadBoardFragment.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.os.Bundle;

import tc.wo.mbseo.minecraftskin.models.DownloadBoardListModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;

public class PopularityDownloadBoardFragment extends DownloadBoardFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public DownloadBoardListModel getListModel() {
        return (DownloadBoardListModel) MSModelManager.get("PopularityDownloadBoardListModel");
    }

    @Override
    protected Object[] applyAd(Object[] data) {
        // The data is returned untouched, so this list never shows the native ad entry and never
        // triggers an ad load.
        return data;
    }
}
