/*
 * Download board list read from the popularity URL; NAME is the key MSModelManager uses to create
 * one shared instance.
 */
package tc.wo.mbseo.minecraftskin.models;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.dordalio.models.BaseModel;

public class PopularityDownloadBoardListModel extends DownloadBoardListModel implements BaseModel {
	public static final String NAME = "PopularityDownloadBoardListModel";

	@Override
	protected String getURL() {
		return Config.SELECT_DOWNLOAD_BOARD_POPULARITY;
	}

	@Override
	public String getName() {
		return NAME;
	}
}
