package tc.wo.mbseo.minecraftskin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static tc.wo.mbseo.minecraftskin.EditorUser.texels;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.github.clans.fab.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawing tools on the texels of both skin sizes, seen from several parts and directions. */
@RunWith(RobolectricTestRunner.class)
public class EditorDrawTest {

    @Test
    public void brushPaintsTheTouchedTexels() {
        EditorUser u = new EditorUser();
        Bitmap before = u.copy();
        // 64x32 from the front: the head, then the left arm, the right arm's texels mirrored
        u.stroke(5, 1, 12, 8);
        assertEquals(asList("9,9", "47,20"), u.changedSince(before));
        assertEquals(u.primary, u.skin().getPixel(47, 20));

        // 64x64: the left arm seen from its right side, mirrored
        u.newSkin(1);
        u.view(4, 1);
        before = u.copy();
        u.stroke(0, 0);
        assertEquals(asList("35,52"), u.changedSince(before));
    }

    @Test
    public void eraserClearsTheTouchedTexel() {
        EditorUser u = new EditorUser();
        u.newSkin(1);
        u.view(2, 3); // the body from behind
        u.click(R.id.faRemover);
        Bitmap before = u.copy();
        u.stroke(1, 2);
        assertEquals(asList("33,22"), u.changedSince(before));
        assertEquals(Color.TRANSPARENT, u.skin().getPixel(33, 22));
    }

    @Test
    public void fillPaintsTheWholeTouchedFace() {
        EditorUser u = new EditorUser();
        u.click(R.id.faFill);
        Bitmap before = u.copy();
        u.stroke(6, 12); // the body's front
        assertEquals(texels(20, 20, 8, 12), u.changedSince(before));

        u.newSkin(1); // closes the panel, which picks the brush
        u.view(0, 3); // from behind, the left arm is on the left
        u.click(R.id.faFill);
        before = u.copy();
        u.stroke(1, 9);
        assertEquals(texels(44, 52, 4, 12), u.changedSince(before));
        assertEquals(u.primary, u.skin().getPixel(47, 63));
    }

    @Test
    public void lightenAndDarkenShadeTheTouchedTexels() {
        EditorUser u = new EditorUser();
        Bitmap before = u.copy();
        u.click(R.id.faLight);
        u.stroke(5, 1);
        u.click(R.id.faDark);
        u.stroke(6, 1);
        assertEquals(asList("9,9", "10,9"), u.changedSince(before));
        // 0xF2C29B: each channel times 1 + 0.2 / 3, or 1 - (1 - 1 / 1.2) / 3, at most 255
        assertEquals(Color.rgb(255, 206, 165), u.skin().getPixel(9, 9));
        assertEquals(Color.rgb(228, 183, 146), u.skin().getPixel(10, 9));
    }

    @Test
    public void moveShiftsTheFigureUnderTheFinger() {
        EditorUser u = new EditorUser();
        float x = u.screenX(8.5f), y = u.screenY(4.5f); // over head cell (8, 4)
        Bitmap before = u.copy();
        u.click(R.id.faMove);
        u.touch(MotionEvent.ACTION_DOWN, 0, 0);
        u.touch(MotionEvent.ACTION_MOVE, 3, 2);
        u.touch(MotionEvent.ACTION_UP, 0, 0);
        assertEquals(asList(), u.changedSince(before));

        u.click(R.id.faBrush);
        u.screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        u.screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(asList("9,10"), u.changedSince(before)); // now cell (5, 2)
    }

    @Test
    public void undoRestoresStrokeByStroke() {
        EditorUser u = new EditorUser();
        Bitmap before = u.copy();
        u.stroke(0, 8, 15, 8); // both arms: texel (44, 20) twice
        Bitmap first = u.copy();
        u.stroke(5, 1);
        u.click(R.id.ivRollback);
        assertEquals(asList(), u.changedSince(first));
        u.click(R.id.ivRollback);
        assertEquals(asList(), u.changedSince(before));
        u.click(R.id.ivRollback);
        assertEquals(asList(), u.changedSince(before));
    }

    @Test
    public void eyedropperColourBecomesTheDrawingColour() {
        EditorUser u = new EditorUser();
        int leg = u.skin().getPixel(5, 25);
        u.click(R.id.faSpoid);
        Bitmap before = u.copy();
        u.stroke(5, 25);
        assertEquals(asList(), u.changedSince(before));
        assertEquals(leg, ((FloatingActionButton) u.activity.findViewById(R.id.faSelect)).getColorNormal());

        u.click(R.id.faBrush);
        u.stroke(5, 1);
        assertEquals(leg, u.skin().getPixel(9, 9));
    }

    @Test
    public void shadowShadesTheTexelsOfTheView() {
        EditorUser u = new EditorUser();
        Bitmap before = u.copy();
        u.click(R.id.faShadow);
        // the front of head, body, arm and leg; the clear hat is left as it is
        assertEquals(texels(8, 8, 8, 8, 4, 20, 4, 12, 20, 20, 8, 12, 44, 20, 4, 12), u.changedSince(before));
        // 0xF2C29B under shadow.png's grey 0x60: each channel times 1 - (1 - 2 * 0x60 / 255) / 3
        assertEquals(Color.rgb(222, 178, 142), u.skin().getPixel(9, 9));

        u.newSkin(1);
        u.view(0, 3);
        before = u.copy();
        u.click(R.id.faShadow); // shadow_64.png
        assertEquals(texels(24, 8, 8, 8, 12, 20, 4, 12, 32, 20, 8, 12, 52, 20, 4, 12, 28, 52, 4, 12, 44, 52, 4, 12),
                u.changedSince(before));
    }
}
