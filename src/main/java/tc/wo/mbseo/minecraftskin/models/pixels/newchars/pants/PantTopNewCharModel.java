package tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class PantTopNewCharModel extends CharModel {

    public PantTopNewCharModel(Bitmap bitmap) {
        super(bitmap, 4, 4);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        // Top view: the 4 by 4 face at x 4, y 32 of the right pant box, whose texture starts at x
        // 0, y 32.
        parts[0] = new DrawPixelsModel(bitmap, 4, 32, 4, 4, 0, 0);
        setParts(parts);
    }
}
