/*
 * A source-image region that also has a place, drawX and drawY, on a character grid. Grid points
 * are shifted by that place before the inherited mapping runs. Drawing builds the cut-out, then
 * scales it onto the canvas using the view offsets and scale from ScreenDrawData, and can outline
 * it as a guide.
 */
package tc.wo.mbseo.minecraftskin.models.pixels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import tc.wo.mbseo.minecraftskin.models.datas.ScreenDrawData;

public class DrawPixelsModel extends BitmapModel {
	private int drawX, drawY;

	public DrawPixelsModel(Bitmap bitmap, int x, int y, int width, int height, int drawX, int drawY) {
		super(bitmap, x, y, width, height);
		this.drawX = drawX;
		this.drawY = drawY;
	}

	public DrawPixelsModel(Bitmap realBitmap, int x, int y, int width, int height, int drawX, int drawY, int reversed) {
		super(realBitmap, x, y, width, height, reversed);
		this.drawX = drawX;
		this.drawY = drawY;
	}

	/**
	 * Example: a part at source (20, 20) drawn at (4, 8); grid (5, 10) becomes local (1, 2), then
	 * source (21, 22).
	 */
	public Point pixelPointToRealPoint(Point point) {
		return super.pixelPointToRealPoint(new Point(point.x - drawX, point.y - drawY));
	}

	public void draw(Canvas canvas, ScreenDrawData data) {
		// This call makes sure the cut-out exists before getBitmap() is read on the next line.
		super.draw();
		draw(canvas, drawX, drawY, getBitmap(), data);
	}

	/**
	 * Translation runs before scaling, so the offsets are in grid units: drawX 4, screen x 0, char
	 * x 2 and scale 10 put the bitmap at x 60.
	 */
	public static void draw(Canvas canvas, int drawX, int drawY, Bitmap bitmap, ScreenDrawData data) {
		float s = data.getScale();
		float drawX2 = drawX + data.getScreenX() + data.getCharX();
		float drawY2 = drawY + data.getScreenY() + data.getCharY();
		// The guide uses data.getX() and getPixelSize() instead of the screen offset, and its size
		// uses getScale().
		float guideDrawX = data.getX() + (drawX + data.getCharX()) * (data.getPixelSize());
		float guideDrawY = data.getY() + (drawY + data.getCharY()) * (data.getPixelSize());
		Matrix matrix = new Matrix();
		//単位行列
		matrix.postTranslate(drawX2, drawY2);//座標の移動
		matrix.postScale(s, s);
		canvas.drawBitmap(bitmap, matrix, data.getPaint());
		if (data.isbGuide() == true) {//ガイドの場合はガイドサイズに合わせて変換
			Paint paint = new Paint();
			paint.setColor(Color.parseColor("#021888"));
			paint.setStrokeWidth(1);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(guideDrawX, guideDrawY, guideDrawX + bitmap.getWidth() * data.getScale(), guideDrawY + bitmap.getHeight() * data.getScale(), paint);
		}
	}

	/**
	 * Same row-by-row order as getRealAreaPoints, but offset by the part's grid place instead of
	 * its source position.
	 */
	public Point[] getCharAreaPoints() {
		int length = getWidth() * getHeight();
		Point[] points = new Point[length];
		while (--length > -1) {
			points[length] = new Point(drawX + (length % getWidth()), drawY + (length / getWidth()));
		}
		return points;
	}

	public int getDrawX() {
		return drawX;
	}

	public int getDrawY() {
		return drawY;
	}
}
