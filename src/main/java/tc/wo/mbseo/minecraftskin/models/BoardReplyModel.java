/*
 * Loads, adds, deletes and reports replies under a parent item. Reply pages come from the sub
 * domain with a zero-based page counter: selectBoardReply restarts it, nextSelectBoardReply
 * advances it, and hasNext compares it with the totalPage of the latest response. Insert, delete
 * and report call domainPost without a domain type. Results are parsed as BoardReplyData arrays.
 */
package tc.wo.mbseo.minecraftskin.models;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.models.bases.MSHttpModel;
import tc.wo.mbseo.minecraftskin.models.datas.BoardReplyData;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class BoardReplyModel extends MSHttpModel {
    public static final String NAME = "BoardReplyModel";
    /**
     * -1 means no page has been asked for yet; the first increment makes it 0.
     */
    private int page = -1;
    private int totalPage = 0;

    public void selectBoardReply(Context context,
                                 int parent,
                                 final HttpModel.OnHTTPListener onHTTPListener) {
        // Setting -1 makes the following increment send page 0.
        page = -1;
        nextSelectBoardReply(context, parent, onHTTPListener);
    }

    public void nextSelectBoardReply(Context context,
                                 int parent,
                                 final HttpModel.OnHTTPListener onHTTPListener) {
        // Advances before sending, so the counter moves even if the request then fails.
        page++;
        JRequestParams params = new JRequestParams();
        params.put("parent", parent);
        params.put("page", page);

        domainPost(context, Config.SELECT_BOARD_REPLY, params, onHTTPListener, DOMAIN_TYPE.SUB_DOMAIN);
    }

    public void insertBoardReply(Context context,
                                 int parent,
                                 String content,
                                 final HttpModel.OnHTTPListener onHTTPListener) {
        JRequestParams params = new JRequestParams();
        // Insert and delete send parent as a string, while the select request sends it as an int.
        params.put("parent", ""+parent);
        params.put("content", content);

        domainPost(context, Config.INSERT_BOARD_REPLY, params, onHTTPListener);
    }

    public void deleteBoardReply(Context context,
                                 int boardReplyIdx,
                                 int parent,
                                 final HttpModel.OnHTTPListener onHTTPListener) {
        JRequestParams params = new JRequestParams();
        params.put("parent", ""+parent);
        params.put("board_reply_idx", boardReplyIdx);

        domainPost(context, Config.DELETE_BOARD_REPLY, params, onHTTPListener);
    }

    public void reportBoardReply(Context context,
                                 int replyIdx,
                                 final HttpModel.OnHTTPListener onHTTPListener) {
        JRequestParams params = new JRequestParams();
        params.put("reply_idx", replyIdx);

        domainPost(context, Config.REPORT_BOARD_REPLY, params, onHTTPListener);
    }

    @Override
    protected Class createResultClass() {
        return BoardReplyData[].class;
    }

    /**
     * Empty and without a super call, so the base class's handling of a parsed success is skipped
     * for this model; onHTTPFail below does the same for failures.
     */
    @Override
    protected void onHTTPSuccess(Object response) {

    }

    @Override
    protected void onHTTPSuccessRealData(JSONObject result) {
        super.onHTTPSuccessRealData(result);
        // A response without "totalPage" leaves the last known value in place.
        if(result != null && result.has("totalPage")) {
            try {
                totalPage = result.getInt("totalPage");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onHTTPFail(int code) {

    }

    /**
     * With totalPage 3 the pages are 0, 1 and 2: after page 1 hasNext is true (1 < 2), after page
     * 2 it is false. Before any response totalPage is 0, so it returns false.
     */
    public boolean hasNext() {
        return page < totalPage -1;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
