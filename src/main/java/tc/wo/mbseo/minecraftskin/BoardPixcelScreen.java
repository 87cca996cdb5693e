/*
 * Edits a 64x64 or 64x32 ARGB bitmap cell by cell, through a camera that shows one part of it as a
 * char model on a zoomable, pannable board. setMode chooses the touch listener. Draw, eraser and
 * light/dark strokes are kept in drawPoints and drawn on top of the image in onDraw. When the
 * finger lifts, drawDataRealImageUpdate maps each buffered cell to an image pixel, writes it, and
 * pushes the old colours onto historyStack for historyRollback. Every change to the image calls
 * pixelDataUpdate, which rebuilds the camera and char model. Layout and view changes run
 * checkScreenFixScaleSize, checkScreenBoardCount and positionCenter in that order. These share the
 * scale, offset and char origin kept in screenDrawData.
 */
package tc.wo.mbseo.minecraftskin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import tc.wo.mbseo.minecraftskin.cameras.BasePixelCamera;
import tc.wo.mbseo.minecraftskin.cameras.PixelCamera;
import tc.wo.mbseo.minecraftskin.cameras.PixelNewCamera;
import tc.wo.mbseo.minecraftskin.models.datas.PixelData;
import tc.wo.mbseo.minecraftskin.models.datas.ScreenDrawData;
import tc.wo.mbseo.minecraftskin.models.pixels.BitmapModel;
import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPoint;
import tc.wo.mbseo.dordalio.detectors.TouchGestureDetector;

public class BoardPixcelScreen extends View {
    /**
     * Values returned by getImageType, chosen from the current image's width and height.
     */
    public static final int IMAGE_TYPE_NO_IMAGE = -1;
    public static final int IMAGE_TYPE_64_32 = 0;
    public static final int IMAGE_TYPE_64_64 = 1;

    private Paint defaultGuideLinePaint = null;
    private Paint defaultGuideLineBGPaint = null;
    private Paint charGuideLinePaint = null;
    private Paint drawPaint = null;

    /**
     * Set from the current char model's size in changeCharPixelViewData. It feeds the fit scale
     * and the char origin, and keeps its old value when there is no char model.
     */
    private int charWidthCount = 1;     //수평 카운트  출력 픽셀 만 카운트
    private int charHeightCount = 1;     //수직 카운트

    /**
     * Shared drawing state: scale, board offset, char origin in board cells and the paint. onDraw,
     * touch-to-cell mapping and centring all read it.
     */
    private ScreenDrawData screenDrawData = new ScreenDrawData();

    private PointF prevPoint = new PointF();
    private int widthCount = 0; //현재 페이지 수평 보드판 카운트
    private int heightCount = 0; //현재 페이지 수직 보드판 카운트
    /**
     * Each value is mapped to a touch listener in setMode. MODE_NONE, like any unlisted value,
     * leaves the view with no touch listener.
     */
    public static final int MODE_SPOID = 0;
    public static final int MODE_DRAW = 1;
    public static final int MODE_REMOVER = 2;
    public static final int MODE_FILL = 3;
    public static final int MODE_LIGHT = 4;
    public static final int MODE_DARK = 5;
    public static final int MODE_MOVE = 6;
    public static final int MODE_NONE = -1;

    /**
     * Multiplier used by the light mode; dark mode uses its reciprocal. shadowPixel softens it, so
     * 1.2 acts as about 1.067 per pass.
     */
    public static float SHADOW_DRAW_VALUE = 1.2f;

    /**
     * Extra cells added to the char size, both for the fit scale and for the board counts, so the
     * board is a little larger than the char.
     */
    private int paddingPixelCount = 2;
    /**
     * Factor for zoomIn and zoomOut: a scale of 2 becomes 2.2 or about 1.82.
     */
    private float zoom = 1.1f;
    /**
     * Pending stroke in char-cell coordinates, each with the colour it will write. It is emptied
     * after a commit, or when the gesture detector takes the touch.
     */
    private ArrayList<DrawPoint> drawPoints = new ArrayList<DrawPoint>();
    /**
     * Private ARGB_8888 copy made in setBitmapChar. pixelDataUpdate reads its size without a null
     * check, so it must be set before any edit or undo.
     */
    private Bitmap realImage = null;
    /**
     * Writing this field directly does not swap the touch listener; only setMode does both.
     */
    public int mode = MODE_DRAW;
    private float prevPixelSize = 0f;
    /**
     * Checkerboard of widthCount by heightCount cells at the real pixel size. onDraw scales it
     * under the char, and it is null while the guide is hidden.
     */
    protected Bitmap guideBg = null;
    private ScreenDrawData canvasDrawData = new ScreenDrawData();
    private boolean bShownGuide_ = true;
    /**
     * Undo entries, newest first. Each is a list of image-coordinate points holding the colour
     * each pixel had before one committed edit.
     */
    private Deque<ArrayList<DrawPoint>> historyStack;
    protected int drawPaintColor;
    protected int charCenterStartCountX;
    protected int charCenterStartCountY;
    private OnChangeModeListener onChangeModeListener;

