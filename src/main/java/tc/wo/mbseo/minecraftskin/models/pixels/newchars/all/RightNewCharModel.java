/*
 * Composes an 8 by 32 CharModel from six regions. Each of three target spots gets a
 * NonTargetPixelsModel part and, three indices later, a DrawPixelsModel part.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;
import tc.wo.mbseo.minecraftskin.models.pixels.NonTargetPixelsModel;

public class RightNewCharModel extends CharModel {

    public RightNewCharModel(Bitmap bitmap) {
        super(bitmap, 8, 32);

        DrawPixelsModel[] parts = new DrawPixelsModel[6];
        parts[0] = new NonTargetPixelsModel(bitmap, 48, 8, 8, 8, 0, 0);
        // Same target spots as LeftNewCharModel, with strips centred at x 2. Here every strip is
        // read from row 52, and the drawn 8 by 8 block comes from x 16, y 8.
        parts[1] = new NonTargetPixelsModel(bitmap, 56, 52, 4, 12, 2, 8);
        parts[2] = new NonTargetPixelsModel(bitmap, 8, 52, 4, 12, 2, 20);
        parts[3] = new DrawPixelsModel(bitmap, 16, 8, 8, 8, 0, 0);
        parts[4] = new DrawPixelsModel(bitmap, 40, 52, 4, 12, 2, 8);
        parts[5] = new DrawPixelsModel(bitmap, 24, 52, 4, 12, 2, 20);
        setParts(parts);
    }
}
