package tc.wo.mbseo.dordalio.https;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.util.IOUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.minecraftskin.utils.JRequestParams;

/**
 * Sends posts through OkHttp; the loopj clients are used only by get and cancelAllRequests.
 */
public class HTTPServer {
    private static HTTPServer instance;
    private AsyncHttpClient asyncHttpClient = null;
    private SyncHttpClient syncHttpClient = null;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private String domain = "";

    /**
     * The first caller creates the shared instance and later calls reuse it.
     */
    public static HTTPServer getInstance() {
        if (instance == null) {
            instance = new HTTPServer();
        }
        return instance;
    }

    public HTTPServer() {
        asyncHttpClient = new AsyncHttpClient();
        syncHttpClient = new SyncHttpClient();
        asyncHttpClient.setConnectTimeout(30 * 1000);
        syncHttpClient.setConnectTimeout(30 * 1000);
        asyncHttpClient.setTimeout(30 * 1000);
        syncHttpClient.setTimeout(30 * 1000);
    }

    /**
     * A null domain is ignored and the previous value kept. The domain only appears in the log
     * line; requests go to url exactly as given.
     */
    public void setDomain(String domain) {
        if (domain != null) {
            this.domain = domain;
        }
    }

    public void post(final Context context, String url, JRequestParams params, final HttpServerResponseHandler responseHandler) {
        post(context, url, params, responseHandler, true);
    }

    public void syncPost(Context context, String url, JRequestParams params, final HttpServerResponseHandler responseHandler) {
        post(context, url, params, responseHandler, false);
    }

    /**
     * Cancels only requests made through asyncHttpClient, i.e. get(). Posts already queued on
     * OkHttp are not affected.
     */
    public void cancelAllRequests(boolean mayInterruptIfRunning) {
        if (asyncHttpClient != null) {
            asyncHttpClient.cancelAllRequests(mayInterruptIfRunning);
        }
    }

    /**
     * The body type depends on params: null gives an empty body, any file gives multipart, anything
     * else gives a url-encoded form. The reply must be JSON with an int "status". The handler's
     * onSuccess gets that status on the main thread. A transport failure or a stream that can't be
     * read reaches onFailure with -1, and a reply without that JSON with the reply's HTTP code, also
     * on the main thread. Without isASync the request has completed when this returns.
     */
    protected void post(final Context context, String url, JRequestParams params, final HttpServerResponseHandler responseHandler, boolean isASync) {

        RequestBody body = null;
        if (params == null) {
            body = RequestBody.create(null, new byte[0]);
        } else if (params.isContainFile()) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            HashMap<String, Object> map = params.toHashMap();
            for (String key : map.keySet()) {
                Object object = map.get(key);
                // A stream is read fully into memory and sent as a file part, with the key as both
                // field name and filename. If reading fails, nothing is sent and the handler's
                // onFailure is called.
                if (object instanceof InputStream) {
                    try {
                        byte[] bytes = IOUtils.toByteArray((InputStream) object);
                        builder.addFormDataPart(key, key, RequestBody.create(MediaType.parse("image/*"), bytes));
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(responseHandler, -1);
                        return;
                    }
                } else {
                    builder.addFormDataPart(key, object.toString());
                }

            }
            body = builder.build();
        } else {
            HashMap<String, Object> map = params.toHashMap();

            FormBody.Builder builder = new FormBody.Builder();
            // Collects key/value text only for the log line below.
            StringBuffer buffer = new StringBuffer();
            for (String key : map.keySet()) {
                Object object = map.get(key);
                buffer.append(key);
                buffer.append(" : ");
                buffer.append(object.toString());
                buffer.append(" , ");
                builder.add(key, object.toString());
            }
            Log.i("##", "mbs_http_url : " + url);
            Log.i("##", "mbs_http_parmas : " + buffer);
            body = builder.build();

        }

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HTTPServer.this.onFailure(responseHandler, -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read once. An absent body leaves an empty string, which
                // JSONObject rejects, so onFailure follows.
                String resultString = "";
                if (response.body() != null) {
                    resultString = response.body().string();
                }

                try {
                    final JSONObject json = new JSONObject(resultString);
                    final int status = json.getInt("status");
                    // Handlers run on the main thread so they can update the UI directly.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (responseHandler != null) {
                                responseHandler.onSuccess(status, json);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    HTTPServer.this.onFailure(responseHandler, response.code());
                }
            }
        };
        if (isASync) {
            call.enqueue(callback);
        } else {
            try {
                callback.onResponse(call, call.execute());
            } catch (IOException e) {
                callback.onFailure(call, e);
            }
        }


        // For an async post this runs right after enqueue, so it can print before the reply arrives.
        Log.d("##http /", "httpServer : " + domain + url);
    }

    private void onFailure(final HttpServerResponseHandler responseHandler, final int status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (responseHandler != null) {
                    responseHandler.onFailure(status);
                }
            }
        });
    }

    public void get(String url, ResponseHandlerInterface responseHandler) {
        asyncHttpClient.get(url, responseHandler);
    }


    /**
     * onFailure does nothing by default. HTTPServer calls it when no reply with a "status" arrives.
     */
    public static abstract class HttpServerResponseHandler {
        public abstract void onSuccess(int status, JSONObject resultJSONData);

        public void onFailure(int status) {
        }
    }


}
