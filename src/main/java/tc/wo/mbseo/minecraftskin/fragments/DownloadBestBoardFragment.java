/*
 * Download board list that reuses the download board fragment but takes its list model from the
 * model manager entry named DownloadBestBoardListModel.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import tc.wo.mbseo.minecraftskin.models.DownloadBoardListModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;

public class DownloadBestBoardFragment extends DownloadBoardFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public DownloadBoardListModel getListModel() {
        // Looked up by name on every call, and not cached.
        return (DownloadBoardListModel) MSModelManager.get("DownloadBestBoardListModel");
    }
}
