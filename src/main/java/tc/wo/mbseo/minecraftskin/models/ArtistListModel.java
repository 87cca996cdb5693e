/*
 * Paged list of artists, fetched from Config.SELECT_ARTIST and parsed into ArtistData arrays.
 * Beyond the list handling of BaseListModel, it reads an optional "me" object from each successful
 * response into myRankData.
 */
package tc.wo.mbseo.minecraftskin.models;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.models.bases.BaseListModel;
import tc.wo.mbseo.minecraftskin.models.datas.ArtistData;

public class ArtistListModel extends BaseListModel {
    public static final String NAME = "ArtistListModel";
    /**
     * Stays null until a response carries "me". A later response without it leaves the earlier
     * value in place.
     */
    public ArtistData myRankData = null;
    @Override
    protected Class createResultClass() {
        return ArtistData[].class;
    }

    @Override
    protected Object[] makeCreateResuleClass(int count) {
        return new ArtistData[count];
    }

    @Override
    protected String getURL() {
        return Config.SELECT_ARTIST;
    }

    @Override
    protected void onHTTPSuccessRealData(JSONObject result) {
        super.onHTTPSuccessRealData(result);
        // A JSON error is only printed and leaves myRankData unchanged.
        try {
            if(result.has("me")) {
                JSONObject json = result.getJSONObject("me");
                Gson gson = new Gson();
                myRankData = gson.fromJson(json.toString(), ArtistData.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

}
