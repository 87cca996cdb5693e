/*
 * A Robolectric test of the hub's language picker against CommunityServer. It seeds the server
 * with requests in two languages, reads the idx of the "pt" category from the server's own list,
 * then opens the hub, which starts in English. It picks Portuguese (Brazil) from the AlertDialog
 * list and checks three things: the restart intent, the index saved in LanguageCategoryModel, and
 * the restarted hub's label. ShadowLog entries under tag "##" show which parameters the restarted
 * hub's board request carried.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tc.wo.mbseo.minecraftskin.models.LanguageCategoryModel;

/** The language category: listed by the server, picked in a dialog, kept, sent, and the hub restarted. */
@RunWith(RobolectricTestRunner.class)
public class HubLanguageTest extends HubTest {

    @Test
    public void pickedCategoryIsSavedSentAndRestartsTheHub() throws Exception {
        // Requests from two other device ids, in pt and ko, before the categories are read, so
        // that the dialog checks below can find their entries.
        CommunityServer.post("lang-pt", "/minecraft/language_category_select.php", "language", "pt");
        CommunityServer.post("lang-ko", "/minecraft/language_category_select.php", "language", "ko");
        // pt stays -1 if the server list has no "pt" row, and the saved-index assert below then
        // compares against -1.
        int pt = -1;
        org.json.JSONArray categories = serverRows("language_category_select", "language", "en");
        for (int i = 0; i < categories.length(); i++) {
            if ("pt".equals(categories.getJSONObject(i).getString("language_code"))) pt = categories.getJSONObject(i).getInt("idx");
        }

        DownloadListActivity hub = openHub();
        assertEquals("English", text(hub, R.id.tvLanguage));
        hub.findViewById(R.id.tvLanguage).performClick();
        // The dialog appears only after the categories load, so the test polls until an
        // AlertDialog with a list view exists.
        waitFor(() -> latestDialog() instanceof AlertDialog && ((AlertDialog) latestDialog()).getListView() != null);
        ListView list = ((AlertDialog) latestDialog()).getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add(String.valueOf(list.getItemAtPosition(i)));
        assertTrue(names.toString(), names.contains("Korean") && names.contains("English"));
        // The language in use is the one pre-checked in the list.
        assertEquals(names.indexOf("English"), list.getCheckedItemPosition());

        // The log is cleared so the searches below see only requests made after the pick.
        ShadowLog.clear();
        list.performItemClick(null, names.indexOf("Portuguese (Brazil)"), 0);
        // Picking an item must start the hub again with FLAG_ACTIVITY_CLEAR_TOP rather than just
        // relabel it.
        Intent restart = shadowOf(hub).getNextStartedActivity();
        assertEquals(DownloadListActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(pt, LanguageCategoryModel.getInstance().getLanguageIndex(RuntimeEnvironment.getApplication()));

        DownloadListActivity restarted = start(restart, DownloadListActivity.class);
        assertEquals("Portuguese (Brazil)", text(restarted, R.id.tvLanguage));
        // The trailing space keeps an idx of 3 from also matching an entry for 31.
        String sent = "language_category : " + pt + " ";
        // The first wait only proves the restarted hub has sent board_select.php; the next line
        // checks that some logged request carried both the category idx and "pt".
        waitFor(() -> ShadowLog.getLogsForTag("##").stream().anyMatch(l -> l.msg.contains("board_select.php")));
        assertTrue(ShadowLog.getLogsForTag("##").stream().anyMatch(l -> l.msg.contains(sent) && l.msg.contains("language : pt ")));
    }
}
