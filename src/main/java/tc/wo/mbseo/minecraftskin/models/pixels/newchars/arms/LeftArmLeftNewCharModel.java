package tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftArmLeftNewCharModel extends CharModel {

    public LeftArmLeftNewCharModel(Bitmap skin) {
        super(skin, 4, 12);

        // Left view: the 4 by 12 face at x 40, y 52 of the left arm box, whose texture starts at x
        // 32, y 48.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 40, 52, 4, 12, 0, 0),
        });
    }
}
