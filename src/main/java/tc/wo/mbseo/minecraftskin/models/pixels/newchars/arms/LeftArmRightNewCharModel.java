package tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftArmRightNewCharModel extends CharModel {

    public LeftArmRightNewCharModel(Bitmap skin) {
        super(skin, 4, 12);

        // Right view: the 4 by 12 face at x 32, y 52 of the left arm box, whose texture starts at x
        // 32, y 48. The trailing 1 mirrors it.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 32, 52, 4, 12, 0, 0, 1),
        });
    }
}
