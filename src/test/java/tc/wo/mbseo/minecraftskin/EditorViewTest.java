/*
 * Checks what the board shows. Every part and direction can be chosen and drawn on a 64x64 skin.
 * Each zoom step scales the cell size by 1.1, and the fix button restores the fitted size and
 * position. The eye button hides the tool groups and then restores them.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the editor shows: parts and directions, zoom, centring and the tool buttons. */
@RunWith(RobolectricTestRunner.class)
public class EditorViewTest {

    @Test
    public void everyPartAndDirectionOfA64x64SkinOpens() {
        EditorUser u = new EditorUser();
        // The 64x64 skin is chosen; its part list holds the 13 entries checked at the end.
        u.newSkin(1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(u.screen.getWidth(), u.screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int type = 0; type < 13; type++) {
            u.click(R.id.ivCameraType);
            u.choose(type);
            for (int dest = 0; dest < 7; dest++) {
                u.click(R.id.ivRotation);
                u.choose(dest);
                assertEquals(type, u.screen.getCameraViewType());
                assertEquals(dest, u.screen.getCameraViewDest());
                // Drawing each view into an off-screen canvas runs the board's drawing for every
                // part and direction, so any exception fails the test.
                u.screen.draw(canvas);
            }
        }
        u.click(R.id.ivCameraType);
        assertEquals(13, u.dialog().getListView().getCount());
    }

    @Test
    public void zoomAndRecentre() {
        EditorUser u = new EditorUser();
        float fit = u.data().getPixelSize(), x = u.data().getX(), y = u.data().getY();
        u.click(R.id.faZoomIn);
        assertEquals(fit * 1.1f, u.data().getPixelSize(), 1e-3);
        u.click(R.id.faZoomOut);
        u.click(R.id.faZoomOut);
        // One step in and two out: fit × 1.1 ÷ 1.1 ÷ 1.1 = fit ÷ 1.1.
        assertEquals(fit / 1.1f, u.data().getPixelSize(), 1e-3);
        u.click(R.id.faZoomIn);
        u.click(R.id.faZoomIn);
        // Two more steps in leave fit × 1.1 before the fix button resets the size and origin.
        u.click(R.id.faFix);
        assertEquals(fit, u.data().getPixelSize(), 1e-3);
        assertEquals(x, u.data().getX(), 1e-3);
        assertEquals(y, u.data().getY(), 1e-3);
    }

    @Test
    public void eyeHidesAndShowsTheTools() {
        EditorUser u = new EditorUser();
        int[] tools = {R.id.famDraw, R.id.famShadow, R.id.famMove, R.id.faFragment};
        u.click(R.id.faEye);
        for (int id : tools) assertEquals(View.GONE, u.activity.findViewById(id).getVisibility());
        // The eye button shows at half opacity while the tools are hidden.
        assertEquals(.5f, u.activity.findViewById(R.id.faEye).getAlpha(), 0);
        u.click(R.id.faEye);
        for (int id : tools) assertEquals(View.VISIBLE, u.activity.findViewById(id).getVisibility());
        assertEquals(1f, u.activity.findViewById(R.id.faEye).getAlpha(), 0);
    }
}
