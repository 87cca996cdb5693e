package tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class JacketBackNewCharModel extends CharModel {

    public JacketBackNewCharModel(Bitmap skin) {
        super(skin, 8, 12);

        // Back view: the 8 by 12 face at x 32, y 36 of the jacket box, whose texture starts at x
        // 16, y 32.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 32, 36, 8, 12, 0, 0),
        });
    }
}
