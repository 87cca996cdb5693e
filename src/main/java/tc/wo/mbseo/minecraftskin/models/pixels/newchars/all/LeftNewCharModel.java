/*
 * Composes an 8 by 32 CharModel from six regions. Each of three target spots gets a
 * NonTargetPixelsModel part and, three indices later, a DrawPixelsModel part.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;
import tc.wo.mbseo.minecraftskin.models.pixels.NonTargetPixelsModel;

public class LeftNewCharModel extends CharModel {

    public LeftNewCharModel(Bitmap bitmap) {
        super(bitmap, 8, 32);

        DrawPixelsModel[] parts = new DrawPixelsModel[6];
        parts[0] = new NonTargetPixelsModel(bitmap, 32, 8, 8, 8, 0, 0);
        // The 4-wide strips sit at x 2, leaving (8 - 4) / 2 = 2 columns on each side. The lower
        // strip ends at 20 + 12 = 32, the height given to the superclass.
        parts[1] = new NonTargetPixelsModel(bitmap, 40, 36, 4, 12, 2, 8);
        parts[2] = new NonTargetPixelsModel(bitmap, 0, 36, 4, 12, 2, 20);
        parts[3] = new DrawPixelsModel(bitmap, 0, 8, 8, 8, 0, 0);
        parts[4] = new DrawPixelsModel(bitmap, 40, 20, 4, 12, 2, 8);
        parts[5] = new DrawPixelsModel(bitmap, 0, 20, 4, 12, 2, 20);
        setParts(parts);
    }
}
