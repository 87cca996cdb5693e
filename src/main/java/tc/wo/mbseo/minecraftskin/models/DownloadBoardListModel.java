/*
 * Paged list of download board items parsed into DownloadBoardData arrays, with edits made on the
 * loaded array itself. updateData copies counters onto the matching item, insertData puts a new
 * item first, and removeData drops items by idx. Insert and remove build a new array and store it
 * with setDataList instead of resizing the old one.
 */
package tc.wo.mbseo.minecraftskin.models;

import java.util.ArrayList;
import java.util.Arrays;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.models.bases.BaseListModel;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

public class DownloadBoardListModel extends BaseListModel {
    public static final String NAME = "DownloadBoardListModel";
    @Override
    protected String getURL() {
        return Config.SELECT_DOWNLOAD_BOARD;
    }



    /**
     * Searches from the end and updates only the first match found, copying the five counters and
     * leaving the other fields as they are. Returns false when the list is null or no idx matches.
     * The argument must be a DownloadBoardData or the cast throws.
     */
    public boolean updateData(Object data) {
        DownloadBoardData myData = (DownloadBoardData)data;

        if(getDataList() != null){
            for (int i = getDataList().length - 1; i > -1; i--) {
                DownloadBoardData downloadBoardData = getDataList()[i];
                if (downloadBoardData.idx == myData.idx) {
                    downloadBoardData.comment_count = myData.comment_count;
                    downloadBoardData.bad = myData.bad;
                    downloadBoardData.good = myData.good;
                    downloadBoardData.view_count = myData.view_count;
                    downloadBoardData.download_count = myData.download_count;
                    // The item was changed in place, so this writes the same reference back.
                    getDataList()[i] = downloadBoardData;
                    return true;
                }
            }
        }

        return false;
    }

    public void insertData(DownloadBoardData downloadBoardData) {
        // A null list counts as empty. With 3 items a 4-slot array is built: the new item at 0 and
        // the old items at 1 to 3.
        if(getDataList() == null) setDataList(new DownloadBoardData[0]);
        DownloadBoardData[] datas = new DownloadBoardData[getDataList().length+1];
        datas[0] = downloadBoardData;
        System.arraycopy(getDataList(), 0, datas, 1, getDataList().length);
        setDataList(datas);
    }

    public void removeData(DownloadBoardData downloadBoardData) {
        if(getDataList() != null) {
            // Removes every item with that idx, walking backwards so a removal does not shift
            // indexes still to be checked.
            ArrayList<DownloadBoardData> datas = new ArrayList<>(Arrays.asList(getDataList()));
            for (int i = datas.size()-1 ; i > -1; i--) {
                if(datas.get(i).idx == downloadBoardData.idx) {
                    datas.remove(i);
                }
            }
            setDataList(datas.toArray(new DownloadBoardData[datas.size()]));
        }
    }

    @Override
    public DownloadBoardData[] getDataList() {
        // The cast holds when the stored array is a DownloadBoardData[], as createResultClass and
        // makeCreateResuleClass here give, and as every setDataList call in this class passes.
        return (DownloadBoardData[])super.getDataList();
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
