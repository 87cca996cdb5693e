/*
 * A touch-driven View edits a 64x64 or 64x32 skin bitmap cell by cell, through a camera that maps
 * one part of the skin onto a board of cells. setMode picks the touch listener. Draw, eraser,
 * lighten and darken strokes collect pending cells in drawPoints, which onDraw paints over the
 * part, and on finger lift drawDataRealImageUpdate writes them into realImage. Each batch write to
 * realImage stores the replaced colors on historyStack so historyRollback can undo it, then
 * pixelDataUpdate rebuilds the camera and part model. Fitting runs in a fixed order (scale, board
 * count, centering), while pan, zoom and rotation gestures change only screenDrawData.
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

import androidx.core.content.ContextCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;

import tc.wo.mbseo.minecraftskin.cameras.BasePixelCamera;
import tc.wo.mbseo.minecraftskin.cameras.PixelCamera;
import tc.wo.mbseo.minecraftskin.cameras.PixelNewCamera;
import tc.wo.mbseo.minecraftskin.models.datas.PixelData;
import tc.wo.mbseo.minecraftskin.models.datas.ScreenDrawData;
import tc.wo.mbseo.minecraftskin.models.pixels.BitmapModel;
import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPoint;
import tc.wo.mbseo.dordalio.detectors.TouchGestureDetector;

// 마인크래프트 캐릭터 블럭을 직접 편집 할 수 있는 녀석
public class BoardPixelScreen extends View {
    /**
     * Values returned by getImageType; NO_IMAGE is also the result for any size other than 64x32
     * or 64x64.
     */
    public static final int IMAGE_TYPE_NO_IMAGE = -1;
    public static final int IMAGE_TYPE_64_32 = 0;
    public static final int IMAGE_TYPE_64_64 = 1;
    private Paint defaultGuideLinePaint = null;
    private Paint defaultGuideLineBGPaint = null;
    private Paint charGuideLinePaint = null;
    private Paint drawPaint = null;
    /**
     * Size of the shown part in model cells, copied from the current part model; they start at 1
     * and keep their last values when there is no model.
     */
    private int charWidthCount = 1, charHeightCount = 1;
    /**
     * Holds the pan offset, scale, rotation and the part's origin on the board; touches are mapped
     * through it and every draw reads it.
     */
    private ScreenDrawData screenDrawData = new ScreenDrawData();
    /**
     * Last finger position in move mode, so each move event pans by the distance since the
     * previous event.
     */
    private PointF prevPoint = new PointF();
    /**
     * Board size in cells: the view size in cells plus paddingPixelCount. Zero until
     * checkScreenBoardCount runs, and drawGuide builds nothing while either is zero.
     */
    private int widthCount = 0, heightCount = 0;
    /**
     * Extra cells around the part, used both for the board size and for the fit scale.
     */
    private int paddingPixelCount = 2;
    /**
     * Step factor for zoomIn and zoomOut: scale 2.0 becomes 2.2 on zoomIn and about 1.82 on
     * zoomOut.
     */
    private float zoom = 1.1f;
    /**
     * Pending stroke in part coordinates, not yet in realImage; cleared after each commit and
     * whenever the gesture detector takes an event.
     */
    private ArrayList<DrawPoint> drawPoints = new ArrayList<>();
    /**
     * Editable copy of the skin; null until setBitmapChar, and until then the draw, shadow, fill
     * and pick listeners change nothing.
     */
    private Bitmap realImage = null;
    /**
     * Setting this field directly does not swap the touch listener; setMode does both.
     */
    public int mode = MODE_DRAW;
    /**
     * Model of the shown part, taken from the camera; it maps a part cell to its skin pixel.
     */
    private CharModel currentCharModel;
    /**
     * Cell offsets used only by drawUserLine.
     */
    protected int charCenterStartCountX, charCenterStartCountY;
    public static final int MODE_NONE = -1;
    public static final int MODE_SPOID = 0;
    public static final int MODE_DRAW = 1;
    public static final int MODE_REMOVER = 2;
    public static final int MODE_FILL = 3;
    public static final int MODE_LIGHT = 4;
    public static final int MODE_DARK = 5;
    public static final int MODE_MOVE = 6;
    /**
     * Factor for lighten mode; darken uses its reciprocal, and shadowPixel softens both before
     * use.
     */
    public static float SHADOW_DRAW_VALUE = 1.2f;
    /**
     * Checkerboard bitmap covering the whole board, drawn under the part in onDraw.
     */
    protected Bitmap guideBg = null;
    private OnSpoidListener onSpoidListener;
    private ScreenDrawData canvasDrawData = new ScreenDrawData();
    private boolean bShownGuide_ = true;
    /**
     * Recreated on every pixelDataUpdate; stays null when the skin is neither 64x64 nor 64x32.
     */
    private BasePixelCamera pixelCamera;
    private OnChangeModeListener onChangeModeListener;
    /**
     * Undo stack; each entry is one edit batch holding skin coordinates and the colors they had
     * before the edit, newest at the front.
     */
    private Deque<ArrayList<DrawPoint>> historyStack;
    private TouchGestureDetector touchGestureDetector;
    /**
     * Color used by draw and fill.
     */
    protected int drawPaintColor;

    /**
     * Serves both draw and eraser mode: each down or move adds the touched cell once, the eraser
     * storing TRANSPARENT, and finger lift commits the stroke.
     */
    private OnTouchListener onDrawListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // When the gesture detector reports the event as consumed, the pending stroke is
            // dropped rather than drawn.
            if (realImage != null && !touchGestureDetector.onTouch(event)) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        Point lp = new Point((int) event.getX(), (int) event.getY());
                        Point p = localPointToPixelPoint(lp);
                        DrawPoint drawPoint = new DrawPoint(p.x, p.y, drawPaintColor);
                        if(mode == MODE_REMOVER) {
                            drawPoint.color = Color.TRANSPARENT;
                        }
                        // Cells already pending are skipped, so moving over the same cell keeps
                        // one entry for it.
                        if (checkDrawPoint(drawPoint)) {
                            drawPoints.add(drawPoint);
                        }
                        // Redraw shows the pending cells before they are written to the skin.
                        invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        drawDataRealImageUpdate();
                        break;
                    default:
                        break;
                }
            }else{
                drawPoints.clear();
            }
            return true;
        }
    };

    /**
     * Serves lighten and darken: each touched cell takes the color of its pending entry, or the
     * skin pixel if none, and scales its RGB. Returning to a cell after leaving it scales the
     * already scaled color again, e.g. red 200 becomes 213, then 227.
     */
    private OnTouchListener onShadowListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (realImage != null && !touchGestureDetector.onTouch(event)) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        Point lp = new Point((int) event.getX(), (int) event.getY());
                        Point p = localPointToPixelPoint(lp);
                        Point realPixelPoint = currentCharModel.pixelPointToRealPoint(p);

                        // The cell must map to a skin pixel and differ from the last pending cell,
                        // so holding the finger on one cell does not keep changing it.
                        if (p != null &&
                                p.x >= 0 &&
                                p.y >= 0 &&
                                p.x <= realImage.getWidth() &&
                                p.y <= realImage.getHeight() &&
                                realPixelPoint != null &&
                                (drawPoints.size() == 0 ||
                                        !(drawPoints.get(drawPoints.size() - 1).x == p.x && drawPoints.get(drawPoints.size() - 1).y == p.y))
                        ) {
                            // Removing the existing entry and re-adding it at the end keeps one
                            // entry per cell and makes it the last one for the repeat check above.
                            DrawPoint drawPoint = removeDrawPoint(p.x, p.y);
                            int realPixel = realImage.getPixel(realPixelPoint.x, realPixelPoint.y);

                            // A pending color takes priority over the skin color, so scaling
                            // builds on earlier passes.
                            if (drawPoint != null) {
                                realPixel = drawPoint.color;
                            }else{
                                drawPoint = new DrawPoint(p.x, p.y, Color.TRANSPARENT);
                            }
                            float shadow = SHADOW_DRAW_VALUE;
                            // Darken turns 1.2 into about 0.833, which shadowPixel softens to
                            // about 0.944, so red 200 becomes 188.
                            if (getMode() == MODE_DARK) {
                                shadow = 1f / shadow;
                            }
                            int a = Color.alpha(realPixel);
                            int r = Color.red(realPixel);
                            int g = Color.green(realPixel);
                            int b = Color.blue(realPixel);
                            // Alpha is kept; only red, green and blue are scaled.
                            drawPoint.color = Color.argb(a, shadowPixel(r, shadow), shadowPixel(g, shadow), shadowPixel(b, shadow));
                            drawPoints.add(drawPoint);
                            invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        drawDataRealImageUpdate();
                        break;
                    default:
                        break;
                }
            }else{
                drawPoints.clear();
            }
            return true;
        }
    };

    /**
     * Renders a PixelData grid as a bitmap with each cell enlarged to size by size pixels; cells
     * equal to NO_DATA_PIXEL are not painted and stay transparent in the new ARGB bitmap.
     */
    public static Bitmap pixelDataToBitmap(PixelData pixelData, int size) {
        int[] pixels = pixelData.pixels;
        int length = pixels.length;
        Bitmap bitmap = Bitmap.createBitmap(pixelData.width * size, pixelData.height * size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        int x, y;
        // Walks the row-major array from the last index down to 0.
        while (--length > -1) {
            int color = pixels[length];
            // With width 8 and size 4, index 19 is column 3, row 2, drawn at x 12, y 8.
            x = length % (pixelData.width) * size;
            y = length / (pixelData.width) * size;

            if (color == CharModel.NO_DATA_PIXEL) {
                continue;
            }
            paint.setColor(color);
            canvas.drawRect(x, y, x + size, y + size, paint);
        }
        return bitmap;
    }

    /**
     * Fill acts only on finger lift: the camera returns the cells of the area under the touched
     * cell, each pending one gets the current color, and the batch is committed at once. When the
     * camera returns null nothing is committed. The gesture detector is not consulted here.
     */
    private OnTouchListener onDrawFillListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (realImage != null) {
                    Point lp = new Point((int) event.getX(), (int) event.getY());
                    Point p = localPointToPixelPoint(lp);

                    Point[] pts = pixelCamera.pixelPointToCharArea(p);
                    if (pts != null) {
                        int length = pts.length;
                        for (int i = length; --i > -1; ) {
                            Point point = pts[i];
                            DrawPoint drawPoint = new DrawPoint(point.x, point.y, drawPaintColor);
                            if (checkDrawPoint(drawPoint)) {
                                drawPoints.add(drawPoint);
                            }
                        }
                        // Committed inside the null check, so a touch with no area adds no undo
                        // step.
                        drawDataRealImageUpdate();
                    }
                }
            }
            return true;
        }
    };

    public int canvas_padding = 300;
    /**
     * Pans the board by the finger's movement since the previous event: moving 30 px right adds 30
     * to the screen x.
     */
    private OnTouchListener onMoveListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    prevPoint.set((int) event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    float xOffset = prevPoint.x - event.getX();
                    float yOffset = prevPoint.y - event.getY();

                    float newX = screenDrawData.getX() - xOffset;
                    float newY = screenDrawData.getY() - yOffset;

                    screenDrawData.setX(newX);
                    screenDrawData.setY(newY);

                    prevPoint.set( (int)event.getX(), event.getY());
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    prevPoint.set((int) event.getX(), event.getY());
                    break;
            }
            return true;
        }
    };
    /**
     * Reads the skin color under the finger on lift and reports it only when it is not
     * transparent; nothing is reported without a listener, skin or part model.
     */
    private OnTouchListener onSpoidTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (realImage != null) {
                if (!touchGestureDetector.onTouch(event)) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            if (onSpoidListener != null) {
                                if (realImage != null &&
                                        currentCharModel != null) {
                                    Point lp = new Point((int) event.getX(), (int) event.getY());
                                    Point pixelPoint = localPointToPixelPoint(lp);
                                    Point realPixelPoint = currentCharModel.pixelPointToRealPoint(pixelPoint);
                                    if (realPixelPoint != null &&
                                            realPixelPoint.x >= 0 &&
                                            realPixelPoint.y >= 0 &&
                                            realPixelPoint.x <= realImage.getWidth() &&
                                            realPixelPoint.y <= realImage.getHeight()) {
                                        int realPixel = realImage.getPixel(realPixelPoint.x, realPixelPoint.y);
                                        if (realPixel != 1 &&
                                                realPixel != Color.TRANSPARENT) {
                                            onSpoidListener.spoid(realPixel);
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            return true;
        }
    };

    private TouchGestureDetector.OnTouchGestureDetectorListener onTouchGestureDetectorListener = new TouchGestureDetector.OnSimpleTouchGestureDetectorListener() {
        // Lowest board width or height, in cells times scale, a zoom step may reach; a step that
        // goes below it on either axis is dropped.
        private float MIN_ZOOM_SIZE = 500f;

        @Override
        public void move(float offsetX, float offsetY) {
            screenDrawData.offsetX(offsetX);
            screenDrawData.offsetY(offsetY);

            invalidate();
        }

        @Override
        public void zoom(float ratio) {
            float nowScale = screenDrawData.getScale();
            float after = screenDrawData.getScale() + ratio * 0.06f;

            if (realImage != null) {
                // With widthCount 30 at scale 15 the board is 450, below 500, so the scale stays
                // as it was.
                if (widthCount * after < MIN_ZOOM_SIZE ||
                        heightCount * after < MIN_ZOOM_SIZE) {
                    after = nowScale;
                }
            }
            float offsetX = -screenDrawData.getX() + (getWidth() * 0.5f);
            float offsetY = -screenDrawData.getY() + (getHeight() * 0.5f);

            float r = nowScale / after;

            offsetX = offsetX - offsetX * r;
            offsetY = offsetY - offsetY * r;

            offsetX = -offsetX;
            offsetY = -offsetY;

            screenDrawData.offsetX(offsetX);
            screenDrawData.offsetY(offsetY);

            screenDrawData.setScale(after);
        }

        @Override
        public void rotation(double angle) {
            screenDrawData.offsetRadian(angle);
        }
    };

    public BoardPixelScreen(Context context) {
        super(context); init();
    }

    public BoardPixelScreen(Context context, AttributeSet attrs) {
        super(context, attrs); init();
    }

    public BoardPixelScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr); init();
    }

    /**
     * Sets up paints, the undo stack and the gesture detector, and starts in draw mode; every
     * constructor runs it before any touch can arrive.
     */
    private void init() {
        // Set before makeDrawPaint, which reads it for the paint's starting color.
        drawPaintColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        defaultGuideLinePaint =  makeDefaultGuidePaint();
        defaultGuideLineBGPaint =  makeDefaultGuideBgPaint();
        charGuideLinePaint =  makeCharGuidePaint();
        drawPaint = makeDrawPaint();
        setOnTouchListener(onDrawListener);
        historyStack = new ArrayDeque<ArrayList<DrawPoint>>();
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.no_backgournd));
        touchGestureDetector = new TouchGestureDetector();
        touchGestureDetector.setOnTouchGestureDetectorListener(onTouchGestureDetectorListener);
    }

    /**
     * Commits pending cells: each is mapped to its skin pixel, the old color saved, the new color
     * written, and the saved colors pushed as one undo batch. Cells that map to no skin pixel are
     * dropped. Needs currentCharModel and realImage to be set.
     */
    protected void drawDataRealImageUpdate() {
        int length = drawPoints.size();
        Point p;
        DrawPoint drawPoint;
        ArrayList<DrawPoint> modifyPixelData = new ArrayList<>();


        while (--length > -1) {
            drawPoint = drawPoints.get(length);
            p = currentCharModel.pixelPointToRealPoint(drawPoint);
            if (p != null &&
                    p.x >= 0 &&
                    p.y >= 0 &&
                    p.x <= realImage.getWidth() &&
                    p.y <= realImage.getHeight()
            ) {
                // Read before setPixel so the undo entry holds the color being replaced.
                DrawPoint danger = new DrawPoint(p.x, p.y, realImage.getPixel(p.x, p.y));
                realImage.setPixel(p.x, p.y, drawPoint.color);
                modifyPixelData.add(danger);
            }
        }
        // An empty batch is not pushed, so a stroke that changed nothing adds no undo step.
        pushHistory(modifyPixelData);
        drawPointReset();
        // Rebuilds the camera so the part model shows the new skin pixels.
        pixelDataUpdate();
        invalidate();
    }

    public void setDrawColor(int color){
        drawPaintColor = color;
    }

    protected void drawPointReset() {
        drawPoints.clear();
    }

    /**
     * Linear search of the pending cells; true only when no entry has the same x and y.
     */
    protected boolean checkDrawPoint(Point drawPoint) {
        for (int i = drawPoints.size(); --i > -1; ) {
            Point uPoint = drawPoints.get(i);
            if (uPoint.x == drawPoint.x && uPoint.y == drawPoint.y) {
                return false;
            }
        }
        return true;
    }

    /**
     * Restores only the newest batch by writing its saved colors straight into realImage, as they
     * are in skin coordinates. An exception on one entry stops the rest of that batch, and the
     * popped batch is not pushed back. Returns false when there is nothing to undo.
     */
    public boolean historyRollback() { // 되돌리기
        boolean result = !historyStack.isEmpty();
        if (result) {
            ArrayList<DrawPoint> modifyPixelData = historyStack.pop();
            DrawPoint danger = null;
            for (int i = modifyPixelData.size(); --i > -1; ) {
                try {
                    danger = modifyPixelData.get(i);
                    if (danger != null) {
                        realImage.setPixel(danger.x, danger.y, danger.color);
                    }
                }catch (Exception e){
                    Log.e("BoardPixelScreen", "Message : " + e.getMessage());
                    break;
                }
            }
            pixelDataUpdate();
            invalidate();
        }
        return result;
    }

    /**
     * Both zoom steps go through zoom, which recenters where needed.
     */
    public void zoomIn() {
        zoom(screenDrawData.getScale() * zoom);
    }

    public void zoomOut() {
        zoom(screenDrawData.getScale() / zoom);
    }

    /**
     * Sets the scale absolutely, then recenters only an axis on which the board has become smaller
     * than the view.
     */
    public void zoom(float zoom) {

        screenDrawData.setScale(zoom);
        positionCheckCenter();
        invalidate();
    }

    /**
     * Copies the given bitmap into a new ARGB_8888 bitmap, so the view edits its own mutable copy,
     * then builds the camera and fits the part. The camera must be built before fitting, since the
     * fit reads the part size.
     */
    public void setBitmapChar(Bitmap bitmap) {
        this.realImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.realImage);
        canvas.drawBitmap(bitmap, 0f, 0f, screenDrawData.getPaint());
        pixelDataUpdate();
        checkScreenFixScaleSize();
        checkScreenBoardCount();
        positionCenter();
        invalidate();
    }

    public Bitmap getRealImage() {
        return realImage;
    }

    /**
     * Replaces the camera with a new one built from realImage, keeping the view type and direction
     * the old one had, then refreshes the part model. Needs realImage to be set.
     */
    protected void pixelDataUpdate() {
        int dest = -1;
        int type = -1;

        if (pixelCamera != null) {
            dest = pixelCamera.getCameraViewDest();
            type = pixelCamera.getCameraViewType();
            pixelCamera.recycle();
            pixelCamera = null;
        }
        // The camera type is chosen by skin size: 64x64 uses PixelNewCamera and 64x32 uses
        // PixelCamera. Any other size gets no camera, and no figure is shown.
        if(realImage.getWidth() == 64 && realImage.getHeight() == 64) {
            pixelCamera = new PixelNewCamera(realImage);
        }else if(realImage.getWidth() == 64 && realImage.getHeight() == 32) {
            pixelCamera = new PixelCamera(realImage);
        }
        // -1 means there was no previous camera, so the new one keeps its own starting view.
        if (pixelCamera != null && type != -1 && dest != -1) {
            pixelCamera.setPointOfView(type, dest);
        }
        changeCharPixelViewData();
    }
    // 현재 스킨이 64 * 32 인지, 64 * 64인지 구분해주는 거.
    public int getImageType() {
        int result = IMAGE_TYPE_NO_IMAGE;
        if (realImage != null) {
            if (realImage.getWidth() == 64 && realImage.getHeight() == 32) {
                result = IMAGE_TYPE_64_32;
            }else if(realImage.getWidth() == 64 && realImage.getHeight() == 64) {
                result = IMAGE_TYPE_64_64;
            }
        }
        return result;
    }

    /**
     * Without a camera or model, the part counts keep their previous values.
     */
    protected void changeCharPixelViewData() {
        currentCharModel = pixelCamera != null ? pixelCamera.getCharModel() : null;
        if(currentCharModel != null) {
            charWidthCount = currentCharModel.getWidth();
            charHeightCount = currentCharModel.getHeight();
        }
    }

    /**
     * Null or empty batches are ignored so undo never pops a no-op.
     */
    protected void pushHistory(ArrayList<DrawPoint> modifyPixelData) {
        if (modifyPixelData != null && !modifyPixelData.isEmpty()) {
            historyStack.push(modifyPixelData);
        }
    }

    /**
     * With a 1080-wide view and pixel size 60 the board is 18 + 2 = 20 cells; a 16-cell part then
     * starts at column 2. The guide is rebuilt because the board size may have changed.
     */
    protected void checkScreenBoardCount() {
        widthCount = (int) (getWidth() / screenDrawData.getPixelSize()) + paddingPixelCount;
        heightCount = (int) (getHeight() / screenDrawData.getPixelSize()) + paddingPixelCount;

        screenDrawData.setCharX((widthCount - charWidthCount) / 2);
        screenDrawData.setCharY((heightCount - charHeightCount) / 2);
        drawGuide();
    }

    public void positionCenter() {
        positionWidthCenter();
        positionHeightCenter();
    }

    /**
     * Keeps the user's pan on an axis where the board is larger than the view, and centers only
     * the other axes.
     */
    private void positionCheckCenter() {
        if (getWidth() > widthCount * getPixelSize()) {
            positionWidthCenter();
        }
        if (getHeight() > heightCount * getPixelSize()) {
            positionHeightCenter();
        }
    }

    private void positionWidthCenter() {
        // Negative when the board is wider than the view: 20 cells of 60 in 1080 gives -60, so the
        // board overhangs both sides equally.
        screenDrawData.setX((getWidth() - widthCount * getPixelSize()) / 2f);
    }

    private void positionHeightCenter() {
        screenDrawData.setY((getHeight() - heightCount * getPixelSize()) / 2f);
    }

    protected void resetScreenPosition() {
        screenDrawData.setX(0f);
        screenDrawData.setY(0f);
    }

    public void SetDisplayScreenSize(int width, int height) {

    }



    /**
     * Does nothing without a camera; otherwise switches the shown part and refits the view to it.
     */
    public void setPointOfView(int type, int dest) {
        if (pixelCamera != null) {
            pixelCamera.setPointOfView(type, dest);
            changeCameraView();
        }
    }

    public void setPointOfViewType(int type) {
        if (pixelCamera != null) {
            pixelCamera.setPointOfViewType(type);
            changeCameraView();
        }
    }

    public void setPointOfViewDest(int dest) {
        if (pixelCamera != null) {
            pixelCamera.setPointOfViewDest(dest);
            changeCameraView();
        }
    }

    /**
     * Order matters: the part size is read first, the scale is fit to it, the board is counted at
     * that scale, and only then is the board centered.
     */
    public void changeCameraView() {
        changeCharPixelViewData();
        checkScreenFixScaleSize();
        checkScreenBoardCount();
        positionCenter();
        invalidate();
    }

    /**
     * Both getters call the camera directly, so they need a 64x64 or 64x32 skin to be loaded.
     */
    public int getCameraViewDest() {
        return pixelCamera.getCameraViewDest();
    }

    public int getCameraViewType() {
        return pixelCamera.getCameraViewType();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentCharModel != null) {
            Matrix matrix = new Matrix();
            matrix.postScale(screenDrawData.getScale(), screenDrawData.getScale());
            matrix.postTranslate(screenDrawData.getX(), screenDrawData.getY());

            if (guideBg != null) {
                canvas.drawBitmap(guideBg, matrix, screenDrawData.getPaint());
            }

            currentCharModel.draw(canvas, screenDrawData);
            DrawPoint drawPoint;
            int color;
            int length = drawPoints.size();
            int x, y;

            while (--length > -1) {
                drawPoint = drawPoints.get(length);
                color = drawPoint.color;
                // Erased pending cells are shown in the darker checker color so they stay visible
                // before commit.
                if (color == Color.TRANSPARENT) {
                    color = ContextCompat.getColor(getContext(), R.color.no_backgournd_b);
                }
                drawPaint.setColor(color);
                // Pending cells are in part coordinates; adding the part origin places them on the
                // board, e.g. cell 3 with charX 2 and pixel size 60 starts 300 px right of screen
                // x.
                x = drawPoint.x + screenDrawData.getCharX();
                y = drawPoint.y + screenDrawData.getCharY();
                canvas.drawRect(
                        (x * getPixelSize()) + screenDrawData.getX(),
                        (y * getPixelSize()) + screenDrawData.getY(),
                        ((x + 1) * getPixelSize()) + screenDrawData.getX(),
                        ((y + 1) * getPixelSize()) + screenDrawData.getY(),
                        drawPaint);
            }
        }
    }

    public Point localPointToPixelPoint(Point local) {
        return screenDrawData.localPointToPixelPoint(local);
    }

    /**
     * Draws each pending cell at the unscaled cell size, offset by charCenterStartCountX and
     * charCenterStartCountY, and outlines it with the part guide paint; erased cells get a checker
     * cell instead of a color.
     */
    protected void drawUserLine(Canvas canvas) {
        int length = drawPoints.size();
        int x, y;
        DrawPoint drawPoint;
        Paint userLinePaint = makeDrawPaint();
        userLinePaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));

        while (--length > -1) {
            drawPoint = drawPoints.get(length);
            x = (int) ((drawPoint.x + charCenterStartCountX) * getRealPixelSize() + screenDrawData.getX());
            y = (int) ((drawPoint.y + charCenterStartCountY) * getRealPixelSize() + screenDrawData.getY());
            Paint userPaint = drawPaint;

            if (drawPoint.color == Color.TRANSPARENT) {
                drawNoRect(canvas, x, y);
            }else{
                userPaint.setColor(drawPoint.color);
                canvas.drawRect(x, y, x + getRealPixelSize(), y + getRealPixelSize(), userPaint);
            }
            // 격자
            canvas.drawRect(x, y, x + getRealPixelSize(), y + getRealPixelSize(), charGuideLinePaint);
        }
    }

    /**
     * Fills one checkerboard cell at grid position x, y scaled by the unscaled cell size; even x +
     * y gets the light background color, odd the darker one. It leaves defaultGuideLinePaint in
     * FILL style.
     */
    protected void drawNoRect(Canvas canvas, float x, float y) {
        defaultGuideLinePaint.setStyle(Paint.Style.FILL);
        float left = x * getRealPixelSize();
        float top = y * getRealPixelSize();
        if((x + y) % 2 == 0) {
            defaultGuideLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.no_backgournd));
        }else{
            defaultGuideLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.no_backgournd_b));
        }
        canvas.drawRect(left, top, left + getRealPixelSize(), top + getRealPixelSize(), defaultGuideLinePaint);
    }

    /**
     * Shades the current part's area from a shading bitmap read at the same skin coordinates: each
     * channel's factor is 2 divided by 255 over the shading channel, softened by shadowPixel, and
     * alpha is taken from the shading pixel. Channel 255 gives 2, softened to about 1.33; 127.5
     * gives 1, no change; 0 gives 0, softened to about 0.67.
     */
    public void setShadow(Bitmap shadow) {
        BitmapModel.bitmapToPixels(shadow); // 왜 하는거지?
        Point[] areaPoints = pixelCamera.getCharModel().getRealAreaPoints();
        int length = areaPoints.length;
        ArrayList<DrawPoint> modifyPixelData = new ArrayList<>();
        // Point compares by coordinates, so a pixel listed twice in the area is shaded and
        // recorded only once.
        HashSet<Point> shadedPoints = new HashSet<>();
        Point point;
        int realPixel;
        DrawPoint danger;

        while (--length > -1) {
            point = areaPoints[length];
            // Null and already shaded area points are skipped. Transparent skin pixels are
            // recorded in history but never changed.
            if (point != null && shadedPoints.add(point)) {
                realPixel = realImage.getPixel(point.x, point.y);
                danger = new DrawPoint(point.x, point.y, realPixel);
                modifyPixelData.add(danger);
                int pixel = shadow.getPixel(point.x, point.y);
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                int realR = Color.red(realPixel);
                int realG = Color.green(realPixel);
                int realB = Color.blue(realPixel);
                if (realPixel != Color.TRANSPARENT) {
                    realImage.setPixel(point.x, point.y, Color.argb(Color.alpha(pixel),
                            shadowPixel(realR, 2f / (255f / r)),
                            shadowPixel(realG, 2f / (255f / g)),
                            shadowPixel(realB, 2f / (255f / b))
                            )
                    );
                }
            }
        }
        pushHistory(modifyPixelData);
        pixelDataUpdate();
        invalidate();
    }

    /**
     * Moves the factor a third of the way toward its given value from 1, then scales and clamps to
     * 255. Factor 1.2 becomes about 1.067, so 200 gives 213 and 250 gives 266, clamped to 255;
     * factor 0.5 becomes about 0.833, so 200 gives 166.
     */
    public int shadowPixel(int pixel, float scale) {
        if (scale < 1f) {
            scale = 1f - (1f - scale) / 3f;
        }else if (scale > 1f) {
            scale = 1f + (scale - 1f) / 3f;
        }
        int result = (int) (pixel * scale);

        if (result > 0xFF) {
            result = 0xFF;
        }
        return result;
    }

    /**
     * Copies the area pixels of the given part model into the skin at the same skin coordinates,
     * recording the replaced colors as one undo batch.
     */
    public void drawPart(CharModel charModel) {
        ArrayList<DrawPoint> modifyPixelData = new ArrayList<>();
        Point[] areaPoints = charModel.getRealAreaPoints();
        Point point;
        int realPixel;
        int length = areaPoints.length;
        DrawPoint danger;

        while (--length > -1) {
            point = areaPoints[length];
            realPixel = realImage.getPixel(point.x, point.y);
            danger = new DrawPoint(point.x, point.y, realPixel);
            modifyPixelData.add(danger);
            realImage.setPixel(point.x, point.y, charModel.getRealPointToPixel(point.x, point.y));

        }
        pushHistory(modifyPixelData);
        pixelDataUpdate();
        invalidate();
    }

    /**
     * Copies each non-transparent pixel of the given bitmap onto the skin at the same position,
     * reading its pixel array in rows as wide as realImage, so it should match the skin's width;
     * transparent pixels leave the skin unchanged.
     */
    public void drawPart(Bitmap bitmapChar) { // 이미지를 지정된 곳에 연결시켜주는 작업
        final int[] pixels = BitmapModel.bitmapToPixels(bitmapChar);
        int realPixel;
        DrawPoint danger;
        ArrayList<DrawPoint> modifyPixelData = new ArrayList<>();

        for (int i = pixels.length; --i > -1; ) {
            if (pixels[i] != Color.TRANSPARENT) {
                // With a 64-wide skin, index 130 is x 2, y 2.
                int x = i % (realImage.getWidth());
                int y = i / (realImage.getWidth());

                realPixel = realImage.getPixel(x, y);
                realImage.setPixel(x, y, pixels[i]);
                danger = new DrawPoint(x, y, realPixel);
                modifyPixelData.add(danger);
            }
        }
        pushHistory(modifyPixelData);
        pixelDataUpdate();
        invalidate();
    }

    /**
     * Used for the guide bitmap's size and the fit scale; getPixelSize is used for board counts
     * and on-screen positions.
     */
    protected float getRealPixelSize() {
        return screenDrawData.getRealPixelSize();
    }

    protected float getPixelSize() {
        return screenDrawData.getPixelSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        screenFixChar();
    }

    public void screenFixChar() {
        checkScreenFixScaleSize();
        checkScreenBoardCount();
        positionCenter();
        invalidate();
    }

    protected void checkScreenFixScaleSize() {
        // Fits part plus padding into the view: with a 1080 by 1920 view, a 16 by 32 part and cell
        // size 10, the widths give 6 and the heights about 5.65, so 5.65 is used.
        float scale = Math.min(getWidth() / ((charWidthCount + paddingPixelCount) * getRealPixelSize()), getHeight() / ((charHeightCount + paddingPixelCount) * getRealPixelSize()));
        screenDrawData.setScale(scale);
    }

    /**
     * Turning the guide off frees its bitmap at once; turning it on rebuilds it once the board
     * counts are known.
     */
    public void setShownGuide(boolean is) {
        bShownGuide_ = is;
        if (is) {
            drawGuide();
        }else{
            if(guideBg != null) {
                guideBg.recycle();
                guideBg = null;
            }
        }
    }

    /**
     * The old bitmap is recycled before a new one replaces it; nothing is built while the guide is
     * hidden or the board is empty.
     */
    private void drawGuide() {
        if (bShownGuide_ &&
            widthCount > 0 &&
            heightCount > 0) {
            if (guideBg != null) {
                guideBg.recycle();
                guideBg = null;
            }
            // RGB_565 has no alpha, which the opaque checkerboard does not need.
            guideBg = Bitmap.createBitmap((int) (widthCount * screenDrawData.getRealPixelSize()), (int) (heightCount * screenDrawData.getRealPixelSize()), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(guideBg);

            for (int w = widthCount;--w > -1;) {
                for (int h = heightCount;--h > -1;) {
                    drawNoRect(canvas, w, h);
                }
            }
        }
    }

    /**
     * Board size in unscaled units, e.g. 20 cells of 10 give 200.
     */
    public float getWidthPixelSize() {
        return widthCount * getRealPixelSize();
    }

    public float getHeightPixelSize() {
        return heightCount * getRealPixelSize();
    }

    public void setOnSpoidListener(OnSpoidListener onSpoidListener) {
        this.onSpoidListener = onSpoidListener;
    }

    /**
     * MODE_NONE and unknown values set no listener, so touches do nothing. Draw and eraser share
     * one listener, which checks the mode on each event, as do lighten and darken. The mode
     * listener is told after the switch.
     */
    public void setMode(int mode) {
        this.mode = mode;
        OnTouchListener onTouchListener = null;
        switch(mode) {
            case MODE_DRAW:
                onTouchListener = onDrawListener;
                break;
            case MODE_FILL:
                onTouchListener = onDrawFillListener;
                break;
            case MODE_SPOID:
                onTouchListener = onSpoidTouchListener;
                break;
            case MODE_REMOVER:
                onTouchListener = onDrawListener;
                break;
            case MODE_MOVE:
                onTouchListener = onMoveListener;
                break;
            case MODE_LIGHT:
                onTouchListener = onShadowListener;
                break;
            case MODE_DARK:
                onTouchListener = onShadowListener;
                break;
        }
        setOnTouchListener(onTouchListener);
        if(onChangeModeListener != null) {
            onChangeModeListener.onModeChage(this.mode);
        }
    }

    public void setOnChangeModeListener(OnChangeModeListener onChangeModeListener) {
        this.onChangeModeListener = onChangeModeListener;
    }

    public int getMode() {
        return mode;
    }

    public float getScreenX() {
        return screenDrawData.getX();
    }

    public float getScreenY() {
        return screenDrawData.getY();
    }

    /**
     * Returns the live paint that onDraw recolors for each pending cell.
     */
    public Paint getDrawPaint() {
        return drawPaint;
    }

    public void setDrawPaint(Paint drawPaint) {
        this.drawPaint = drawPaint;
    }

    protected Paint makeDefaultGuidePaint() {
        Paint defaultGuideLinePaint = new Paint();
        defaultGuideLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.guide_default));
        defaultGuideLinePaint.setStyle(Paint.Style.STROKE);
        defaultGuideLinePaint.setStrokeWidth(1f);
        return defaultGuideLinePaint;
    }

    protected Paint makeDefaultGuideBgPaint() {
        Paint defaultGuideLineBGPaint = new Paint();
        defaultGuideLineBGPaint.setColor(ContextCompat.getColor(getContext(), R.color.no_backgournd));
        defaultGuideLineBGPaint.setStyle(Paint.Style.FILL);

        return defaultGuideLineBGPaint;
    }

    protected Paint makeCharGuidePaint() {
        Paint charGuideLinePaint = new Paint();
        charGuideLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.guide_char));
        charGuideLinePaint.setStyle(Paint.Style.STROKE);
        charGuideLinePaint.setStrokeWidth(1f);
        return charGuideLinePaint;
    }

    protected Paint makeDrawPaint() {
        Paint drawPaint = new Paint();
        drawPaint.setColor(drawPaintColor);
        // FILL_AND_STROKE makes each drawn cell cover its edge as well as its interior.
        drawPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        return drawPaint;
    }

    /**
     * Receives the ARGB color picked from the skin.
     */
    public interface OnSpoidListener{
        void spoid(int color);
    }

    /**
     * Called by setMode with the new mode.
     */
    public interface OnChangeModeListener{
        void onModeChage(int mode);
    }

    /**
     * Searches from the newest entry, removes at most one match and returns it, or null when the
     * cell is not pending.
     */
    public DrawPoint removeDrawPoint(int x, int y) {
        int length = drawPoints.size();
        DrawPoint result = null;
        DrawPoint drawPoint;
        while (--length > -1) {
            drawPoint = drawPoints.get(length);
            if (drawPoint.x == x && drawPoint.y == y) {
                result = drawPoints.remove(length);
                break;
            }
        }
        return result;
    }

    /**
     * Renders a chosen part at size pixels per cell without changing the shown view; needs a
     * camera.
     */
    public Bitmap createCharBitmapData(int type, int dest, int size) {
        CharModel charModel = pixelCamera.getCharPixelData(type, dest);
        return charModelToBitmap(charModel, size);
    }

    public static Bitmap charModelToBitmap(CharModel charModel) {
        return charModelToBitmap(charModel, 1);
    }

    /**
     * Sizes the bitmap to the part times size and draws the model with scale size and the guide
     * turned off.
     */
    public static Bitmap charModelToBitmap(CharModel charModel, int size) {
        Bitmap bitmap = Bitmap.createBitmap(charModel.getWidth() * size, charModel.getHeight() * size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ScreenDrawData tempData = new ScreenDrawData();
        tempData.setScale(size);
        tempData.setbGuide(false);
        charModel.draw(canvas, tempData);
        return bitmap;
    }
}
