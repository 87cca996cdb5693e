/*
 * Unfolds six 8 by 8 hat regions of the skin into one 32 by 16 image. Four side faces run along
 * the lower row and two pieces sit above.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.hat;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class HatSpreadCharModel extends CharModel {

    public HatSpreadCharModel(Bitmap skin) {
        super(skin, 32, 16);

        // Column offsets step by the 8 pixel face width, so four faces span the 32 pixel canvas
        // width.
        final int right = 0;
        final int front = 8;
        final int left = 16;
        final int back = 24;

        // Row offsets: the upper pieces take rows 0 to 8 and the side faces take rows 8 to 16.
        final int bottom = 8;
        final int top = 0;


        // The side faces come from x 32, 40, 48 and 56 at y 8. The upper pieces come from 40,0 and
        // 48,0 and sit over the front and left columns, 8 and 16.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 32, 8, 8, 8, right, bottom),
                new DrawPixelsModel(skin, 40, 8, 8, 8, front, bottom),
                new DrawPixelsModel(skin, 48, 8, 8, 8, left, bottom),
                new DrawPixelsModel(skin, 56, 8, 8, 8, back, bottom),
                new DrawPixelsModel(skin, 40, 0, 8, 8, front, top),
                new DrawPixelsModel(skin, 48, 0, 8, 8, left, top),
        });
    }
}
