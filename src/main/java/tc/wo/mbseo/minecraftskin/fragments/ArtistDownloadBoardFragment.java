/*
 * Download board list limited to one artist. The artist's index comes from the fragment arguments
 * under KEY_USER_IDX and is used to build the list model on first use, and search is hidden.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import tc.wo.mbseo.minecraftskin.adapters.DownloadListAdapter;
import tc.wo.mbseo.minecraftskin.models.ArtistDownloadBoardListModel;

public class ArtistDownloadBoardFragment extends DownloadBoardFragment {

    /**
     * Same key name as the extra that ArtistListFragment puts on the intent when it opens an
     * artist's list.
     */
    public static String KEY_USER_IDX = "user_idx";
    private ArtistDownloadBoardListModel artistDownloadBoardListModel = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public ArtistDownloadBoardListModel getListModel() {
        // Built once and then reused, so every later call returns the same model; the arguments
        // must hold the index before the first call.
        if (artistDownloadBoardListModel ==null)
            artistDownloadBoardListModel = new ArtistDownloadBoardListModel(getArguments().getInt(KEY_USER_IDX));

        return artistDownloadBoardListModel;
    }

    @Override
    public DownloadListAdapter getAdapter() {
        return super.getAdapter();
    }

    @Override
    public boolean isShownSearch() {
        return false;
    }
}
