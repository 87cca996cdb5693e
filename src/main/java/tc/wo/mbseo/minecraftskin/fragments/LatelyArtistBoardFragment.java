/*
 * Artist list that takes its entries from the shared LatelyArtistBoardListModel held by
 * MSModelManager and returns false from isShownSearch; all other behaviour comes from
 * ArtistListFragment.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.os.Bundle;

import tc.wo.mbseo.minecraftskin.models.LatelyArtistBoardListModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;

public class LatelyArtistBoardFragment extends ArtistListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public LatelyArtistBoardListModel getListModel() {
        return (LatelyArtistBoardListModel) MSModelManager.get("LatelyArtistBoardListModel");
    }

    @Override
    public boolean isShownSearch() {
        return false;
    }
}
