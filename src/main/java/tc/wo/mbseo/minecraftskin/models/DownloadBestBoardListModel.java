/*
 * Best-of download board list that fetches from Config.SELECT_DOWNLOAD_BEST_BOARD and ignores
 * insertData, so no new item is put at its top.
 */
package tc.wo.mbseo.minecraftskin.models;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

public class DownloadBestBoardListModel extends DownloadBoardListModel {
    public static final String NAME = "DownloadBestBoardListModel";

    @Override
    public void insertData(DownloadBoardData downloadBoardData) {
        // Do nothing
    }

    @Override
    protected String getURL() {
        return Config.SELECT_DOWNLOAD_BEST_BOARD;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
