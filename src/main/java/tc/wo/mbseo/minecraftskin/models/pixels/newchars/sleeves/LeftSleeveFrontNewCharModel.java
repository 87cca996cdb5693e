package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftSleeveFrontNewCharModel extends CharModel {

    public LeftSleeveFrontNewCharModel(Bitmap skin) {
        super(skin, 4, 12);

        // Front view: the 4 by 12 face at x 52, y 52 of the left sleeve box, whose texture starts
        // at x 48, y 48.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 52, 52, 4, 12, 0, 0),
        });
    }
}
