/*
 * Looks up the server domains once and caches them. The first call to domain posts to
 * Config.GET_DOMAIN, and later calls hand the cached DomainData straight to the listener. On
 * success one sub_domain entry is picked at random and used as both the sub domain and the image
 * upload domain. On failure all three domains become Config.DOMAIN. Calls made before the first
 * response each send a request of their own.
 */
package tc.wo.mbseo.minecraftskin.models;

import android.content.Context;
import android.util.Log;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.models.bases.MSHttpModel;
import tc.wo.mbseo.minecraftskin.models.datas.DomainData;
import tc.wo.mbseo.minecraftskin.models.datas.HTTPDomainData;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class DomainModel extends MSHttpModel {
    public static final String NAME = "DomainModel";
    private DomainData domainData = null;
    /**
     * -1 until the first success; once chosen it is never changed, so a later fetch reuses the
     * same index.
     */
    private int domainIndex = -1;
    public void domain(Context context, final DomainListener domainListener) {
        if(this.domainData == null) {
            post(context, Config.GET_DOMAIN, new JRequestParams(), new HttpModel.OnHTTPListener() {
                @Override
                public void onSuccess(Object response) {
                    // Without a listener the response is dropped and nothing is cached, so the
                    // next call fetches again.
                    if (domainListener != null) {
                        HTTPDomainData data = (HTTPDomainData) response;
                        // Pick one sub domain at random and keep it for later calls
                        if(domainIndex == -1) domainIndex = (int)(Math.random() * data.sub_domain.length);
                        domainData = new DomainData();
                        domainData.main_domain = data.main_domain;
                        domainData.sub_domain = data.sub_domain[domainIndex];
                        Log.i("##","httpserver domain : "+ domainData.sub_domain + "domainIndex : "+domainIndex);
                        domainData.image_upload_domain = domainData.sub_domain;
                        domainListener.domain(domainData);
                    }
                }

                @Override
                public void onFail(int code, Object data) {
                    // The fallback is cached like a real answer, so later calls get Config.DOMAIN
                    // without asking again.
                    domainData = new DomainData();
                    domainData.main_domain = Config.DOMAIN;
                    domainData.sub_domain = Config.DOMAIN;
                    domainData.image_upload_domain = Config.DOMAIN;

                    if (domainListener != null) {
                        domainListener.domain(domainData);
                    }
                }
            });
        }else {
            if (domainListener != null) {
                domainListener.domain(domainData);
            }
        }
    }

    public interface DomainListener {
        void domain(DomainData domainData);
    }

    @Override
    protected Class createResultClass() {
        return HTTPDomainData.class;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
