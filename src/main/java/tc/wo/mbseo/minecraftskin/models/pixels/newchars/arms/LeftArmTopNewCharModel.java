package tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftArmTopNewCharModel extends CharModel {

    public LeftArmTopNewCharModel(Bitmap skin) {
        super(skin, 4, 4);

        // Top view: the 4 by 4 face at x 36, y 48 of the left arm box, whose texture starts at x
        // 32, y 48.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 36, 48, 4, 4, 0, 0),
        });
    }
}