    /**
     * Null when the image is neither 64x64 nor 64x32. Most view and edit paths then do nothing,
     * because curerntCharModel is also null.
     */
    private BasePixelCamera pixelCamera;
    private CharModel curerntCharModel;

    /**
     * Runs before the draw, shadow and eyedropper listeners. When it takes an event, the pending
     * stroke is thrown away instead of drawn.
     */
    private TouchGestureDetector touchGestureDetector;

    private void init() {
        // 기본 그림 색상 가져오기
        drawPaintColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        defaultGuideLinePaint = makeDefaultGuidePaint();
        defaultGuideLineBGPaint = makeDefaultGuideBgPaint();
        charGuideLinePaint = makeCharGuidePaint();
        // drawPaintColor is read before this call because makeDrawPaint copies it into the new
        // paint.
        drawPaint = makeDrawPaint();
        // The starting listener matches the starting mode, MODE_DRAW, without a call to setMode.
        this.setOnTouchListener(onDrawListener);

        this.historyStack = new ArrayDeque<>();
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.no_backgournd));
        touchGestureDetector = new TouchGestureDetector();
        touchGestureDetector.setOnTouchGestureDetectorListener(onTouchGestureDetectorListener);
    }

    public BoardPixcelScreen(Context context) {
        super(context);
        init();
    }

    public BoardPixcelScreen(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoardPixcelScreen(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 그려진 데이터 값을 실제 이미지에 적용한다.
     */
    protected void drawDataRealImageUpdate() {
        // Walks the buffer from the end and maps each cell through the char model to an image
        // pixel. It stores the pixel's old colour, then writes the new one. Cells that map to null
        // or a negative coordinate are skipped, and so are left out of the undo entry.
        // curerntCharModel must be non-null here.
        int size = this.drawPoints.size();
        ArrayList<DrawPoint> historyDrawPoints = new ArrayList<>();

        while (--size > -1) {
            DrawPoint dp = this.drawPoints.get(size);
            Point realPoint = this.curerntCharModel.pixelPointToRealPoint(dp);
            if (realPoint != null && realPoint.x >= 0 && realPoint.y >= 0
                    && realPoint.x <= this.realImage.getWidth() && realPoint.y <= this.realImage.getHeight()) {
                // The old colour is read before setPixel, so undo can restore exactly what this
                // stroke replaced.
                DrawPoint backPoint = new DrawPoint(realPoint.x, realPoint.y, this.realImage.getPixel(realPoint.x, realPoint.y));
                this.realImage.setPixel(realPoint.x, realPoint.y, dp.color);
                historyDrawPoints.add(backPoint);
            }
        }
        // The undo entry is pushed and the buffer is cleared before the camera is rebuilt. The new
        // char model then shows the written pixels, with no stale overlay on top.
        this.pushHistory(historyDrawPoints);
        this.drawPointReset();
        pixelDataUpdate();

        invalidate();
    }

    public void setDrawColor(int color) {
        this.drawPaintColor = color;
    }

    /**
     * user 입력 포인트 초기화
     */
    protected void drawPointReset() {
        this.drawPoints.clear();
    }

    /**
     * 중복 입력 방지를 위한 함수
     */
    protected boolean checkDrawPoint(Point drawPoint) {
        // Linear scan of the buffer by cell. Dragging over the same cell twice adds it once, and
        // the first colour kept for that cell wins.
        int length = this.drawPoints.size();
        while (--length > -1) {
            Point dp = this.drawPoints.get(length);
            if (dp.x == drawPoint.x && dp.y == drawPoint.y)
                return false;
        }
        return true;
    }

    /**
     * @return 더이상 백이 없는 경우 리턴 false
     */
    public boolean historyRollback() {
        // Pops only the newest entry and writes back each saved colour. If one write throws, the
        // rest of that entry is skipped but the entry stays removed. Returns false, changing
        // nothing, when the stack is empty.
        boolean rv = !this.historyStack.isEmpty();
        if (rv) {
            ArrayList<DrawPoint> drawPoints = this.historyStack.pop();

            int size = drawPoints.size();

            while (--size > -1) {
                try {
                    DrawPoint bp = drawPoints.get(size);
                    if (bp != null)
                        this.realImage.setPixel(bp.x, bp.y, bp.color);
                } catch (Exception e) {
                    Log.e("BoardPixelScreen", "Message : " + e.getMessage());
                    break;
                }
            }
            // The camera is rebuilt so the char model picks up the restored pixels.
            pixelDataUpdate();
            invalidate();
        }
        return rv;
    }

    public void zoomIn() {
        // positionCheckCenter re-centres only the axes on which the board is now smaller than the
        // view. A board larger than the view keeps its current offset.
        this.screenDrawData.setScale(this.screenDrawData.getScale() * this.zoom);
        this.positionCheckCenter();
        this.invalidate();
    }

    public void zoomOut() {
        this.screenDrawData.setScale(this.screenDrawData.getScale() / this.zoom);
        this.positionCheckCenter();
        this.invalidate();
    }

    /**
     * Copies the source into a new ARGB_8888 bitmap, so edits never write into the caller's
     * bitmap. It then rebuilds the camera and fits, sizes and centres the board.
     */
    public void setBitmapChar(Bitmap bitmap) {
        this.realImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.realImage);
        canvas.drawBitmap(bitmap, 0, 0, this.screenDrawData.getPaint());
        pixelDataUpdate();

        this.checkScreenFixScaleSize();
        this.checkScreenBoardCount();
        this.positionCenter();
        this.invalidate();
    }

    public Bitmap getRealImage() {
        return this.realImage;
    }

    public static Bitmap pixelDataToBitmap(PixelData pData, int pixelSize) {
        // Paints each entry of the row-major pixel array as a pixelSize square. For example, width
        // 64 and index 130 give cell (2,2); with pixelSize 4 that is the rectangle (8,8) to
        // (12,12).
        int size = pData.pixels.length;
        Bitmap bitmap = Bitmap.createBitmap(pData.width * pixelSize, pData.height * pixelSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        int pixel;
        int x;
        int y;
        while (--size > -1) {
            pixel = pData.pixels[size];
            x = (size % pData.width) * pixelSize;
            y = (size / pData.width) * pixelSize;

            // Cells equal to CharModel.NO_DATA_PIXEL get no rectangle, so they stay as the new
            // bitmap left them.
            if (pixel != CharModel.NO_DATA_PIXEL) {
                paint.setColor(pixel);
                canvas.drawRect(x, y, x + pixelSize, y + pixelSize, paint);
            }
        }

        return bitmap;
    }

    protected void pixelDataUpdate() {
        // Remembers the old camera's view and recycles that camera, then builds a new one from the
        // current image. Only 64x64 and 64x32 images create a camera; any other size leaves none,
        // and no figure is shown. The view is restored only when an old camera existed (both
        // values not -1), so the user stays on the same view after an edit.
        int pointOfViewType = -1;
        int pointOfViewDest = -1;
        if (this.pixelCamera != null) {
            pointOfViewDest = this.pixelCamera.getCameraViewDest();
            pointOfViewType = this.pixelCamera.getCameraViewType();
            this.pixelCamera.recycle();
            this.pixelCamera = null;
        }
        if (this.realImage.getWidth() == 64 && this.realImage.getHeight() == 64) {
            this.pixelCamera = new PixelNewCamera(this.realImage);
        } else if (this.realImage.getWidth() == 64 && this.realImage.getHeight() == 32) {
            this.pixelCamera = new PixelCamera(this.realImage);
        }

        if (this.pixelCamera != null && pointOfViewType != -1 && pointOfViewDest != -1) {
            this.pixelCamera.setPointOfView(pointOfViewType, pointOfViewDest);
        }
        // Refetches the char model from the new camera. If no camera was built, the char counts
        // keep their previous values.
        this.changeCharPixelViewData();
    }

    public int getImageType() {
        int rv = IMAGE_TYPE_NO_IMAGE;
        if (this.realImage != null) {
            if (this.realImage.getWidth() == 64 && this.realImage.getHeight() == 32) {
                rv = IMAGE_TYPE_64_32;
            } else if (this.realImage.getWidth() == 64 && this.realImage.getHeight() == 64) {
                rv = IMAGE_TYPE_64_64;
            }
        }
        return rv;
    }

    protected void changeCharPixelViewData() {
        // With no camera the model becomes null, and onDraw then draws nothing.
        this.curerntCharModel = this.pixelCamera != null ? this.pixelCamera.getCharModel() : null;
        if (this.curerntCharModel != null) {
            this.charWidthCount = this.curerntCharModel.getWidth();
            this.charHeightCount = this.curerntCharModel.getHeight();
        }
    }

    protected void pushHistory(ArrayList<DrawPoint> points) {
        // Empty lists are dropped, so every undo step restores at least one pixel.
        if (points != null && !points.isEmpty()) {
            this.historyStack.push(points);
        }
    }

    protected void checkScreenBoardCount() {
        // Board size in cells: the view size divided by the cell size, plus padding. A 1080-wide
        // view with cell size 20 gives 54 + 2 = 56 cells; an 8-wide char then gets charX = (56 -
        // 8) / 2 = 24. The guide bitmap is rebuilt to the new counts.
        this.widthCount = (int) (this.getWidth() / this.screenDrawData.getPixelSize()) + this.paddingPixelCount; //현재 페이지 수평 보드판 카운트
        this.heightCount = (int) (this.getHeight() / this.screenDrawData.getPixelSize()) + this.paddingPixelCount; //현재 페이지 수직 보드판 카운트
        this.screenDrawData.setCharX((this.widthCount - this.charWidthCount) / 2);
        this.screenDrawData.setCharY((this.heightCount - this.charHeightCount) / 2);
        this.drawGuide();
    }

    public void positionCenter() {
        positionWidthCenter();
        positionHeightCenter();
    }

    private void positionWidthCenter() {
        // Offset that splits the leftover width evenly. A 1080 view with 56 cells of size 20 gives
        // (1080 - 1120) / 2 = -20, so the board overhangs both sides equally.
        this.screenDrawData.setX((this.getWidth() - this.widthCount * this.getPixelSize()) / 2f);
    }

    private void positionHeightCenter() {
        this.screenDrawData.setY((this.getHeight() - this.heightCount * this.getPixelSize()) / 2f);
    }

    private void positionCheckCenter() {
        // Re-centres an axis only when the whole board fits in the view on that axis. Otherwise
        // the user's pan is kept.
        if (this.getWidth() > this.widthCount * this.getPixelSize())
            positionWidthCenter();
        if (this.getHeight() > this.heightCount * this.getPixelSize())
            positionHeightCenter();
    }

    protected void resetScreenPosition() {
        this.screenDrawData.setX(0f);
        this.screenDrawData.setY(0f);
    }

    public void setPointOfView(int type, int dest) {
        // Does nothing when no camera exists. Otherwise changeCameraView refits the board to the
        // newly selected char model.
        if (this.pixelCamera != null) {
            this.pixelCamera.setPointOfView(type, dest);
            changeCameraView();
        }
    }

    public void setPointOfViewType(int type) {
        if (this.pixelCamera != null) {
            this.pixelCamera.setPointOfViewType(type);
            changeCameraView();
        }
    }

    public void setPointOfViewDest(int dest) {
        if (this.pixelCamera != null) {
            this.pixelCamera.setPointOfViewDest(dest);
            changeCameraView();
        }
    }

    public void changeCameraView() {
        // Same steps, in the same order, as screenFixChar, after refetching the char model whose
        // size the fit depends on.
        this.changeCharPixelViewData();
        this.checkScreenFixScaleSize();
        this.checkScreenBoardCount();
        this.positionCenter();
        this.invalidate();
    }

    public int getCameraViewDest() {
        // Dereferences pixelCamera, so it needs a 64x64 or 64x32 image to be loaded.
        return this.pixelCamera.getCameraViewDest();
    }

    public int getCameraViewType() {
        return this.pixelCamera.getCameraViewType();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a char model nothing is drawn, not even the guide.
        if (this.curerntCharModel != null) {
            Matrix matrix = new Matrix();
            // 행렬을 이용해 scaling, moving 포인트 설정
            matrix.postScale(this.screenDrawData.getScale(), this.screenDrawData.getScale());
            // Scale first, then translate, so the offset is in view pixels and is not multiplied
            // by the scale.
            matrix.postTranslate(this.screenDrawData.getX(), this.screenDrawData.getY());

            if (this.guideBg != null)
                canvas.drawBitmap(this.guideBg, matrix, this.screenDrawData.getPaint());
            this.curerntCharModel.draw(canvas, this.screenDrawData);

            // Overlay of the pending stroke. Each cell is shifted by the char origin into board
            // cells, then by the board offset. Cell (3,5) with origin (24,10), size 20 and offset
            // (-20,100) covers (520,400) to (540,420).
            int length = this.drawPoints.size();
            while (--length > -1) {
                DrawPoint p = this.drawPoints.get(length);
                int color = p.color;
                // Eraser cells are fully transparent, so they are shown in the checkerboard's
                // second colour to stay visible.
                if (color == Color.TRANSPARENT) {
                    color = ContextCompat.getColor(this.getContext(), R.color.no_backgournd_b);
                }
                this.drawPaint.setColor(color);

                int x = p.x + this.screenDrawData.getCharX();
                int y = p.y + this.screenDrawData.getCharY();

                canvas.drawRect(
                        x * this.getPixelSize() + this.screenDrawData.getX(),
                        y * this.getPixelSize() + this.screenDrawData.getY(),
                        (x + 1) * this.getPixelSize() + this.screenDrawData.getX(),
                        (y + 1) * this.getPixelSize() + this.screenDrawData.getY(),
                        this.drawPaint);
            }
        }
    }

    public Point localPointToPixelPoint(Point point) {
        // Turns view coordinates into char-cell coordinates using the shared scale, offset and
        // char origin.
        return this.screenDrawData.localPointToPixelPoint(point);
    }

    protected void drawUserLine(Canvas canvas) {
        int length = this.drawPoints.size();
        Paint paint = this.makeDrawPaint();
        paint.setColor(ContextCompat.getColor(this.getContext(), android.R.color.white));
        while (--length > -1) {
            DrawPoint point = this.drawPoints.get(length);
            int x = (int) ((point.x + this.charCenterStartCountX) * this.getRealPixelSize() + this.screenDrawData.getX());
            int y = (int) ((point.y + this.charCenterStartCountY) * this.getRealPixelSize() + this.screenDrawData.getY());

            Paint drawPaint = this.drawPaint;
            if (point.color == Color.TRANSPARENT) {
                this.drawNoRect(canvas, x, y);
            } else {
                drawPaint.setColor(point.color);
                canvas.drawRect(x, y, x + this.getRealPixelSize(), y + this.getRealPixelSize(), drawPaint);
            }
            canvas.drawRect(x, y, x + this.getRealPixelSize(), y + this.getRealPixelSize(), this.charGuideLinePaint);
        }
    }

    protected void drawNoRect(Canvas canvas, float x, float y) {
        // Changes the shared guide paint to FILL and a checker colour, and leaves it so. x and y
        // are cell indices, multiplied here by the real pixel size.
        this.defaultGuideLinePaint.setStyle(Paint.Style.FILL);
        float left = x * this.getRealPixelSize();
        float top = y * this.getRealPixelSize();
        // Parity picks the checker colour: cell (3,4) sums to 7, odd, so it uses the second
        // colour.
        if ((x + y) % 2 == 0) {
            this.defaultGuideLinePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.no_backgournd));
        } else {
            this.defaultGuideLinePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.no_backgournd_b));
        }

        canvas.drawRect(left, top, left + this.getRealPixelSize(), top + this.getRealPixelSize(), this.defaultGuideLinePaint);

    }

    public void setShadow(Bitmap bm) {
        BitmapModel.bitmapToPixels(bm);
        // Uses the current camera's char area, so a camera must exist. bm is read at the same
        // image coordinates and must be at least as large as the image.
        Point[] charPoints = this.pixelCamera.getCharModel().getRealAreaPoints();
        int i = charPoints.length;

        ArrayList<DrawPoint> points = new ArrayList<>();

        while (--i > -1) {
            Point realPoint = charPoints[i];
            if (realPoint != null) {
                int highPixel = this.realImage.getPixel(realPoint.x, realPoint.y);
                // Every visited pixel is recorded for undo, including transparent ones that are
                // left unchanged.
                points.add(new DrawPoint(realPoint.x, realPoint.y, highPixel));

                // 그림자 픽셀 offset 값 찾기
                int shadowPixel = bm.getPixel(realPoint.x, realPoint.y);
                int sr = Color.red(shadowPixel);
                int sg = Color.green(shadowPixel);
                int sb = Color.blue(shadowPixel);

                int r = Color.red(highPixel);
                int g = Color.green(highPixel);
                int b = Color.blue(highPixel);

                // Each channel factor is 2 * s / 255, so a shadow channel near 128 leaves the
                // colour unchanged. s = 255 gives 2.0, softened to 1.33, turning 150 into 200. s =
                // 0 gives 0, softened to 0.67. The alpha is taken from the shadow bitmap.
                if (highPixel != Color.TRANSPARENT)
                    this.realImage.setPixel(realPoint.x, realPoint.y, Color.argb(
                            Color.alpha(shadowPixel),
                            this.shadowPixel(r, 2.0f / (255.0f / sr)),
                            this.shadowPixel(g, 2.0f / (255.0f / sg)),
                            this.shadowPixel(b, 2.0f / (255.0f / sb))
                    ));

            }
        }

        this.pushHistory(points);
        this.pixelDataUpdate();
        this.invalidate();
    }

    public void drawPart(CharModel cm) {
        ArrayList<DrawPoint> points = new ArrayList<>();
        // Copies the given model's colour into each image pixel of its area, saving the old
        // colours as one undo entry.
        Point[] charPoints = cm.getRealAreaPoints();
        int i = charPoints.length;
        while (--i > -1) {
            Point realPoint = charPoints[i];
            int highPixel = this.realImage.getPixel(realPoint.x, realPoint.y);
            points.add(new DrawPoint(realPoint.x, realPoint.y, highPixel));
            this.realImage.setPixel(realPoint.x, realPoint.y, cm.getRealPointToPixel(realPoint.x, realPoint.y));
        }
        this.pushHistory(points);
        this.pixelDataUpdate();
        this.invalidate();
    }

    public void drawPart(Bitmap bitmap) {
        // The pixel array is indexed with the image's width, so the bitmap must have the same
        // width as the image. Index 70 with width 64 is pixel (6,1).
        int[] shadowData = BitmapModel.bitmapToPixels(bitmap);
        int length = shadowData.length;

        ArrayList<DrawPoint> points = new ArrayList<>();

        while (--length > -1) {
            // Transparent source pixels are skipped, so the bitmap is laid over the image and only
            // its painted pixels replace what is there.
            if (shadowData[length] != Color.TRANSPARENT) {
                int x = length % this.realImage.getWidth();
                int y = length / this.realImage.getWidth();
                int highPixel = this.realImage.getPixel(x, y);
                this.realImage.setPixel(x, y, shadowData[length]);
                points.add(new DrawPoint(x, y, highPixel));
            }
        }
        this.pushHistory(points);
        this.pixelDataUpdate();
        this.invalidate();
    }

    // 배율을 1 쪽으로 1/3 만큼 완화한 뒤 채널 값에 곱한다 (최대 255)
    public int shadowPixel(int pixel, float shadow) {
        // Examples: 1.2 becomes 1.067, turning 200 into 213. 1/1.2 = 0.833 becomes 0.944, turning
        // 200 into 188. Only the top of the range is clamped.
        if (shadow < 1f) {
            shadow = 1f - (1f - shadow) / 3f;
        } else if (shadow > 1f) {
            shadow = 1f + (shadow - 1f) / 3f;
        }
        pixel = (int) (pixel * shadow);
        return pixel > 255 ? 255 : pixel;
    }

    //화면 최초 고정 값등
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.screenFixChar();
    }

    public void screenFixChar() {
        // Order matters: the scale is fixed first, board counts then read the cell size, and
        // centring uses those counts.
        this.checkScreenFixScaleSize();
        this.checkScreenBoardCount();
        this.positionCenter();
        this.invalidate();
    }

    protected void checkScreenFixScaleSize() {
        // Fits the char plus padding into the view on both axes and keeps the smaller ratio. With
        // real cell size 10, a 1080x1920 view and an 8x12 char give 10.8 and 13.7, so the scale is
        // 10.8.
        float scaleX = this.getWidth() / ((this.charWidthCount + this.paddingPixelCount) * this.getRealPixelSize());
        float scaleY = this.getHeight() / ((this.charHeightCount + this.paddingPixelCount) * this.getRealPixelSize());
        float scale = Math.min(scaleX, scaleY);
        this.screenDrawData.setScale(scale);
    }

    protected Paint makeDefaultGuidePaint() {
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(this.getContext(), R.color.guide_default));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        return paint;
    }

    protected Paint makeDefaultGuideBgPaint() {
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(this.getContext(), R.color.no_backgournd));
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    protected Paint makeCharGuidePaint() {
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(this.getContext(), R.color.guide_char));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        return paint;
    }


    /**
     * Hiding frees the guide bitmap, and onDraw then skips it. Showing builds it again from the
     * current counts.
     */
    public void setShownGuide(boolean shownGuide) {
        this.bShownGuide_ = shownGuide;
        if (shownGuide) {
            this.drawGuide();
        } else {
            if (this.guideBg != null) {
                this.guideBg.recycle();
                this.guideBg = null;
            }
        }
    }

    private void drawGuide() {

        // Counts are zero before the first layout, and then no bitmap is made. RGB_565 is enough
        // because every cell is filled with an opaque checker colour.
        if (this.bShownGuide_ && this.widthCount > 0 && this.heightCount > 0) {
            if (this.guideBg != null) {
                this.guideBg.recycle();
                this.guideBg = null;
            }
            this.guideBg = Bitmap.createBitmap((int) (this.widthCount * this.screenDrawData.getRealPixelSize()),
                    (int) (this.heightCount * this.screenDrawData.getRealPixelSize()),
                    Bitmap.Config.RGB_565
            );
            Canvas canvas = new Canvas(this.guideBg);
            int x = this.widthCount;
            while (--x > -1) {
                int y = this.heightCount;
                while (--y > -1) {
                    this.drawNoRect(canvas, x, y);
                }
            }
        }
    }

    public float getWidthPixelSize() {
        // Board width at the real, unscaled cell size, the same size used for guideBg.
        return this.widthCount * this.getRealPixelSize();
    }

    public float getHeightPixelSize() {
        return this.heightCount * this.getRealPixelSize();
    }

    protected Paint makeDrawPaint() {
        Paint drawPaint = new Paint();
        drawPaint.setColor(this.drawPaintColor);
        drawPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        return drawPaint;
    }

    public DrawPoint removeDrawPoint(int x, int y) {
        // Removes the newest buffered entry for the cell and returns it, or returns null if there
        // is none. The shadow listener uses it to brighten or darken a cell again from its
        // buffered colour.
        int length = this.drawPoints.size();
        DrawPoint rv = null;
        while (--length > -1) {
            DrawPoint point = this.drawPoints.get(length);
            if (point.x == x && point.y == y) {
                rv = point;
                this.drawPoints.remove(length);
                break;
            }
        }
        return rv;
    }

    public Bitmap createCharBitmaptData(int type, int dest, int pixelSize) {
        // Renders the char the camera gives for the type and destination, with each cell pixelSize
        // wide. It needs a camera.
        Bitmap bitmap = charModelToBitmap(this.pixelCamera.getCharPixelData(type, dest), pixelSize);
        return bitmap;
    }

    public static Bitmap charModelToBitmap(CharModel cm) {
        return charModelToBitmap(cm, 1);
    }

    public static Bitmap charModelToBitmap(CharModel cm, int pixelSize) {
        // The bitmap is pixelSize times the model's size. The model draws into it with scale set
        // to pixelSize and the guide flag off.
        Bitmap bitmap = Bitmap.createBitmap(cm.getWidth() * pixelSize, cm.getHeight() * pixelSize, Bitmap.Config.ARGB_8888);
        ScreenDrawData sd = new ScreenDrawData();
        sd.setScale(pixelSize);
        sd.setbGuide(false);
        cm.draw(new Canvas(bitmap), sd);
        return bitmap;
    }

    // 화면 터치 드로잉
    private View.OnTouchListener onDrawListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // When there is no image, or the gesture detector takes the event (an ending one too),
            // the stroke is discarded and nothing is committed.
            if (realImage == null || touchGestureDetector.onTouch(motionEvent))
                drawPoints.clear();
            else {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    // Lifting the finger commits the whole buffered stroke as one undo entry.
                    drawDataRealImageUpdate();
                } else if (action == MotionEvent.ACTION_DOWN ||
                        action == MotionEvent.ACTION_MOVE) {
                    Point controlPoint = localPointToPixelPoint(new Point((int) motionEvent.getX(), (int) motionEvent.getY()));
                    DrawPoint drawPoint = new DrawPoint(controlPoint.x, controlPoint.y, drawPaintColor);

                    // Eraser and draw share this listener. The only difference is that eraser
                    // cells carry a transparent colour.
                    if (mode == MODE_REMOVER) {
                        drawPoint.color = Color.TRANSPARENT;
                    }
                    if (checkDrawPoint(drawPoint))
                        drawPoints.add(drawPoint);

                    invalidate();
                }
            }
            return true;
        }
    };

    private View.OnTouchListener onShadowListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (realImage == null || touchGestureDetector.onTouch(motionEvent)) {
                drawPoints.clear();
            } else {
                // Reset on each event, so inverting the value for dark mode never builds up across
                // events.
                float shadowValue = SHADOW_DRAW_VALUE;
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    drawDataRealImageUpdate();
                } else if (action == MotionEvent.ACTION_DOWN ||
                        action == MotionEvent.ACTION_MOVE) {
                    Point controlPoint = localPointToPixelPoint(new Point((int) motionEvent.getX(), (int) motionEvent.getY()));
                    Point realPoint = curerntCharModel.pixelPointToRealPoint(controlPoint);

                    // Skips cells outside the image, cells with no image pixel, and a repeat of
                    // the last buffered cell. A finger held still therefore does not keep changing
                    // one cell.
                    if (controlPoint != null && controlPoint.x >= 0 && controlPoint.y >= 0
                            && controlPoint.x <= realImage.getWidth() && controlPoint.y <= realImage.getHeight()
                            && realPoint != null
                            && (drawPoints.size() == 0 ||
                            drawPoints.get(drawPoints.size() - 1).x != controlPoint.x ||
                            drawPoints.get(drawPoints.size() - 1).y != controlPoint.y)) {

                        DrawPoint currentPoint = removeDrawPoint(controlPoint.x, controlPoint.y);
                        int highPixel = realImage.getPixel(realPoint.x, realPoint.y);
                        // A cell not yet buffered starts from the committed image pixel. The
                        // colour passed here is overwritten just below.
                        if (currentPoint != null)
                            highPixel = currentPoint.color;
                        else
                            currentPoint = new DrawPoint(controlPoint.x, controlPoint.y, Color.TRANSPARENT);

                        if (getMode() == MODE_DARK)
                            shadowValue = 1f / shadowValue;

                        int a = Color.alpha(highPixel);
                        int r = Color.red(highPixel);
                        int g = Color.green(highPixel);
                        int b = Color.blue(highPixel);

                        // Alpha is kept; only RGB is scaled. Passing over a cell again compounds
                        // the change: with light mode, 200 becomes 213, then 227.
                        currentPoint.color = Color.argb(a, shadowPixel(r, shadowValue), shadowPixel(g, shadowValue), shadowPixel(b, shadowValue));
                        drawPoints.add(currentPoint);
                        invalidate();
                    }
                }
            }
            return true;
        }
    };

    // 영역 그리기
    private View.OnTouchListener onDrawFillListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Acts only on lift, and takes no pan or zoom gestures. The camera expands the tapped
            // cell to its whole area, which is committed at once with the current colour. A camera
            // must exist.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP
                    && realImage != null) {
                Point pixelPoint = localPointToPixelPoint(new Point((int) motionEvent.getX(), (int) motionEvent.getY()));
                Point[] points = pixelCamera.pixelPointToCharArea(pixelPoint);
                if (points != null) {
                    DrawPoint drawPoint;
                    int length = points.length;
                    while (--length > -1) {
                        drawPoint = new DrawPoint(points[length].x, points[length].y, drawPaintColor);
                        if (checkDrawPoint(drawPoint))
                            drawPoints.add(drawPoint);
                    }
                    drawDataRealImageUpdate();
                }
            }
            return true;
        }
    };
    public int canvas_padding = 300;
    private View.OnTouchListener onMoveListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The start point is stored, so the first move is measured from where the
                    // finger touched down.
                    prevPoint.set((int) event.getX(), event.getY());
                    break;

                case MotionEvent.ACTION_UP:
                    prevPoint.set((int) event.getX(), event.getY());
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Pans by the change since the last event: x going from 100 to 130 moves the
                    // board 30 to the right.
                    float dragX = prevPoint.x - event.getX();
                    float dragY = prevPoint.y - event.getY();

                    float currentX = screenDrawData.getX() - dragX;
                    float currentY = screenDrawData.getY() - dragY;
                    screenDrawData.setX(currentX);
                    screenDrawData.setY(currentY);

                    prevPoint.set((int) event.getX(), event.getY());
                    invalidate();
                    break;
            }
            return true;
        }
    };
    private View.OnTouchListener onSpoidTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (realImage != null && !touchGestureDetector.onTouch(motionEvent)) {
                // Reads the committed image pixel, not the pending stroke, and reports it only on
                // lift when a listener is set.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && onSpoidListener != null) {
                    if (realImage != null && curerntCharModel != null) {
                        int color = 0;
                        Point controlPoint = localPointToPixelPoint(new Point((int) motionEvent.getX(), (int) motionEvent.getY()));
                        Point realPoint = curerntCharModel.pixelPointToRealPoint(controlPoint);
                        if (realPoint != null && realPoint.x >= 0 && realPoint.y >= 0
                                && realPoint.x <= realImage.getWidth() && realPoint.y <= realImage.getHeight()) {
                            color = realImage.getPixel(realPoint.x, realPoint.y);
                            // Colours equal to Color.TRANSPARENT or to 1 are not reported to the
                            // listener.
                            if (color != Color.TRANSPARENT && color != 1)
                                onSpoidListener.spoid(color);
                        }
                    }
                }
            }
            return true;
        }
    };
    private TouchGestureDetector.OnTouchGestureDetectorListener onTouchGestureDetectorListener = new TouchGestureDetector.OnSimpleTouchGestureDetectorListener() {
        private float MIN_ZOOM_SIZE = 500f;

        @Override
        public void move(float offsetX, float offsetY) {
            screenDrawData.offsetX(offsetX);
            screenDrawData.offsetY(offsetY);
            invalidate();
        }

        @Override
        public void zoom(float scale) {
            // The change is additive, 0.06 per unit of gesture scale. A new scale is rejected if
            // scale times the board count drops below 500 on either axis: scale 8 with 56 columns
            // gives 448, so the old scale is kept.
            float newScale = screenDrawData.getScale();
            float scaleValue = 0.06f;
            newScale += scale * scaleValue;
            if (realImage != null) {
                float widthCurrentSizePixel = newScale * widthCount;
                float heightCurrentSizePixel = newScale * heightCount;
                if (widthCurrentSizePixel < MIN_ZOOM_SIZE || heightCurrentSizePixel < MIN_ZOOM_SIZE) {
                    newScale = screenDrawData.getScale();
                }
            }
            screenDrawData.setScale(newScale);
        }

        @Override
        public void rotation(double offsetRadian) {
            screenDrawData.offsetRadian(offsetRadian);
        }
    };
    private OnSpoidListener onSpoidListener;

    public void setOnSpoidListener(OnSpoidListener onSpoidListener) {
        this.onSpoidListener = onSpoidListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
        View.OnTouchListener listener = null;
        // Eraser shares the draw listener, and light and dark share the shadow listener; those
        // listeners read mode to tell them apart.
        switch (this.mode) {
            case MODE_MOVE:
                listener = this.onMoveListener;
                break;
            case MODE_DRAW:
                listener = this.onDrawListener;
                break;
            case MODE_REMOVER:
                listener = this.onDrawListener;
                break;
            case MODE_FILL:
                listener = this.onDrawFillListener;
                break;
            case MODE_DARK:
                listener = this.onShadowListener;
                break;
            case MODE_LIGHT:
                listener = this.onShadowListener;
                break;
            case MODE_SPOID:
                listener = this.onSpoidTouchListener;
                break;
            default:
                listener = null;
        }
        this.setOnTouchListener(listener);
        // The listener is told after the touch listener has been swapped, and is called even when
        // the mode maps to no listener.
        if (this.onChangeModeListener != null)
            this.onChangeModeListener.onModeChage(mode);
    }

    public interface OnChangeModeListener {
        void onModeChage(int mode);
    }

    public void setOnChangeModeListener(OnChangeModeListener onChangeModeListener) {
        this.onChangeModeListener = onChangeModeListener;
    }

    public int getMode() {
        return this.mode;
    }

    public float getScreenX() {
        return this.screenDrawData.getX();
    }

    public float getScreenY() {
        return this.screenDrawData.getY();
    }

    protected float getRealPixelSize() {
        return this.screenDrawData.getRealPixelSize();
    }

    protected float getPixelSize() {
        return this.screenDrawData.getPixelSize();
    }

    public Paint getDrawPaint() {
        return drawPaint;
    }

    public void setDrawPaint(Paint drawPaint) {
        // onDraw sets this paint's colour for every overlay cell, so only its other settings last.
        this.drawPaint = drawPaint;
    }

    public interface OnSpoidListener {
        void spoid(int color);
    }
}
