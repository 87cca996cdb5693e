/*
 * Download board list for one artist. It reuses the list handling and DownloadBoardData parsing of
 * DownloadBoardListModel, but requests Config.SELECT_ARTIST_DOWNLOAD and adds the artist's
 * user_idx to each board request.
 */
package tc.wo.mbseo.minecraftskin.models;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;

public class ArtistDownloadBoardListModel extends DownloadBoardListModel {
    public static final String NAME = "ArtistDownloadBoardListModel";
    private int user_idx;

    public ArtistDownloadBoardListModel(int user_idx) {
        this.user_idx = user_idx;
    }

    @Override
    protected String getURL() {
        return Config.SELECT_ARTIST_DOWNLOAD;
    }

    @Override
    protected JRequestParams makeSelectBoardJRequestParams() {
        // Keeps whatever the parent puts in the request and adds user_idx on top of it.
        JRequestParams params = super.makeSelectBoardJRequestParams();
        params.put("user_idx", user_idx);
        return params;
    }

    @Override
    protected Class createResultClass() {
        return DownloadBoardData[].class;
    }

    @Override
    protected Object[] makeCreateResuleClass(int count) {
        return new DownloadBoardData[count];
    }

    @Override
    public String getName() {
        return NAME;
    }
}
