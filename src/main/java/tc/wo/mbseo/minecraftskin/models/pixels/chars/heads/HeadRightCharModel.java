/*
 * Builds an 8 by 8 CharModel from one part: the 8 by 8 block at x 16, y 8 of the bitmap, drawn at
 * 0, 0.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.heads;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class HeadRightCharModel extends CharModel {

    public HeadRightCharModel(Bitmap bitmap) {
        super(bitmap, 8, 8);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        parts[0] = new DrawPixelsModel(bitmap, 16, 8, 8, 8, 0, 0);
        setParts(parts);
    }
}
