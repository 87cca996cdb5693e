package tc.wo.mbseo.minecraftskin.models.pixels.newchars.legs;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftLegTopNewCharModel extends CharModel {

    public LeftLegTopNewCharModel(Bitmap bitmap) {
        super(bitmap, 4, 4);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        // Top view: the 4 by 4 face at x 20, y 48 of the left leg box, whose texture starts at x
        // 16, y 48.
        parts[0] = new DrawPixelsModel(bitmap, 20, 48, 4, 4, 0, 0);
        setParts(parts);
    }
}
