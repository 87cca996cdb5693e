/*
 * Robolectric tests of the hub's models called directly against CommunityServer, with no views
 * involved. answer turns a model's listener callback into a return value by polling until
 * onSuccess or onFail fires. The tests cover paging and caching in DownloadBoardListModel,
 * UserModel's cached login and its check on new users, and the language defaults in request
 * parameters. Shared instances come from MSModelManager, and one test checks that downloads,
 * uploads and deletes update the shared board list in place.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Locale;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tc.wo.mbseo.dordalio.models.HttpModel;
import tc.wo.mbseo.dordalio.utils.DeviceUtil;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardListModel;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardModel;
import tc.wo.mbseo.minecraftskin.models.LanguageCategoryModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.UserModel;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardDetailData;
import tc.wo.mbseo.minecraftskin.models.datas.LanguageCategoryData;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;

/** The models under the hub, against the server: paging, the user cache, the language, the shared list. */
@RunWith(RobolectricTestRunner.class)
public class HubRulesTest extends HubTest {
    /**
     * A sentinel that no answer can equal, so a callback that delivers null still ends the wait.
     */
    private static final Object WAITING = new Object();
    private final Context context = RuntimeEnvironment.getApplication();

    /** What a model hands its listener: the data, or "failed <status>". */
    static Object answer(Consumer<HttpModel.OnHTTPListener> call) {
        // A one-element array lets the anonymous listener write the result, since a captured local
        // cannot be reassigned.
        Object[] box = {WAITING};
        call.accept(new HttpModel.OnHTTPListener() {
            @Override public void onSuccess(Object data) { box[0] = data; }
            // A failure becomes a string such as "failed 400" for status 400, so tests can assert
            // on it with assertEquals.
            @Override public void onFail(int status, Object data) { box[0] = "failed " + status; }
        });
        waitFor(() -> box[0] != WAITING);
        return box[0];
    }

    @Test
    public void listModelPagesToTheLastPageThenServesItsCache() {
        // The unique tag, used as the search, limits the listing to exactly these 21 boards.
        String tag = "rules" + System.nanoTime();
        for (int i = 0; i < 21; i++) otherBoard("rules", tag + " " + i);
        DownloadBoardListModel model = new DownloadBoardListModel();
        model.setSearch(tag);

        // The first page holds 20 rows and next brings the remaining 1; rows come newest first, so
        // "tag 0", created first, ends at index 20 of the 21.
        assertEquals(20, ((Object[]) answer(l -> model.checkSelectBoard(context, l))).length);
        assertTrue(model.hasNext());
        assertEquals(1, ((Object[]) answer(l -> model.next(context, l))).length);
        assertEquals(21, model.getDataList().length);
        assertEquals(tag + " 0", model.getDataList()[20].title);
        assertFalse(model.hasNext());

        // No waitFor follows this call, so the cached list must reach the listener before
        // checkSelectBoard returns, and it must be the very same array the model holds.
        Object[] cached = {null};
        model.checkSelectBoard(context, new HttpModel.SimpleOnHTTPListener() {
            @Override public void onSuccess(Object data) { cached[0] = data; }
        });
        assertSame(model.getDataList(), cached[0]);
        // reset drops the cached list.
        model.reset();
        assertNull(model.getDataList());
    }

    @Test
    public void userModelAnswersFromItsCacheAndKeepsItOnAFailure() {
        // MSModelManager's shared UserModel; its cache carries over to the later calls in this
        // test.
        UserModel users = (UserModel) MSModelManager.get("UserModel");
        UserData first = (UserData) answer(l -> users.checkLogin(context, l));
        assertEquals(myIdx(), first.idx);
        // The second login is answered synchronously from the cache with the same UserData object.
        Object[] again = {null};
        users.checkLogin(context, new HttpModel.SimpleOnHTTPListener() {
            @Override public void onSuccess(Object data) { again[0] = data; }
        });
        assertSame(first, again[0]);

        // The server refuses an empty nickname with 400, and the failure must not replace the
        // cached user.
        assertEquals("failed 400", answer(l -> users.insertNickname(context, "", l)));
        assertSame(first, answer(l -> users.checkLogin(context, l)));
    }

