/*
 * Covers the skin file actions. After an edit, a new skin asks to reset and then offers two sizes
 * that load the bundled 64x32 or 64x64 asset. The gallery accepts only 64x64 and 64x32 images and
 * keeps the current skin otherwise. Saving writes a PNG to the save folder, shows its name, raises
 * a counter in the "pref" preferences, and the file reopens as the same pixels. The colour picker
 * starts on the selected colour, and its hex field sets the brush colour.
 */
package tc.wo.mbseo.minecraftskin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.chiralcode.colorpicker.ColorPicker;
import com.github.clans.fab.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;


/** New, open, save and the colour picker. */
@RunWith(RobolectricTestRunner.class)
public class EditorSkinTest {

    /**
     * Decodes a bitmap bundled in the app's assets, so that a new skin can be compared with it
     * pixel by pixel.
     */
    private static Bitmap asset(EditorUser u, String name) throws Exception {
        return BitmapFactory.decodeStream(u.activity.getAssets().open(name));
    }

    @Test
    public void newSkinLoadsEitherSize() throws Exception {
        EditorUser u = new EditorUser();
        // The skin is changed by a stroke before the new-page button is tried.
        u.stroke(5, 1);
        u.click(R.id.ivNewPage);
        assertEquals(u.activity.getString(R.string.reset_msg), u.message());
        u.ok();
        // Item 0 is 64x32 and item 1 is 64x64, as the asset checks below show.
        assertEquals(2, u.dialog().getListView().getCount());
        u.choose(1);
        assertTrue(asset(u, "skin_64.png").sameAs(u.skin()));
        u.newSkin(0);
        assertTrue(asset(u, "skin.png").sameAs(u.skin()));
    }

    @Test
    public void galleryAcceptsOnlySkinSizes() throws Exception {
        EditorUser u = new EditorUser();
        Bitmap tall = EditorUser.texelSkin(64), wide = EditorUser.texelSkin(32);
        u.open(tall);
        assertTrue(tall.sameAs(u.skin()));
        u.open(wide);
        assertTrue(wide.sameAs(u.skin()));
        // A 32x32 image is refused with a toast, and the last accepted skin stays.
        u.open(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        assertEquals(u.activity.getString(R.string.no_image_format_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(wide.sameAs(u.skin()));
        // An answer whose image can no longer be read gives the restart message instead, again
        // keeping the skin.
        u.open(HubTest.goneFromGallery());
        assertEquals(u.activity.getString(R.string.re_start_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(wide.sameAs(u.skin()));
    }

    @Test
    public void saveWritesAPngThatReopensAsTheSameSkin() {
        EditorUser u = new EditorUser();
        u.stroke(5, 1);
        Bitmap skin = u.copy();
        // The "down" count before saving; the save is expected to raise it by exactly one.
        int shown = u.activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("down", 0);
        u.click(R.id.ivSave);
        assertEquals(u.activity.getString(R.string.save_msg), u.message());
        u.ok();
        File[] saved = new File(Environment.getExternalStorageDirectory(), Config.SAVE_FOLDER).listFiles();
        assertEquals(1, saved.length);
        // The toast names the folder and the saved file's name without its ".png" suffix.
        assertEquals(u.activity.getString(R.string.save_complete_msg) + "\n" + Config.SAVE_FOLDER + "/"
                + saved[0].getName().replace(".png", ""), ShadowToast.getTextOfLatestToast());
        // the ad after a save finds no fill and reaches its completion, which counts once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown + 1, u.activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("down", 0));

        // The skin is replaced first, so the reopen check below can only pass through the saved
        // file.
        u.newSkin(1);
        u.open(saved[0]);
        assertTrue(skin.sameAs(u.skin()));
    }

    @Test
    public void pickerOpensOnTheColourAndOkSetsIt() {
        EditorUser u = new EditorUser();
        u.click(R.id.faSelect);
        assertEquals(u.primary, ((ColorPicker) u.dialog().findViewById(R.id.colorPicker)).getColor());
        EditText hex = u.dialog().findViewById(R.id.etColor);
        // Masking off the alpha byte leaves the colour's 24 bits, shown as six upper-case hex
        // digits.
        assertEquals(String.format("%06X", u.primary & 0xFFFFFF), hex.getText().toString());
        hex.setText("3366CC");
        u.ok();
        // The six typed digits become an opaque colour, with alpha 0xFF added.
        assertEquals(0xFF3366CC, ((FloatingActionButton) u.activity.findViewById(R.id.faSelect)).getColorNormal());
        Bitmap before = u.copy();
        u.stroke(5, 1);
        // A stroke in the new colour changes only head texel 9,9.
        assertEquals(asList("9,9"), u.changedSince(before));
        assertEquals(0xFF3366CC, u.skin().getPixel(9, 9));
    }
}
