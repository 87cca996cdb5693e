/*
 * Per-user board list loaded from the replied-boards URL, whose rows are parsed as
 * RepliedDownloadBoardData with an extra reply field. createResultClass and makeCreateResuleClass
 * both name this subtype, so parsed rows and created arrays share a type.
 */
package tc.wo.mbseo.minecraftskin.models;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

public class RepliedBoardListModel extends ArtistDownloadBoardListModel {

	public static class RepliedDownloadBoardData extends DownloadBoardData {
		public String reply;
	}

	public RepliedBoardListModel(int user_idx) {
		super(user_idx);
	}

	@Override
	protected String getURL() {
		return Config.SELECT_REPLIED_BOARD_SELECT;
	}

	@Override
	protected Class createResultClass() {
		return RepliedDownloadBoardData[].class;
	}

	@Override
	protected Object[] makeCreateResuleClass(int length) {
		return new RepliedDownloadBoardData[length];
	}

}
