/*
 * Cuts a rectangular region out of a larger source bitmap, optionally mirrored horizontally, and
 * maps coordinates inside that region back to the source. draw() makes the cut-out only when it is
 * needed and holds it only through a soft reference, so it can be rebuilt after the garbage
 * collector clears it. getBitmap() returns null until draw() has run or after the reference is
 * cleared. The coordinate helpers use only the rectangle fields and need no cached bitmap.
 */
package tc.wo.mbseo.minecraftskin.models.pixels;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

import java.lang.ref.SoftReference;

public class BitmapModel {
	private SoftReference<Bitmap> softReferenceBitmap = null;//メインメモリからは参照されない。短命
	private Bitmap realBitmap;//※一度のみ作成。
	private int x, y, width, height, reversed = 0;

	public static Bitmap parse(Bitmap src, int x, int y, int width, int height) {
		return parse(src, x, y, width, height, 0);
	}

	/**
	 * Only reversed == 1 mirrors; any other value passes a null matrix, which gives a plain copy
	 * of the region.
	 */
	public static Bitmap parse(Bitmap src, int x, int y, int width, int height, int reversed) {
		Matrix matrix = null;
		if (reversed == 1) {
			matrix = new Matrix();
			matrix.preScale(-1f, 1f);
		}
		return Bitmap.createBitmap(src, x, y, width, height, matrix, false);
	}

	/**
	 * If the previous cut-out can still be reached, it is recycled before the new one replaces it.
	 */
	public void setBitmap(Bitmap bitmap) {
		if (softReferenceBitmap != null && softReferenceBitmap.get() != null) {
			softReferenceBitmap.get().recycle();
			softReferenceBitmap = null;
		}
		softReferenceBitmap = new SoftReference<Bitmap>(bitmap);
	}

	/**
	 * Recycles only the cached cut-out, never the source bitmap it was cut from.
	 */
	public void recycle() {
		Bitmap bitmap = getBitmap();
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	public BitmapModel(Bitmap realBitmap, int x, int y, int width, int height) {
		this.realBitmap = realBitmap;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		init();
	}

	public BitmapModel(Bitmap ralBitmap, int x, int y, int width, int height, int reversed) {
		this.realBitmap = ralBitmap;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.reversed = reversed;
		init();
	}

	private void init() {

	}

	/**
	 * Takes a point local to the rectangle and returns null outside it. When mirrored, x is
	 * flipped within the width: with width 4, x 0 gives pX 3, so the result is (this.x + 3, y +
	 * point.y).
	 */
	public Point pixelPointToRealPoint(Point point) {
		if (hitTestRealPoint(point) == false) {
			return null;
		} else {
			int pX = point.x;
			if (reversed == 1) {
				pX = width - 1 - point.x;
			}
			return new Point(x + pX, y + point.y);
		}
	}

	/**
	 * Checks local coordinates, 0 to width - 1 and 0 to height - 1, not source coordinates.
	 */
	public boolean hitTestRealPoint(Point point) {
		if (point.x >= 0 && point.x < width && point.y >= 0 && point.y < height) {
			return true;
		}
		return false;
	}

	/**
	 * Index i maps row by row to (x + i % width, y + i / width); with width 4, i = 5 gives (x + 1,
	 * y + 1). A zero area gives an empty array.
	 */
	public Point[] getRealAreaPoints() {
		int length = getWidth() * getHeight();
		Point[] points = new Point[length];
		while (--length > -1) {
			points[length] = new Point(x + (length % getWidth()), y + (length / getWidth()));
		}
		return points;
	}

	/**
	 * Pixels come out row by row, at index row * width + column.
	 */
	public static int[] bitmapToPixels(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int length = w * bitmap.getHeight();
		int[] pixels = new int[length];
		while (--length > -1) {
			pixels[length] = bitmap.getPixel(length % w, length / w);
		}
		return pixels;
	}

	/**
	 * Rebuilds the cut-out only when the soft reference is empty or has been cleared.
	 */
	public void draw() {
		if (getBitmap() == null) {
			setBitmap(parse(realBitmap, x, y, width, height, reversed));
		}
	}

	public Bitmap getBitmap() {
		if (softReferenceBitmap == null || softReferenceBitmap.get() == null) {
			return null;
		} else {
			return softReferenceBitmap.get();
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

}
