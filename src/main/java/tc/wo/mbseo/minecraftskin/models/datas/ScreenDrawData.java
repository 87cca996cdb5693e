/*
 * Holds the view state for drawing a pixel canvas: pan offset x/y, scale, rotation in radians, the
 * character's origin charX/charY, the unscaled pixel size, a guide flag and one Paint. Both
 * constructors set position and scale and then call init, which builds the Paint.
 * localPointToPixelPoint reads scale, pixelSize, the pan offset and the character origin together
 * to turn a screen point into a cell of the character grid.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

import android.graphics.Paint;
import android.graphics.Point;

public class ScreenDrawData {

    private Paint paint;

    /**
     * Defaults of 1 keep the divisions in localPointToPixelPoint and getScreenX/Y finite before
     * any setter runs.
     */
    private float scale = 1;
    private float x = 0, y = 0;

    private int charX = 0, charY = 0;
    private float pixelSize = 1;

    private boolean bGuide = true;

    private double radian = 0;

    public ScreenDrawData() {
        setX(0);
        setY(0);
        setScale(scale);
        init();
    }

    public ScreenDrawData(float x, float y, float scale) {
        setX(x);
        setY(y);
        setScale(scale);
        init();
    }

    /**
     * Anti-aliasing and bitmap filtering are off, so each enlarged pixel draws as a hard-edged
     * block instead of being blurred.
     */
    protected void init() {
        paint = new Paint();
        paint.setAntiAlias(false);
        paint.setDither(true);
        paint.setFilterBitmap(false);
    }

    public Point localPointToPixelPoint(Point point) {
        // 실제 화면 좌표를 스케일과 픽셀 크기로 나눈 값이 스크린 픽셀 값임
        // 현재 보고있는 화면의 그림 시작 위치를 빼줘야함...
        int screenX = (int) Math.floor(point.x / scale / pixelSize - getScreenX() - getCharX());
        // Example: point.x 200, scale 2, pixelSize 5 gives 20. Subtract x 10 / 2 = 5 and charX 3
        // to get 12. Rounding down keeps points left of or above the character negative.
        int screenY = (int) Math.floor(point.y / scale / pixelSize - getScreenY() - getCharY());

        return new Point(screenX, screenY);
    }

    /**
     * x and y are stored in screen units, and dividing by scale gives canvas units; for example, x
     * of 10 at scale 2 gives 5.
     */
    public float getScreenX() { return x / scale; }
    public float getScreenY() { return y / scale; }

    public Paint getPaint() {
        return paint;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void offsetX(float value) {
        setX(getX() + value);
    }
    public void offsetY(float value) {
        setY(getY() + value);
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Adds to the current angle rather than replacing it; setRadian replaces it.
     */
    public void offsetRadian(double radian) {
        this.radian += radian;
    }

    public double getRadian() {
        return radian;
    }

    public void setRadian(double radian) {
        this.radian = radian;
    }

    public void setCharX(int charX) {
        this.charX = charX;
    }

    public void setCharY(int charY) {
        this.charY = charY;
    }

    public int getCharX() {
        return charX;
    }

    public int getCharY() {
        return charY;
    }

    public float getRealPixelSize() {
        return pixelSize;
    }

    /**
     * On-screen size of one cell: pixelSize 5 at scale 2 gives 10, while getRealPixelSize returns
     * the unscaled 5.
     */
    public float getPixelSize() {
        return pixelSize * scale;
    }

    public void setPixelSize(float pixelSize) {
        this.pixelSize = pixelSize;
    }

    public boolean isbGuide() {
        return bGuide;
    }

    public void setbGuide(boolean bGuide) {
        this.bGuide = bGuide;
    }
}
