/*
 * Builds a 4 by 12 CharModel from the 4 by 12 strip at x 0, y 20, drawn at 0, 0. Unlike the other
 * single-face parts, it passes a trailing 1.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.legs;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LegRightCharModel extends CharModel {

    public LegRightCharModel(Bitmap bitmap) {
        super(bitmap, 4, 12);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        parts[0] = new DrawPixelsModel(bitmap, 0, 20, 4, 12, 0, 0, 1);
        setParts(parts);
    }
}
