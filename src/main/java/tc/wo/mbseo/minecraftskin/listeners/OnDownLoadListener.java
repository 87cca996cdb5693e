/*
 * Callback that is handed one DownloadBoardData item to download.
 */
package tc.wo.mbseo.minecraftskin.listeners;

import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

public interface OnDownLoadListener {
    void download(DownloadBoardData downloadBoardData);
}
