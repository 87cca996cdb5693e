/*
 * Artist list variant that queries the recent-artist URL and adds check_count 3000 to the
 * inherited request parameters; MSModelManager creates it under NAME.
 */
package tc.wo.mbseo.minecraftskin.models;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;

public class LatelyArtistBoardListModel extends ArtistListModel {
	public static final String NAME = "LatelyArtistBoardListModel";

	@Override
	protected String getURL() {
		return Config.SELECT_ARTIST_LATELY;
	}

	@Override
	protected JRequestParams makeSelectBoardJRequestParams() {
		JRequestParams params = super.makeSelectBoardJRequestParams();
		params.put("check_count", 3000);
		return params;
	}

	@Override
	public String getName() {
		return NAME;
	}
}
