/*
 * Builds the front view on a 16 by 32 grid. Compared with the back view, the mirrored copies are
 * on the other side: here the arm at grid x 12 and the leg at grid x 8 are flipped. Example: grid
 * (12, 9) hits the mirrored arm at local (0, 1), which gives source (47, 21).
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;
import tc.wo.mbseo.minecraftskin.models.pixels.NonTargetPixelsModel;

public class FrontCharModel extends CharModel {

	public FrontCharModel(Bitmap realImage) {
		super(realImage, 16, 32);//キャラが扱う座標の最小単位。実際の座標と変換させて使う
		setParts(new DrawPixelsModel[]{
				new NonTargetPixelsModel(realImage, 40, 8, 8, 8, 4, 0),//head over
				new DrawPixelsModel(realImage, 8, 8, 8, 8, 4, 0),//head
				new DrawPixelsModel(realImage, 20, 20, 8, 12, 4, 8),//body
				new DrawPixelsModel(realImage, 44, 20, 4, 12, 0, 8),//右腕(画像側から見て左)
				new DrawPixelsModel(realImage, 44, 20, 4, 12, 12, 8, 1),//左腕(画像側から見て右)
				new DrawPixelsModel(realImage, 4, 20, 4, 12, 4, 20),//右足
				new DrawPixelsModel(realImage, 4, 20, 4, 12, 8, 20, 1),//左足
		});
	}
}
