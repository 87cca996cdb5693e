// Stand-in for the chiralcode colour picker's ColorPicker view: a small working picker. It draws
// a colour field (hue across; white -> full colour -> black downwards) above a grey strip
// (black -> white), and a touch (down or drag) picks the opaque colour under the finger; lifting
// the finger keeps it. setColor keeps the given colour's red, green and blue (getColor returns them
// opaque, as a picker has no alpha) and moves the marker to the nearest place on the field or strip.
package com.chiralcode.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class ColorPicker extends View {
    /** Resolution of the drawn colour field; it is scaled to the view. */
    private static final int FIELD_BITMAP_W = 180;
    private static final int FIELD_BITMAP_H = 96;
    /** Below this saturation a colour set with setColor is marked on the grey strip. */
    private static final float GREY_SATURATION = 0.08f;

    private int color = Color.WHITE;

    // Marker position, as fractions of the field or the strip (kept apart from the view size).
    private boolean markerOnStrip;
    private float markerFx;
    private float markerFy;

    // Which area the current touch gesture started in; a drag stays in that area.
    private boolean touchOnStrip;

    private final RectF fieldRect = new RectF();
    private final RectF stripRect = new RectF();
    private Bitmap fieldBitmap;
    private Bitmap stripBitmap;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint markerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density = 1f;

    public ColorPicker(Context context) {
        super(context);
        init();
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        if (density <= 0f) density = 1f;
        markerFillPaint.setStyle(Paint.Style.FILL);
        markerRingPaint.setStyle(Paint.Style.STROKE);
        markerRingPaint.setStrokeWidth(2f * density);
        setClickable(true);
        placeMarker(color);
    }

    /** The picked colour, or the last colour given to setColor if no touch came since; always opaque. */
    public int getColor() {
        return color | 0xFF000000;
    }

    /** Takes the colour's red, green and blue (a picker has no alpha) and marks the nearest place. */
    public void setColor(int color) {
        this.color = color;
        placeMarker(color);
        invalidate();
    }

    // ---- size and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) (280 * density), widthMeasureSpec);
        int h = resolveSize((int) (220 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutAreas(w, h);
    }

    private void layoutAreas(int w, int h) {
        float pad = 8f * density;
        float left = getPaddingLeft() + pad;
        float top = getPaddingTop() + pad;
        float right = w - getPaddingRight() - pad;
        float bottom = h - getPaddingBottom() - pad;
        if (right <= left || bottom <= top) {
            fieldRect.setEmpty();
            stripRect.setEmpty();
            return;
        }
        float height = bottom - top;
        float gap = Math.min(6f * density, height / 10f);
        float stripH = Math.max(Math.min(14f * density, height / 4f), height / 7f);
        fieldRect.set(left, top, right, bottom - stripH - gap);
        stripRect.set(left, bottom - stripH, right, bottom);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fieldRect.isEmpty()) {
            layoutAreas(getWidth(), getHeight());
            if (fieldRect.isEmpty()) return;
        }
        if (fieldBitmap == null) fieldBitmap = buildFieldBitmap();
        if (stripBitmap == null) stripBitmap = buildStripBitmap();
        canvas.drawBitmap(fieldBitmap, null, fieldRect, bitmapPaint);
        canvas.drawBitmap(stripBitmap, null, stripRect, bitmapPaint);

        RectF area = markerOnStrip ? stripRect : fieldRect;
        float x = area.left + markerFx * area.width();
        float y = markerOnStrip ? area.centerY() : area.top + markerFy * area.height();
        float radius = 7f * density;
        markerFillPaint.setColor(color | 0xFF000000);
        canvas.drawCircle(x, y, radius, markerFillPaint);
        markerRingPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, radius, markerRingPaint);
        markerRingPaint.setColor(Color.BLACK);
        canvas.drawCircle(x, y, radius + 2f * density, markerRingPaint);
    }

    private static Bitmap buildFieldBitmap() {
        int[] pixels = new int[FIELD_BITMAP_W * FIELD_BITMAP_H];
        for (int y = 0; y < FIELD_BITMAP_H; y++) {
            float fy = (y + 0.5f) / FIELD_BITMAP_H;
            for (int x = 0; x < FIELD_BITMAP_W; x++) {
                pixels[y * FIELD_BITMAP_W + x] = fieldColor((x + 0.5f) / FIELD_BITMAP_W, fy);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(FIELD_BITMAP_W, FIELD_BITMAP_H, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, FIELD_BITMAP_W, 0, 0, FIELD_BITMAP_W, FIELD_BITMAP_H);
        return bitmap;
    }

    private static Bitmap buildStripBitmap() {
        int[] pixels = new int[256];
        for (int x = 0; x < 256; x++) {
            pixels[x] = stripColor(x / 255f);
        }
        Bitmap bitmap = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 256, 0, 0, 256, 1);
        return bitmap;
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (fieldRect.isEmpty()) layoutAreas(getWidth(), getHeight());
                if (fieldRect.isEmpty()) return false;
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                touchOnStrip = event.getY() > (fieldRect.bottom + stripRect.top) / 2f;
                pickAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                pickAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // The colour stays the one picked on the last down or move.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pickAt(float x, float y) {
        RectF area = touchOnStrip ? stripRect : fieldRect;
        if (area.isEmpty()) return;
        float fx = clamp01((x - area.left) / area.width());
        float fy = clamp01((y - area.top) / area.height());
        markerOnStrip = touchOnStrip;
        markerFx = fx;
        markerFy = touchOnStrip ? 0.5f : fy;
        color = touchOnStrip ? stripColor(fx) : fieldColor(fx, fy);
        invalidate();
    }

    // ---- colour maths ----

    /** Colour of the field at (fx, fy) in [0,1]: hue across; white, full colour, black down. */
    private static int fieldColor(float fx, float fy) {
        float hue = (fx * 360f) % 360f;
        float s;
        float v;
        if (fy <= 0.5f) {
            s = fy * 2f;
            v = 1f;
        } else {
            s = 1f;
            v = (1f - fy) * 2f;
        }
        return hsvToColor(hue, s, v);
    }

    /** Grey at fx in [0,1], black to white. */
    private static int stripColor(float fx) {
        int g = Math.round(clamp01(fx) * 255f);
        return 0xFF000000 | (g << 16) | (g << 8) | g;
    }

    /** Puts the marker where the field or strip comes closest to the colour. */
    private void placeMarker(int c) {
        float[] hsv = colorToHsv(c);
        float h = hsv[0];
        float s = hsv[1];
        float v = hsv[2];
        if (s < GREY_SATURATION) {
            markerOnStrip = true;
            markerFx = v;
            markerFy = 0.5f;
            return;
        }
        markerOnStrip = false;
        markerFx = h / 360f;
        // Upper half holds (s, v = 1), lower half (s = 1, v): take the half that is nearer.
        markerFy = v >= s ? s / 2f : 1f - v / 2f;
    }

    private static int hsvToColor(float h, float s, float v) {
        float c = v * s;
        float hp = h / 60f;
        float x = c * (1f - Math.abs(hp % 2f - 1f));
        float r;
        float g;
        float b;
        if (hp < 1f) { r = c; g = x; b = 0f; }
        else if (hp < 2f) { r = x; g = c; b = 0f; }
        else if (hp < 3f) { r = 0f; g = c; b = x; }
        else if (hp < 4f) { r = 0f; g = x; b = c; }
        else if (hp < 5f) { r = x; g = 0f; b = c; }
        else { r = c; g = 0f; b = x; }
        float m = v - c;
        int ri = Math.round((r + m) * 255f);
        int gi = Math.round((g + m) * 255f);
        int bi = Math.round((b + m) * 255f);
        return 0xFF000000 | (clamp255(ri) << 16) | (clamp255(gi) << 8) | clamp255(bi);
    }

    private static float[] colorToHsv(int c) {
        float r = ((c >> 16) & 0xFF) / 255f;
        float g = ((c >> 8) & 0xFF) / 255f;
        float b = (c & 0xFF) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float h = 0f;
        if (delta > 0f) {
            if (max == r) h = 60f * (((g - b) / delta) % 6f);
            else if (max == g) h = 60f * ((b - r) / delta + 2f);
            else h = 60f * ((r - g) / delta + 4f);
            if (h < 0f) h += 360f;
        }
        float s = max > 0f ? delta / max : 0f;
        return new float[] {h, s, max};
    }

    private static float clamp01(float f) {
        return f < 0f ? 0f : (f > 1f ? 1f : f);
    }

    private static int clamp255(int i) {
        return i < 0 ? 0 : (i > 255 ? 255 : i);
    }
}
