/*
 * Fetches one artist's details by user_idx from Config.SELECT_ARTIST_DETAIL on the sub domain; the
 * result is parsed as UserData and handed to the caller's listener.
 */
package tc.wo.mbseo.minecraftskin.models;

import android.content.Context;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.models.bases.MSHttpModel;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class ArtistModel extends MSHttpModel {
    @Override
    protected Class createResultClass() {
        return UserData.class;
    }

    public void selectArtist(Context context,int user_idx, HttpModel.OnHTTPListener onHTTPListener) {
        JRequestParams params = new JRequestParams();
        params.put("user_idx", user_idx);
        domainPost(context, Config.SELECT_ARTIST_DETAIL, params, onHTTPListener, DOMAIN_TYPE.SUB_DOMAIN);
    }
}
