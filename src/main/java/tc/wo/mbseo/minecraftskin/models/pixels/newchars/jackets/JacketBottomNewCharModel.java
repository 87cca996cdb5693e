package tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class JacketBottomNewCharModel extends CharModel {

    public JacketBottomNewCharModel(Bitmap skin) {
        super(skin, 8, 4);

        // Bottom view: the 8 by 4 face at x 28, y 32 of the jacket box, whose texture starts at x
        // 16, y 32.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 28, 32, 8, 4, 0, 0),
        });
    }
}
