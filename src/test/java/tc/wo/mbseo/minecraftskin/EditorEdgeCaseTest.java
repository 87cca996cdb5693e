/*
 * Checks the skin editor's edge cases through the EditorUser helpers. Each test picks a skin size
 * and a view, copies the skin, acts, and compares the texels that changed, as "x,y" strings,
 * through changedSince. The cases are bottom faces, pointer ids, two-finger turns past upright,
 * touches just off the figure, a texel shown twice, and the new-skin dialog. twoFingers builds
 * two-pointer MotionEvents that are sent straight to the screen view for the pan and turn cases.
 */
package tc.wo.mbseo.minecraftskin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor's edge cases: bottom faces, pointer ids, turns past upright, touches just off the
 * figure, texels shown twice and the new-skin dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorEdgeCaseTest {

    @Test
    public void bottomOfEitherLegIsItsBottomFace() {
        EditorUser u = new EditorUser();
        u.newSkin(1);
        // Each of the two views shows one leg's bottom face: the same touch hits texel (9, 18) in
        // the first and (25, 50) in the second.
        u.view(5, 5);
        Bitmap before = u.copy();
        u.stroke(1, 2);
        assertEquals(asList("9,18"), u.changedSince(before));
        u.view(6, 5);
        before = u.copy();
        u.stroke(1, 2);
        assertEquals(asList("25,50"), u.changedSince(before));
    }

    private static MotionEvent twoFingers(int action, float x, float y) {
        // Puts the second finger 100 pixels to the right at the same height.
        return twoFingers(action, x, y, x + 100, y);
    }

    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        PointerProperties[] ids = {new PointerProperties(), new PointerProperties()};
        PointerCoords[] at = {new PointerCoords(), new PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i + 1; // the first finger (id 0) is already up
            at[i].x = i == 0 ? x0 : x1;
            at[i].y = i == 0 ? y0 : y1;
        }
        // Arguments after the coordinates: meta 0, buttons 0, x and y precision 1, then device,
        // edge flags, source and flags all 0; the action carries no pointer index.
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twoFingersPanWhateverTheirPointerIds() {
        EditorUser u = new EditorUser();
        Bitmap before = u.copy();
        // Records the pan origin so that the shift can be compared.
        float x = u.data().getX(), y = u.data().getY();
        u.touch(MotionEvent.ACTION_DOWN, 5.5f, 1.5f);
        u.screen.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100));
        // Both fingers move by (+30, −10), so the pan must follow that amount even though the ids
        // are 1 and 2.
        u.screen.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 130, 90));
        u.touch(MotionEvent.ACTION_UP, 5.5f, 1.5f);
        assertEquals(x + 30, u.data().getX(), 1e-3);
        assertEquals(y - 10, u.data().getY(), 1e-3);
        // The finger that went down and up over the head paints nothing, since the two-finger
        // moves in between count as a pan.
        assertEquals(asList(), u.changedSince(before));
    }

    @Test
    public void twoFingersTurningPastUprightTurnTheViewALittle() {
        EditorUser u = new EditorUser();
        // Each pair is 100 pixels apart vertically with a 1-pixel lean, about 0.01 rad either side
        // of upright; passing upright turns the view by only 0.02 rad, read as −0.02.
        u.screen.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 99, 200));
        u.screen.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 101, 200));
        assertEquals(-0.02, u.data().getRadian(), 1e-3);
    }

    @Test
    public void touchJustLeftOfOrAboveTheFigurePaintsNothing() {
        EditorUser u = new EditorUser();
        Bitmap before = u.copy();
        // Casting −0.1 to int gives 0, so these touches check that a point just outside is not
        // taken as the first cell.
        u.touch(MotionEvent.ACTION_DOWN, -.1f, 10.5f); // left of the right arm
        u.touch(MotionEvent.ACTION_UP, -.1f, 10.5f);
        u.touch(MotionEvent.ACTION_DOWN, 6.5f, -.1f); // above the head
        u.touch(MotionEvent.ACTION_UP, 6.5f, -.1f);
        assertEquals(asList(), u.changedSince(before));
    }

    @Test
    public void shadowShadesATexelShownTwiceOnlyOnce() {
        EditorUser u = new EditorUser();
        // Shading the arm's front alone, with each texel shown once, gives the single-shade value
        // kept in once.
        u.view(4, 0); // the arm's front, each texel once
        u.click(R.id.faShadow);
        int once = u.skin().getPixel(44, 20);
        u.click(R.id.ivRollback);
        // After undo, the whole front shows texel (44, 20) on both arms, but it must still be
        // shaded once.
        u.view(0, 0); // the whole front shows it as both arms
        u.click(R.id.faShadow);
        assertEquals(once, u.skin().getPixel(44, 20));
    }

    @Test
    public void newSkinOffersTheCurrentSizeWhateverTheDirection() {
        EditorUser u = new EditorUser();
        u.view(0, 3);
        u.click(R.id.ivNewPage);
        u.ok();
        // After the view is turned to the back, the size list still checks position 0, the size of
        // the skin in use.
        assertEquals(0, u.dialog().getListView().getCheckedItemPosition());
    }
}
