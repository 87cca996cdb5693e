/*
 * Reads and writes subscriptions between boards through two fixed URLs, with responses parsed as
 * AuthorData. getInstance creates one shared instance on first use. select sends one board id, and
 * write sends the board id together with the subscribed board id.
 */
package tc.wo.mbseo.minecraftskin.models;

import android.content.Context;

import tc.wo.mbseo.minecraftskin.models.bases.MSHttpModel;
import tc.wo.mbseo.minecraftskin.models.datas.AuthorData;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class AuthorModel extends MSHttpModel {
    private static String SELECT_URL = "http://203.0.113.13/api/minecraft/subscribe_select.php";
    private static String WRITE_URL = "http://203.0.113.13/api/minecraft/subscribe_write.php";
    private static AuthorModel instance;
    /**
     * Created on the first call and reused for every later call.
     */
    public static AuthorModel getInstance() {
        if(instance == null) instance = new AuthorModel();
        return instance;
    }

    public void select(Context context, int subscribe_board_id, final HttpModel.OnHTTPListener onHTTPListener) {
        JRequestParams params = new JRequestParams();
        // The subscribe_board_id argument goes out under the key "board_id".
        params.put("board_id", subscribe_board_id);

        // Posts straight to the fixed URL with post rather than domainPost.
        post(context, SELECT_URL, params, onHTTPListener);
    }

    public void write(Context context, int board_id, int subscribe_board_id, final HttpModel.OnHTTPListener onHTTPListener) {
        JRequestParams params = new JRequestParams();
        params.put("board_id", board_id);
        params.put("subscribe_board_id", subscribe_board_id);

        post(context, WRITE_URL, params, onHTTPListener);
    }

    @Override
    protected Class createResultClass() {
        return AuthorData.class;
    }
}
