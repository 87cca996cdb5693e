/*
 * Builds a 4 by 12 CharModel from one part: the 4 by 12 strip at x 8, y 20 of the bitmap, drawn at
 * 0, 0.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.legs;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LegLeftCharModel extends CharModel {

    public LegLeftCharModel(Bitmap bitmap) {
        super(bitmap, 4, 12);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        parts[0] = new DrawPixelsModel(bitmap, 8, 20, 4, 12, 0, 0);
        setParts(parts);
    }
}
