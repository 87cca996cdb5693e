/*
 * Drives the templates panel end to end: a 64x32 and a 64x64 texel skin are written into the save
 * folder, the panel is slid open, a part is picked from the part list, and the list then offers
 * only the saved skins matching the editor's 64x32 size. Picking one copies that part's texels
 * from the saved skin into the editor's skin, and toggling again closes the panel and leaves the
 * board in draw mode.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tc.wo.mbseo.minecraftskin.EditorUser.texels;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import tc.wo.mbseo.dordalio.animations.ResizeAnimation;
import tc.wo.mbseo.minecraftskin.models.datas.TempleteData;

/** The templates panel: part types, then the saved skins, whose part is painted on the skin. */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelTest {

    /**
     * Taps the panel button and checks that a resize animation started on the panel, then lets the
     * main looper run for a second so the animation ends and the panel's height is final.
     */
    private static void toggle(EditorUser u, View panel) {
        u.activity.findViewById(R.id.faFragment).performClick();
        assertTrue(panel.getAnimation() instanceof ResizeAnimation);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void panelPaintsAPartOfASavedSkin() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), Config.SAVE_FOLDER);
        Bitmap template = EditorUser.texelSkin(32);
        EditorUser.save(template, new File(folder, "old.png"));
        EditorUser.save(EditorUser.texelSkin(64), new File(folder, "new.png"));
        EditorUser u = new EditorUser();
        View panel = u.activity.findViewById(R.id.llFragment);
        // Half the content view's height is the height the open panel is expected to reach.
        int half = u.activity.findViewById(android.R.id.content).getHeight() / 2;

        toggle(u, panel);
        assertEquals(half, panel.getHeight());
        ListView list = u.activity.findViewById(R.id.lvTemplete);
        assertEquals(6, list.getCount()); // camera_type, for a 64x32 skin
        list.performItemClick(null, 2, 2); // the head
        EditorUser.idle();

        list = u.activity.findViewById(R.id.lvTemplete);
        assertEquals(1, list.getCount()); // only the 64x32 skin
        assertEquals("old.png", ((TempleteData) list.getItemAtPosition(0)).name);
        Bitmap before = u.copy();
        list.performItemClick(null, 0, 0);
        EditorUser.idle();
        // The head covers rectangles (8,0,16,8) and (0,8,32,8), so texels x 8..23 of rows 0..7 and
        // x 0..31 of rows 8..15 change, and no others.
        assertEquals(texels(8, 0, 16, 8, 0, 8, 32, 8), u.changedSince(before));
        // Texel (30,12) lies in the second rectangle and now holds the saved skin's colour,
        // rgb(120, 48, 128) by the texel skin's x*4, y*4 pattern.
        assertEquals(template.getPixel(30, 12), u.skin().getPixel(30, 12));

        toggle(u, panel);
        assertEquals(0, panel.getHeight());
        assertEquals(BoardPixelScreen.MODE_DRAW, u.screen.getMode());
    }
}
