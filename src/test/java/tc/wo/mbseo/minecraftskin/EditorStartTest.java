/*
 * Starts the launcher activity directly and checks that the board opens on the 64x32 default skin.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorStartTest {

    @Test
    public void launcherShowsEditorWithDefaultSkin() {
        MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class).setup().get();
        BoardPixelScreen screen = activity.findViewById(R.id.bsScreen);
        // The board's real image is the skin itself, so its size and pixels are checked in skin
        // texels, not on screen.
        Bitmap skin = screen.getRealImage();
        assertEquals(64, skin.getWidth());
        assertEquals(32, skin.getHeight());
        // the default skin's head is painted, its hat layer is clear
        assertNotEquals(Color.TRANSPARENT, skin.getPixel(8, 8));
        assertEquals(Color.TRANSPARENT, skin.getPixel(40, 8));
    }
}
