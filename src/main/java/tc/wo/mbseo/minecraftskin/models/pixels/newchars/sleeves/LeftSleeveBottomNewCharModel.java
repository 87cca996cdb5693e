package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftSleeveBottomNewCharModel extends CharModel {

    public LeftSleeveBottomNewCharModel(Bitmap skin) {
        super(skin, 4, 4);

        // Bottom view: the 4 by 4 face at x 56, y 48 of the left sleeve box, whose texture starts
        // at x 48, y 48.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 56, 48, 4, 4, 0, 0),
        });
    }
}
