/*
 * Artist download board built on its own LikedDownloadBoardListModel for the user index in the
 * arguments, instead of a model shared through MSModelManager.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import tc.wo.mbseo.minecraftskin.models.ArtistDownloadBoardListModel;
import tc.wo.mbseo.minecraftskin.models.LikedDownloadBoardListModel;

public class LikedDownloadBoardFragment extends ArtistDownloadBoardFragment {
    private LikedDownloadBoardListModel likedDownloadBoardListModel;

    @Override
    public ArtistDownloadBoardListModel getListModel() {
        // Created once on first call and then reused; the arguments must hold KEY_USER_IDX, since
        // Bundle.getInt otherwise yields 0.
        if (likedDownloadBoardListModel == null)
            likedDownloadBoardListModel = new LikedDownloadBoardListModel(getArguments().getInt(KEY_USER_IDX));
        return likedDownloadBoardListModel;
    }
}
