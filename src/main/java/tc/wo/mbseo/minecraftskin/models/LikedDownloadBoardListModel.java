package tc.wo.mbseo.minecraftskin.models;

import tc.wo.mbseo.minecraftskin.Config;

/**
 * Same as ArtistDownloadBoardListModel, except for the endpoint. firstIndex is passed through
 * unchanged.
 */
public class LikedDownloadBoardListModel extends ArtistDownloadBoardListModel {

	public LikedDownloadBoardListModel(int firstIndex) {
		super(firstIndex);
	}

	@Override
	protected String getURL() {
		return Config.SELECT_LIKED_BOARD_SELECT;
	}
}
