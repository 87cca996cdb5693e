/*
 * Per-user board list built from user_idx like its parent, but loaded from the liked-boards URL.
 */
package tc.wo.mbseo.minecraftskin.models;

import tc.wo.mbseo.minecraftskin.Config;

public class LikedDownloadBoardListModel extends ArtistDownloadBoardListModel {

	public LikedDownloadBoardListModel(int user_idx) {
		super(user_idx);
	}

	@Override
	protected String getURL() {
		return Config.SELECT_LIKED_BOARD_SELECT;
	}
}
