package tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class PantBackNewCharModel extends CharModel {

    public PantBackNewCharModel(Bitmap bitmap) {
        super(bitmap, 4, 12);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        // Back view: the 4 by 12 face at x 12, y 36 of the right pant box, whose texture starts at
        // x 0, y 32.
        parts[0] = new DrawPixelsModel(bitmap, 12, 36, 4, 12, 0, 0);
        setParts(parts);
    }
}
