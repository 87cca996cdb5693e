package tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class JacketLeftNewCharModel extends CharModel {

    public JacketLeftNewCharModel(Bitmap skin) {
        super(skin, 4, 12);

        // Left view: the 4 by 12 face at x 16, y 36 of the jacket box, whose texture starts at x
        // 16, y 32.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 16, 36, 4, 12, 0, 0),
        });
    }
}