    @Test
    public void userRegisteredUnderADayAgoMayNotPostYetAndIsToldHowLongToWait() {
        // null here means no answer has arrived yet.
        Boolean[] active = {null};
        String me = myId();
        // A new android id makes the server see a newly registered user; finally restores the
        // original id so later requests still act as this device.
        DeviceUtil.saveAndroidId(context, "newcomer" + System.nanoTime());
        try {
            new UserModel().checkUserActive(context, a -> active[0] = a);
            waitFor(() -> active[0] != null);
        } finally {
            DeviceUtil.saveAndroidId(context, me);
        }
        assertFalse(active[0]);
        // The refusal is shown as the delay_active toast formatted with 23.
        assertEquals(context.getString(R.string.delay_active, 23), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageFallsBackToTheAppsOwnUntilOneIsSavedAndPtMeansBrazil() {
        LanguageCategoryModel languages = LanguageCategoryModel.getInstance();
        DownloadBoardListModel anyRequest = new DownloadBoardListModel();
        // With no language saved, a list request sends "en" and a language_category of -1.
        HashMap<String, Object> sent = anyRequest.defaultRequestParams(context, null).toHashMap();
        assertEquals("en", sent.get("language"));
        assertEquals(-1, sent.get("language_category"));

        // Saving category idx 7 with code "pt" makes the model's code "pt" and its locale pt_BR.
        LanguageCategoryData pt = new LanguageCategoryData();
        pt.idx = 7;
        pt.language_code = "pt";
        languages.saveLanguage(context, pt);
        assertEquals("pt", languages.getLanguageCode(context));
        assertEquals(new Locale("pt", "BR"), languages.getCurrentLocale(context));

        // LanguageCategoryModel's own requests still send "en" and omit language_category, even
        // after pt is saved.
        sent = languages.defaultRequestParams(context, null).toHashMap();
        assertEquals("en", sent.get("language"));
        assertFalse(sent.containsKey("language_category"));
    }

    @Test
    public void sharedBoardListFollowsDownloadsUploadsAndDeletes() {
        DownloadBoardListModel shared = (DownloadBoardListModel) MSModelManager.get("DownloadBoardListModel");
        DownloadBoardListModel best = (DownloadBoardListModel) MSModelManager.get("DownloadBestBoardListModel");
        DownloadBoardModel boards = (DownloadBoardModel) MSModelManager.get("DownloadBoardModel");
        // A board from another user is the newest, so after loading it must be the shared list's
        // first row.
        int idx = otherBoard("shared", "shared " + System.nanoTime());
        answer(l -> shared.selectBoard(context, l));
        answer(l -> best.selectBoard(context, l));
        int bestRows = best.getDataList().length;
        assertEquals(idx, shared.getDataList()[0].idx);

        // Recording a download through DownloadBoardModel must raise the shared list's
        // download_count without reloading it.
        answer(l -> boards.insertDownloadUser(context, idx, l));
        assertEquals(1, shared.getDataList()[0].download_count);

        String title = "uploaded " + System.nanoTime();
        // An upload is put at the top of the shared list, pushing the earlier board to index 1,
        // while the best list keeps its length.
        DownloadBoardDetailData added = (DownloadBoardDetailData) answer(l -> boards.insertBoard(context, title, null,
                skin(32, Color.BLUE), skin(20, Color.BLUE), 0, l));
        assertEquals(title, shared.getDataList()[0].title);
        assertEquals(idx, shared.getDataList()[1].idx);
        assertEquals(bestRows, best.getDataList().length);

        // Deleting the uploaded board must remove it from the shared list.
        answer(l -> boards.deleteBoard(context, added.idx, myId(), l));
        for (DownloadBoardData row : shared.getDataList()) assertTrue(row.idx != added.idx);
    }
}
