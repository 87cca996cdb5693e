/*
 * Fetches a JSON list of ads over HTTP as soon as the view is built, picks one entry at random
 * weighted by its gravity, and shows its image with Glide. Clicking opens the entry's link, or
 * loads and shows an interstitial ad when the link is empty. Either way the view then hides
 * itself. The constructors that take attributes read adUnitId before initialize() starts the
 * request. The chosen entry is kept in the data field, which the click listener reads when it
 * runs.
 */
package com.dordalio.triggerad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TriggerAdImageView extends AppCompatImageView {



    /**
     * Created anew in initialize(), so each constructor call issues its own request.
     */
    private AsyncHttpClient asyncHttpClient;

    private String adUnitId = "";

    public TriggerAdImageView(Context context) {
        super(context);
        initialize();
    }

    public TriggerAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are parsed before initialize() so adUnitId is set by the time any click can
        // happen; the context-only constructor leaves it as the empty string.
        parseAttribute(attrs);
        initialize();
    }

    public TriggerAdImageView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        parseAttribute(attrs);
        initialize();
    }

    public void parseAttribute(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TriggerAdImageView);
        // Null when the layout omits the attribute; the click handler treats null and empty the
        // same way.
        adUnitId = a.getString(R.styleable.TriggerAdImageView_adUnitId);
        a.recycle();
    }

    private void initialize() {
        asyncHttpClient = new AsyncHttpClient();
        // Only a top-level "status" of 200 leads to onLoadSuccess with the "data" array; any other
        // status, or a missing field, leaves the view as it was.
        asyncHttpClient.get(getContext(), "http://203.0.113.10/mk_ad.json", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int status = response.getInt("status");
                    switch (status) {
                        case 200:
                            onLoadSuccess(response.getJSONArray("data"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onLoadSuccess(JSONArray array) {
        ArrayList<ADData> datas = parse(array);
        // With an empty or unparsable list, data keeps its current value, which is null on the
        // first load.
        if(datas != null && datas.size() > 0) {
            data = throwDice(datas);
        }

        // With no entry chosen, any click listener is removed, so the view does nothing when
        // tapped.
        if(data != null) {
            imageLoad(data.image);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a link, show an interstitial ad instead
                    if(data.url == null || "".equals(data.url) || "null".equals(data.url)) {
                        AdRequest adRequest = new AdRequest.Builder().build();

                        // The layout's adUnitId, else the app's own unit.
                        String unitId = (adUnitId == null || "".equals(adUnitId)) ? getContext().getString(R.string.ad_id) : adUnitId;
                        InterstitialAd.load(getContext(), unitId, adRequest,

                                new InterstitialAdLoadCallback(){
                                    @Override
                                    public void onAdLoaded(InterstitialAd interstitialAd) {
                                        super.onAdLoaded(interstitialAd);
                                        // Showing needs an Activity; from any other context the ad
                                        // loads but is never shown.
                                        if(getContext() instanceof Activity)
                                            interstitialAd.show((Activity) getContext());
                                    }
                                });
                    }else{
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.url));
                        getContext().startActivity(intent);
                    }
                    // Runs after both branches, so the view can be clicked only once.
                    setVisibility(View.GONE);
                }
            });
        }else{
            setOnClickListener(null);
        }
    }

    private ArrayList<ADData> parse(JSONArray array) {
        ArrayList<ADData> retData = new ArrayList<ADData>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject data = array.getJSONObject(i);
                // An entry missing url, image or gravity throws here and is skipped, while the
                // rest are still kept.
                retData.add(new ADData(data.getString("url"), data.getString("image"), (float) data.getDouble("gravity")));
                // Each parsed image is loaded into this view in turn; onLoadSuccess then loads the
                // chosen one, which replaces them.
                imageLoad(data.getString("image"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return retData;
    }

    /**
     * Only these two Glide exception types are swallowed, leaving the current image in place.
     */
    private void imageLoad(String encodeImg) {
        try {
            Glide.with(getContext())
                    .load(encodeImg)
                    .into(this);
        } catch (IllegalStateException e) {

        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Gravity is a relative weight; the values need not add up to 1.
     */
    class ADData {
        public String url;
        public String image;
        public float gravity;

        public ADData(String url, String image, float gravity) {
            this.url = url;
            this.image = image;
            this.gravity = gravity;
        }
    }

    // Picks an entry at random, weighted by its gravity
    private ADData throwDice(ArrayList<ADData> datas) {
        // The weights are summed, a point is drawn in [0, total), and weights are subtracted in
        // list order until the point falls inside one; with gravities 1 and 3, a point of 2.5
        // drops to 1.5 after the first entry and lands in the second, which is chosen three times
        // in four. If the total is 0, no entry matches and the last one is returned.
        float endValue = 0f;
        for (int i = 0; i < datas.size(); i++) {
            endValue += datas.get(i).gravity;
        }
        float diceValue = (float) (Math.random() * endValue);
        ADData retData = null;
        for (int i = 0; i < datas.size(); i++) {
            retData = datas.get(i);
            if(diceValue < retData.gravity)
                break;
            else
                diceValue -= retData.gravity;
        }
        return retData;
    }

    /**
     * Set by onLoadSuccess and read when the click listener runs.
     */
    private ADData data = null;
}
