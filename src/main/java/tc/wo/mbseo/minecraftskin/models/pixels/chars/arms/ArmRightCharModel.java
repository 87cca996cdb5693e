package tc.wo.mbseo.minecraftskin.models.pixels.chars.arms;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class ArmRightCharModel extends CharModel {

    public ArmRightCharModel(Bitmap skin) {
        super(skin, 4, 12);

        // The trailing 1 is the reversed flag; ArmSpreadCharModel's x 40 strip omits it.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 40, 20, 4, 12, 0, 0, 1),
        });
    }
}
