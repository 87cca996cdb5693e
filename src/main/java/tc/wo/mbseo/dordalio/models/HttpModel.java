/*
 * Sends POST requests through the shared HTTPServer and turns each JSON reply into a typed result
 * for the model and its caller. A call to post adds the "language" parameter and wraps the
 * listener and result class in an HttpModelResponseHandler. That handler receives the reply on the
 * main thread and calls the model's hooks first, then the listener. Gson parses the reply's "data"
 * into the class from createResultClass or from the one passed in.
 */
package tc.wo.mbseo.dordalio.models;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.minecraftskin.models.LanguageCategoryModel;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.dordalio.https.HTTPServer;

public abstract class HttpModel extends BaseModelImpl {

    public HttpModel() {

    }

    /**
     * Gives the class that "data" is parsed into when a post is made without its own result class.
     */
    protected abstract Class createResultClass();

    protected void post(Context context, String url, JRequestParams params, OnHTTPListener listener, Class resultClazz) {
        post(context, url, params, new HttpModelResponseHandler(resultClazz, listener));
    }

    protected void post(Context context, String url, JRequestParams params, OnHTTPListener listener) {
        post(context, url, params, listener, createResultClass());
    }

    public JRequestParams defaultRequestParams(Context context) {
        return defaultRequestParams(context, null);
    }

    /**
     * Changes the passed params in place and returns them, or makes new params when they are null.
     * "language" is added only with a non-null context.
     */
    public JRequestParams defaultRequestParams(Context context, JRequestParams params) {
        if (params == null) {
            params = new JRequestParams();
        }
        if (context != null) {
            params.put("language", LanguageCategoryModel.getInstance().getLanguageCode(context));
        }
        return params;
    }

    protected void post(Context context, String url, JRequestParams params, HTTPServer.HttpServerResponseHandler handler) {
        // Goes through HTTPServer's async post, so the handler runs later on the main thread and
        // never inside this call.
        HTTPServer.getInstance().post(context, url, defaultRequestParams(context, params), handler);
    }

    /**
     * Gets the whole reply JSON after onHTTPSuccess and before the listener. It does nothing
     * unless a subclass overrides it.
     */
    protected void onHTTPSuccessRealData(JSONObject realData) {

    }

    protected void onHTTPSuccess(Object object) {

    }

    /**
     * Gets either the JSON "status" of a reply that is not 200, or the code passed to onFailure,
     * and is called before the listener.
     */
    protected void onHTTPFail(int status) {

    }

    /**
     * Reaches only the loopj client that HTTPServer.get uses. Posts run on HTTPServer's separate
     * OkHttp client.
     */
    public void cancelAllRequests(boolean mayInterruptIfRunning) {
        HTTPServer.getInstance().cancelAllRequests(mayInterruptIfRunning);
    }

    /**
     * "data" is read with getString, so an object or array is passed to Gson as JSON text. Returns
     * null when "data" is absent, cannot be read as a string or does not fit objectClass.
     */
    public static Object parseResultData(JSONObject resultJSONData, Class objectClass) {
        Object result = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            if (resultJSONData.has("data")) {
                result = gson.fromJson(resultJSONData.getString("data"), objectClass);
            }
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Inner class, so its callbacks call the enclosing model's hooks.
     */
    public class HttpModelResponseHandler extends HTTPServer.HttpServerResponseHandler {
        private Class resultClass;
        private OnHTTPListener onHTTPListener;
        /**
         * Keeps the last parsed result, which is null when parsing gave nothing.
         */
        private Object data;

        public HttpModelResponseHandler(Class resultClass, OnHTTPListener onHTTPListener) {
            this.resultClass = resultClass;
            this.onHTTPListener = onHTTPListener;
        }

        /**
         * With no listener, only the model's hooks see the result.
         */
        public HttpModelResponseHandler(Class resultClass) {
            this.resultClass = resultClass;
        }

        @Override
        public void onSuccess(int status, JSONObject resultJSONData) {
            Log.i("##", "mbs_http_result : " + resultJSONData);
            // This status is the "status" field of the reply JSON, not the HTTP code.
            if (status == 200) {//Http Success

                // Can be null when "data" is missing or does not fit resultClass. Success is still
                // reported, with null.
                data = parseResultData(resultJSONData, resultClass);

                onHTTPSuccess(data);
                onHTTPSuccessRealData(resultJSONData);

                if (onHTTPListener != null) {
                    onHTTPListener.onSuccess(data);
                }

            } else {
                onHTTPFail(status);

                if (onHTTPListener != null) {
                    Object errorData = null;
                    // The raw value goes to the listener unparsed. It may be a JSONObject, a
                    // JSONArray, a String, a number or JSONObject.NULL.
                    if (resultJSONData.has("data")) {
                        try {
                            errorData = resultJSONData.get("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    onHTTPListener.onFail(status, errorData);
                }
            }
        }

        /**
         * No reply with a "status" came, so the model's hook and the listener get the failure,
         * with no error data.
         */
        @Override
        public void onFailure(int status) {

            Log.i("##", "mbs_test_onFailure : " + status);
            // The base method is empty, so only the next calls act.
            super.onFailure(status);
            onHTTPFail(status);
            if (onHTTPListener != null) {
                onHTTPListener.onFail(status, null);
            }
        }
    }


    public static interface OnHTTPListener {

        public void onSuccess(Object data);

        public void onFail(int status, Object errorData);
    }

    /**
     * OnHTTPListener 인터페이스 메소드 구현 클래스
     */
    public static class SimpleOnHTTPListener implements OnHTTPListener {

        /**
         * Empty bodies let a caller override just the callback it needs.
         */
        @Override
        public void onSuccess(Object data) {

        }

        @Override
        public void onFail(int status, Object errorData) {

        }
    }
}
