/*
 * Download board list that adds the constructor's firstIdx as first_idx to every request built by
 * the parent's parameter method.
 */
package tc.wo.mbseo.minecraftskin.models;

import tc.wo.mbseo.minecraftskin.utils.JRequestParams;

public class OriginalDownloadBoardListModel extends DownloadBoardListModel {
	private int firstIdx;

	public OriginalDownloadBoardListModel(int firstIdx) {
		this.firstIdx = firstIdx;
	}

	@Override
	protected JRequestParams makeSelectBoardJRequestParams() {
		JRequestParams params = super.makeSelectBoardJRequestParams();
		params.put("first_idx", firstIdx);
		return params;
	}
}
