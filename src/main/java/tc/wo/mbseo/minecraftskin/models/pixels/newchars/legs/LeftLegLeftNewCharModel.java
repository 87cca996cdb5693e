package tc.wo.mbseo.minecraftskin.models.pixels.newchars.legs;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftLegLeftNewCharModel extends CharModel {

    public LeftLegLeftNewCharModel(Bitmap bitmap) {
        super(bitmap, 4, 12);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        // Left view: the 4 by 12 face at x 24, y 52 of the left leg box, whose texture starts at x
        // 16, y 48.
        parts[0] = new DrawPixelsModel(bitmap, 24, 52, 4, 12, 0, 0);
        setParts(parts);
    }
}
