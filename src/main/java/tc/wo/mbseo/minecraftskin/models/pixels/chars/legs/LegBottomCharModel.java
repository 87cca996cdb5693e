/*
 * Builds a 4 by 4 CharModel from one part: the 4 by 4 block at x 8, y 16 of the bitmap, drawn at
 * 0, 0.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.legs;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LegBottomCharModel extends CharModel {

    public LegBottomCharModel(Bitmap bitmap) {
        super(bitmap, 4, 4);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        parts[0] = new DrawPixelsModel(bitmap, 8, 16, 4, 4, 0, 0);
        setParts(parts);
    }
}
