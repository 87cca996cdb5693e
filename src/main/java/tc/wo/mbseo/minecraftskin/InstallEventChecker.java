/*
 * Decides how a request proceeds when an install-for-reward event may apply, reporting through at
 * most one Callback method. check() first looks for a free window still open from a saved grant
 * time; otherwise it uses event data cached in a static field or fetched over HTTP, and
 * checkInstall() tests whether the event's package is installed. An installed, not yet rewarded
 * package records the package and time, opening a window of INSTALL_EVENT_DAY days, and triggers
 * onDownload. A package that is not installed gets a dialog offering the ad, the store page or
 * cancel. All state persists in the installEvent preference file.
 */
package tc.wo.mbseo.minecraftskin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.UserModel;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class InstallEventChecker {
    public static final String KEY_PREF = "installEvent";
    public static final String KEY_DATE = "installEventDate";
    public static final String KEY_PACKAGE = "installEventPackage";
    /**
     * Length of the free window in calendar days, counted from the saved grant time.
     */
    public static final int INSTALL_EVENT_DAY = 3;

    /**
     * Cleared after the first callback fires, so each checker reports at most once.
     */
    private Callback callback;
    private Context context;
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    /**
     * Static cache shared by every checker in the process; after one successful fetch, later
     * checks skip the network.
     */
    private static InstallEventData installEventData;

    public InstallEventChecker(Context context, Callback callback) {
        this.callback = callback;
        this.context = context;
    }

    public void check() {
        Calendar update = Calendar.getInstance();
        // A missing KEY_DATE reads as 0, the epoch, whose window has long ended, so a first check
        // is never in-window.
        update.setTimeInMillis(getSharedPreferences().getLong(KEY_DATE, 0));

        // checkEventCalendar adds the window length to this Calendar, so update is not reused
        // afterward.
        if(checkEventCalendar(update)){
            onDownload();
        } else {
            if(installEventData != null) {
                checkInstall(installEventData);
            } else {
                final String eventUrl = "http://203.0.113.10/install_event.json";
                asyncHttpClient.get(context, eventUrl, null, new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            int code = response.getInt("status");
                            if(code == 200) {
                                Gson gson = new Gson();
                                // The data field holds a JSON string that Gson maps onto
                                // InstallEventData's public fields.
                                installEventData = gson.fromJson(response.getString("data"), InstallEventData.class);

                                checkInstall(installEventData);
                            } else {
                                // No event running: the usual dialog.
                                onShowDialog();
                            }
                        } catch (JSONException e) {
                            // A malformed response fires no callback, so the caller gets no answer
                            // from this check.
                            e.printStackTrace();
                        }
                    }

                    // Without an answer there is no event either.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        onShowDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        onShowDialog();
                    }
                });
            }
        }
    }

    public void checkInstall(final InstallEventData installEventData) {
        PackageManager packageManager = context.getPackageManager();
        // The launch intent is non-null only when the package is installed and has a launchable
        // activity.
        Intent launchIntent = packageManager.getLaunchIntentForPackage(installEventData.package_name);
        // The package already rewarded; an event for that same package is not rewarded again.
        String savedPackage = getSharedPreferences().getString(KEY_PACKAGE, "");

        // The event counts only when it names a package different from the last rewarded one;
        // otherwise the usual dialog is shown.
        if(installEventData.package_name != null && !"".equals(installEventData.package_name) && !savedPackage.equals(installEventData.package_name)) {
            if(launchIntent != null) {
                Calendar current = Calendar.getInstance();
                // Recording the time and package opens the free window and marks this package as
                // used.
                getSharedPreferences().edit().putLong(KEY_DATE, current.getTimeInMillis()).apply();
                getSharedPreferences().edit().putString(KEY_PACKAGE, installEventData.package_name).apply();

                getUserModel().checkLogin(context, new HttpModel.OnHTTPListener() {
                    @Override
                    public void onSuccess(Object responseData) {
                        UserData userData = (UserData)responseData;
                        JRequestParams params = new JRequestParams();
                        params.put("package_name", installEventData.package_name);
                        params.put("user_idx", userData.idx);
                    }

                    @Override
                    public void onFail(int code, Object responseData) {

                    }
                });

                // The window end is recomputed from the time just stored: a grant at 10:00 on one
                // day shows 10:00 three days later, formatted as yyyy-MM-dd HH:mm in the toast.
                Calendar update = Calendar.getInstance();
                update.setTimeInMillis(getSharedPreferences().getLong(KEY_DATE, 0));

                update.add(Calendar.DAY_OF_MONTH, INSTALL_EVENT_DAY);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Toast.makeText(context, String.format("~ %s 일까지 무료 다운로드", simpleDateFormat.format(update.getTime())), Toast.LENGTH_SHORT).show();

                onDownload();
            } else {
                // Event package not installed: a non-cancelable dialog shows the event message and
                // three choices.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.view_install_event, null);
                ImageView ivThumbnail = (ImageView)view.findViewById(R.id.ivThumbnail);
                TextView tvMessage = (TextView)view.findViewById(R.id.tvMessage);

                tvMessage.setText(installEventData.message);

                builder.setView(view);

                // OK leads to the ad; Cancel has no listener, so it only closes the dialog and no
                // callback fires.
                builder.setMessage(String.format(context.getString(R.string.download_msg), 1))
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                onShowAd();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .setNeutralButton(R.string.download, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Opens the store listing for the event package through a market:
                                // URI; no callback fires, so a later check() can detect the
                                // install.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + installEventData.package_name));
                                context.startActivity(intent);
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            // No usable event, or its package was already rewarded.
            onShowDialog();
        }
    }

    private SharedPreferences getSharedPreferences() {
        // All keys share the installEvent preference file, private to the app.
        return context.getSharedPreferences(KEY_PREF, Context.MODE_PRIVATE);
    }

    private boolean checkEventCalendar(Calendar update) {
        // Mutates the argument to saved time plus INSTALL_EVENT_DAY days; the window stays open
        // while now is strictly before that, e.g. a grant at 10:00 on day 1 stays open until 10:00
        // on day 4.
        update.add(Calendar.DAY_OF_MONTH, INSTALL_EVENT_DAY);
        if (Calendar.getInstance().before(update) ) {
            return true;
        } else {
            return false;
        }

    }

    private void onDownload() {
        // Each of the three dispatchers fires only while callback is set and then clears it, which
        // makes them one-shot together.
        if(callback != null) {
            callback.onDownload();
            callback = null;
        }
    }

    private void onShowDialog() {
        if(callback != null) {
            callback.onShowDialog();
            callback = null;
        }
    }

    private void onShowAd() {
        if(callback != null) {
            callback.onShowAd();
            callback = null;
        }
    }


    public UserModel getUserModel() {
        // Same string-keyed lookup and cast as in DownloadListActivity.
        return (UserModel) MSModelManager.get("UserModel");
    }

    public static interface Callback {
        void onDownload();
        void onShowDialog();
        void onShowAd();
    }
}
