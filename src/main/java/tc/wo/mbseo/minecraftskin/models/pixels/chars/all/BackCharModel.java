/*
 * Builds the back view on a 16 by 32 grid: head and overlay at the top, then the body with an arm
 * on either side, then the legs. The overlay comes first, so it is painted last over the head, but
 * taps pass through to the head.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;
import tc.wo.mbseo.minecraftskin.models.pixels.NonTargetPixelsModel;

public class BackCharModel extends CharModel {

	public BackCharModel(Bitmap realImage) {
		super(realImage, 16, 32);//キャラが扱う座標の最小単位。実際の座標と変換させて使う
		// Both arms share one source region, and so do both legs; one copy of each is mirrored.
		setParts(new DrawPixelsModel[]{
				new NonTargetPixelsModel(realImage, 56, 8, 8, 8, 4, 0),//head over
				new DrawPixelsModel(realImage, 24, 8, 8, 8, 4, 0),//head
				new DrawPixelsModel(realImage, 32, 20, 8, 12, 4, 8),//body
				new DrawPixelsModel(realImage, 52, 20, 4, 12, 0, 8, 1),//右腕(画像側から見て左)
				new DrawPixelsModel(realImage, 52, 20, 4, 12, 12, 8),//左腕(画像側から見て右)
				new DrawPixelsModel(realImage, 12, 20, 4, 12, 4, 20, 1),//右足
				new DrawPixelsModel(realImage, 12, 20, 4, 12, 8, 20),//左足
		});
	}
}
