/*
 * Builds the top view on a 16 by 8 grid: the head top and its overlay centered at grid x 4, and a
 * 4 by 4 arm top on each side at grid y 2. Both arm tops use the same source region, and neither
 * is mirrored.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;
import tc.wo.mbseo.minecraftskin.models.pixels.NonTargetPixelsModel;

public class TopCharModel extends CharModel {

	public TopCharModel(Bitmap realImage) {
		super(realImage, 16, 8);//キャラが扱う座標の最小単位。実際の座標と変換させて使う
		setParts(new DrawPixelsModel[]{
				new NonTargetPixelsModel(realImage, 40, 0, 8, 8, 4, 0),//head over
				new DrawPixelsModel(realImage, 8, 0, 8, 8, 4, 0),//head
				new DrawPixelsModel(realImage, 44, 16, 4, 4, 0, 2),//右腕(画像側から見て左)
				new DrawPixelsModel(realImage, 44, 16, 4, 4, 12, 2),//左腕(画像側から見て右)
		});
	}
}
