/*
 * Adds app-wide request fields and server selection on top of HttpModel. post fills in android_id
 * when one is available, plus a language code. defaultRequestParams adds language_category.
 * domainPost first asks the shared DomainModel for DomainData, then picks a base address by
 * DOMAIN_TYPE and posts to that base followed by url. The request is sent from inside the
 * DomainListener callback, so it goes out only when DomainModel calls back.
 */
package tc.wo.mbseo.minecraftskin.models.bases;

import android.content.Context;

import java.util.Locale;

import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.models.DomainModel;
import tc.wo.mbseo.minecraftskin.models.LanguageCategoryModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.datas.DomainData;
import tc.wo.mbseo.minecraftskin.utils.JRequestParams;
import tc.wo.mbseo.dordalio.https.HTTPServer;
import tc.wo.mbseo.dordalio.models.HttpModel;
import tc.wo.mbseo.dordalio.utils.DeviceUtil;

public abstract class MSHttpModel extends HttpModel {

    @Override
    protected void post(Context context, String url, JRequestParams jRequestParams, HTTPServer.HttpServerResponseHandler handler) {
        // A null params object is replaced so the extra fields below can still be attached.
        if(jRequestParams == null) {
            jRequestParams = new JRequestParams();
        }

        String androidId = getAndroidId(context);
        // A null or empty id is left out of the request rather than sent blank.
        if(androidId != null && !"".equals(androidId)) {
            jRequestParams.put("android_id", androidId);
        }

        String locale = Locale.getDefault().getLanguage();
        // The context's configured language wins, and the JVM default is used only when there is
        // no context. Example: a device set to Korean sends "ko".
        locale = (context != null) ? context.getResources().getConfiguration().locale.getLanguage() : locale;
        jRequestParams.put("language", locale);

        super.post(context, url, jRequestParams, handler);
    }

    @Override
    public JRequestParams defaultRequestParams(Context context, JRequestParams jRequestParams) {
        jRequestParams = super.defaultRequestParams(context, jRequestParams);
        // If super returns null, nothing is added and null is passed back.
        if(jRequestParams != null) {
            jRequestParams.put("language_category", LanguageCategoryModel.getInstance().getLanguageIndex(context));
        }
        return jRequestParams;
    }

    public enum DOMAIN_TYPE {
        MAIN_DOMAIN,
        SUB_DOMAIN,
        IMAGE_UPLOAD_DOMAIN,
    }

    /**
     * Without a domain type, the main domain is used.
     */
    protected void domainPost(Context context, String url, JRequestParams jRequestParams, HttpModel.OnHTTPListener listener) {
        domainPost(context, url, jRequestParams, listener, DOMAIN_TYPE.MAIN_DOMAIN);
    }
    protected void domainPost(Context context, String url, JRequestParams jRequestParams, HttpModel.OnHTTPListener listener, DOMAIN_TYPE domainType) {
        getDomainModel().domain(context, new DomainModel.DomainListener() {
            @Override
            public void domain(DomainData domainData) {
                // Config.DOMAIN is kept only through the default branch, for a constant not listed
                // below.
                String domain = Config.DOMAIN;

                switch(domainType) {
                    case MAIN_DOMAIN:
                        domain = domainData.main_domain;
                        break;
                    case SUB_DOMAIN:
                        domain = domainData.sub_domain;
                        break;
                    case IMAGE_UPLOAD_DOMAIN:
                        domain = domainData.image_upload_domain;
                        break;
                    default:
                        break;
                }

                // The base and url are joined with no separator, so url must start exactly where
                // the base ends.
                MSHttpModel.this.post(context, domain + url, jRequestParams, listener);
            }
        });
    }

    public DomainModel getDomainModel() {
        // Looked up by name from MSModelManager on every call; the cast assumes that entry is a
        // DomainModel.
        return (DomainModel) MSModelManager.get("DomainModel");
    }

    public static String getAndroidId(Context context) {
        return DeviceUtil.getAndroidID(context);
    }
}
