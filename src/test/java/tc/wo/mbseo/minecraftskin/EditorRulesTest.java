/*
 * Checks the camera and tool rules the editor rests on. One test compares, for each part, the
 * texels of the all-faces view with the union of the six single-face views. Another paints under a
 * finger on a zoomed, shifted board and checks that the painted texel is the one drawn there. A
 * third checks that fill and eyedropper change nothing on empty or clear places, and that the
 * light tool shades a cell again only when the finger comes back to it.
 */
package tc.wo.mbseo.minecraftskin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;

import com.github.clans.fab.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

import tc.wo.mbseo.minecraftskin.cameras.BasePixelCamera;
import tc.wo.mbseo.minecraftskin.cameras.PixelCamera;
import tc.wo.mbseo.minecraftskin.cameras.PixelNewCamera;

/** The rules the tools rest on: which texels a view shows, where, and the tools' quiet cases. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {

    /**
     * Collects the skin texels a camera maps into the given part and directions as sorted "x,y"
     * strings; the set drops a texel shared by two faces, so views are compared as sets.
     */
    private static Set<String> shown(BasePixelCamera camera, int type, int... dests) {
        Set<String> texels = new TreeSet<>();
        for (int dest : dests) {
            for (Point p : camera.getCharPixelData(type, dest).getRealAreaPoints()) texels.add(p.x + "," + p.y);
        }
        return texels;
    }

    @Test
    public void eachPartsSixFacesTogetherAreItsSpread() {
        BasePixelCamera old = new PixelCamera(EditorUser.texelSkin(32)), now = new PixelNewCamera(EditorUser.texelSkin(64));
        // Types run 1..12 on the 64x64 layout, but only 1..5 are checked on the 64x32 layout.
        for (int type = 1; type < 13; type++) {
            if (type < 6) assertEquals("64x32 part " + type, shown(old, type, 6), shown(old, type, 0, 1, 2, 3, 4, 5));
            assertEquals("64x64 part " + type, shown(now, type, 6), shown(now, type, 0, 1, 2, 3, 4, 5));
        }
    }

    @Test
    public void theTexelDrawnUnderAFingerIsTheOneItPaints() throws Exception {
        EditorUser u = new EditorUser();
        u.open(EditorUser.texelSkin(32));
        u.click(R.id.faZoomIn);
        u.click(R.id.faMove);
        u.touch(MotionEvent.ACTION_DOWN, 0, 0);
        // Shifting by 1.3 and .6 cells moves the grid off whole cells, so the touch mapping must
        // handle fractional offsets.
        u.touch(MotionEvent.ACTION_MOVE, 1.3f, .6f); // by part of a cell
        u.touch(MotionEvent.ACTION_UP, 0, 0);
        u.click(R.id.faBrush);
        // The board is rendered once, before any stroke; each texel of the texel skin has its own
        // colour, so the colour seen at a cell's centre names the texel drawn there.
        Bitmap screen = Bitmap.createBitmap(u.screen.getWidth(), u.screen.getHeight(), Bitmap.Config.ARGB_8888);
        u.screen.draw(new Canvas(screen));
        // the arms, the left one mirrored, and the legs, the left one mirrored
        for (int[] cell : new int[][] {{1, 9}, {13, 10}, {5, 25}, {10, 27}}) {
            Bitmap before = u.copy();
            u.stroke(cell[0], cell[1]);
            // Each stroke is expected to change a single texel; its "x,y" is parsed back to
            // compare its old colour with the rendered pixel.
            String[] texel = u.changedSince(before).get(0).split(",");
            assertEquals(screen.getPixel((int) u.screenX(cell[0] + .5f), (int) u.screenY(cell[1] + .5f)),
                    before.getPixel(Integer.parseInt(texel[0]), Integer.parseInt(texel[1])));
        }
    }

    @Test
    public void toolsPassOverEmptyPlacesAndShadeAgainOnlyOnReturn() {
        EditorUser u = new EditorUser();
        Bitmap before = u.copy();
        u.click(R.id.faFill);
        u.stroke(0, 0); // no part at the whole front's top-left corner
        u.click(R.id.faSpoid);
        u.view(1, 0); // the clear hat
        u.stroke(3, 3);
        assertEquals(u.primary, ((FloatingActionButton) u.activity.findViewById(R.id.faSelect)).getColorNormal());

        u.view(0, 0);
        u.click(R.id.faLight);
        // The repeated first (5,1) must shade only once, the move to (6,1) shades 10,9, and the
        // return shades 9,9 a second time, which is why the expected colour of 9,9 is lighter than
        // that of 10,9.
        u.stroke(5, 1, 5, 1, 6, 1, 5, 1); // resting on head cell (5, 1) once, coming back to it
        // Since this list covers every change since the start, it also proves the fill and the
        // eyedropper strokes changed nothing.
        assertEquals(asList("9,9", "10,9"), u.changedSince(before));
        assertEquals(Color.rgb(255, 219, 176), u.skin().getPixel(9, 9));
        assertEquals(Color.rgb(255, 206, 165), u.skin().getPixel(10, 9));
    }
}
