package tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftArmFrontNewCharModel extends CharModel {

    public LeftArmFrontNewCharModel(Bitmap skin) {
        super(skin, 4, 12);

        // Front view: the 4 by 12 face at x 36, y 52 of the left arm box, whose texture starts at x
        // 32, y 48.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 36, 52, 4, 12, 0, 0),
        });
    }
}
