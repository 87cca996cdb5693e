/*
 * Keeps a paged, searchable list fetched from the sub domain. selectBoard optionally resets, then
 * posts page and search to getURL(). A response with status 200 sets totalPage, and onHTTPSuccess
 * appends the returned array to datas. next advances page only while hasNext holds and fetches
 * without resetting, so pages pile up in datas. checkSelectBoard answers from datas when it is
 * present, and setSearch or reset clears it so the next fetch starts over.
 */
package tc.wo.mbseo.minecraftskin.models.bases;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.dordalio.models.HttpModel;

public abstract class BaseListModel extends MSHttpModel {
    /**
     * All rows loaded since the last reset, in page order; null means nothing is loaded, so
     * checkSelectBoard will send a request.
     */
    private Object[] datas;
    private String search = "";

    /**
     * Starts at 1, so hasNext is false until a status-200 response reports more pages.
     */
    private int totalPage = 1;
    private int page = 1;

    public void checkSelectBoard(Context context, HttpModel.OnHTTPListener listener) {
        if(datas != null) {
            listener.onSuccess(datas);
        } else {
            selectBoard(context, listener);
        }
    }

    /**
     * Incrementing first makes the request carry the new page; with no next page nothing is sent
     * and the listener is not called.
     */
    public void next(Context context, HttpModel.OnHTTPListener listener) {
        if(hasNext()) {
            page++;
            selectBoard(context, listener, false);
        }
    }

    public void selectBoard(Context context, HttpModel.OnHTTPListener listener) {
        selectBoard(context, listener, true);
    }

    public void selectBoard(Context context, HttpModel.OnHTTPListener listener, boolean bReset) {
        if(bReset) {
            reset();
        }

        String url = getURL();
        JRequestParams jRequestParams = makeSelectBoardJRequestParams();
        domainPost(context, url, jRequestParams, listener, DOMAIN_TYPE.SUB_DOMAIN);
    }

    protected JRequestParams makeSelectBoardJRequestParams() {
        JRequestParams jRequestParams = new JRequestParams();
        jRequestParams.put("page", page);
        if(!"".equals(search)) {
            jRequestParams.put("search", search);
        }
        return jRequestParams;
    }

    public void setSearch(String search) {
        // The same text, in whatever string, keeps the list.
        if(!TextUtils.equals(this.search, search)) {
            this.search = search;
            reset();
        }
    }

    /**
     * totalPage is kept, so hasNext still uses the last reported count until a new response
     * arrives.
     */
    public void reset() {
        datas = null;
        page = 1;
    }

    public boolean hasNext() {
        return (page < totalPage);
    }

    @Override
    protected abstract Class createResultClass();

    protected abstract String getURL();

    @Override
    protected void onHTTPSuccessRealData(JSONObject jsonObject) {
        try {
            if(jsonObject.getInt("status") == 200) {
                totalPage = jsonObject.getInt("totalPage");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHTTPSuccess(Object data) {
        addDataList((Object[]) data);
    }

    public Object[] getDataList() {
        return datas;
    }

    public void setDataList(Object[] datas) {
        this.datas = datas;
    }

    /**
     * Example: 20 held rows plus 10 new ones give a 30-element array with the old rows first. Null
     * or empty current data is replaced by the incoming array itself.
     */
    public void addDataList(Object[] datas) {
        if(this.datas!= null && this.datas.length > 0) {
            Object[] newDatas = makeCreateResuleClass(this.datas.length + datas.length);
            System.arraycopy(this.datas, 0, newDatas, 0, this.datas.length);
            System.arraycopy(datas, 0, newDatas, this.datas.length, datas.length);
            this.datas = newDatas;
        } else {
            this.datas = datas;
        }
    }

    /**
     * Must return an array whose element type accepts the result objects, or System.arraycopy
     * throws ArrayStoreException.
     */
    protected abstract Object[] makeCreateResuleClass(int length);
}
