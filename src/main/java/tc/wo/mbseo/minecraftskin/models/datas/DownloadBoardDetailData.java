/*
 * Adds an interest field that takes -1 (none), 0 (bad) or 1 (good) and starts at none.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

public class DownloadBoardDetailData extends DownloadBoardData {

    public static final int INTEREST_NONE = -1;
    public static final int INTEREST_BAD  =  0;
    public static final int INTEREST_GOOD =  1;

    public int interest = INTEREST_NONE;

}
