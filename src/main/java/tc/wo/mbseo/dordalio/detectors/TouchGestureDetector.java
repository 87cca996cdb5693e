/*
 * Turns two-finger touch events into move, zoom and rotation callbacks. On each onTouch call with
 * exactly two pointers, it reads both positions and, if the previous two-finger event's positions
 * are stored, reports how far the midpoint moved, how much the distance between the fingers
 * changed and how far the line between them turned, then stores the current positions. Any other
 * pointer count clears the stored positions, so the next two-finger event only primes the state.
 * Callbacks go to the listener given to setOnTouchGestureDetectorListener and are dropped when
 * none is set.
 */
package tc.wo.mbseo.dordalio.detectors;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TouchGestureDetector {
    private PointF oPrevPoint = null;
    private PointF tPrevPoint = null;
    private boolean bDetector = false;
    private OnTouchGestureDetectorListener onTouchGestureDetectorListener;

    public interface OnTouchGestureDetectorListener {
        void move(float x, float y);
        void zoom(float lenth);
        void rotation(double rad);
    }

    /**
     * Listener with empty callbacks, so a caller can override only the ones it needs.
     */
    public static class OnSimpleTouchGestureDetectorListener implements OnTouchGestureDetectorListener {
        @Override
        public void move(float x, float y) { }

        @Override
        public void zoom(float lenth) { }

        @Override
        public void rotation(double rad) { }
    }

    public boolean onTouch(MotionEvent event) {
        boolean bDetector = event.getPointerCount() == 2;
        if (bDetector) {
            PointF oPoint = getPointerPoint(event, 0);
            PointF tPoint = getPointerPoint(event, 1);

            if (oPrevPoint != null && tPrevPoint != null
                    && oPoint != null && tPoint != null) {
                //드래그한 정도를 이전 터치와 (두개 포인터의 중간 지점으로 - 가운데 찾기 함수 필요) 거리 계산으로 (이동얼마) 판단
                //부가로 피치짓한 정도(길이 차이)를 거리 차이로 계산 (줌 얼마) 찾기
                //시계 반대 방향인지, 시계 방향인지를 라디안 계싼으로 부가로 판단 (각도 얼마, rad?)
                move(getMovePoint(oPoint, tPoint, oPrevPoint, tPrevPoint));
                // Positive when the fingers spread apart: a distance of 100 before and 130 now
                // reports 30.
                zoom(getPointLength(oPoint, tPoint) - getPointLength(oPrevPoint, tPrevPoint));
                rotation(getRadian(oPoint, tPoint, oPrevPoint, tPrevPoint));
            }

            //이전 이벤트로 백업
            oPrevPoint = oPoint;
            tPrevPoint = tPoint;
        }
        else {
            // Clearing here means that when a finger is lifted or added, the next two-finger event
            // is not compared against old positions.
            oPrevPoint = null;
            tPrevPoint = null;
        }

        return bDetector;
    }

    /**
     * Returns null instead of throwing when the index is out of range, and onTouch then skips the
     * callbacks for that event and the next one.
     */
    protected PointF getPointerPoint(MotionEvent event, int pointerIndex) {
        PointF point = null;
        try {
            point = new PointF(event.getX(pointerIndex), event.getY(pointerIndex));
        }
        catch (IllegalArgumentException e) { }

        return point;
    }

    //이벤트 발생
    protected void move(float x, float y) {
        if (onTouchGestureDetectorListener != null) onTouchGestureDetectorListener.move(x, y);
    }

    protected void move(PointF point) {
        move(point.x, point.y);
    }

    protected void zoom(float length) {
        if (onTouchGestureDetectorListener != null) onTouchGestureDetectorListener.zoom(length);
    }

    protected void rotation(double rad) {
        if (onTouchGestureDetectorListener != null) onTouchGestureDetectorListener.rotation(rad);
    }

    //계산용
    private PointF getMovePoint(PointF oPoint, PointF tPoint, PointF oPrevPoint, PointF tPrevPoint) {
        PointF cPoint1 = getCenterPoint(oPoint, tPoint);
        PointF cPoint2 = getCenterPoint(oPrevPoint, tPrevPoint);

        return new PointF(cPoint1.x - cPoint2.x, cPoint1.y - cPoint2.y);
    }

    private double getRadian(PointF oPoint, PointF tPoint, PointF oPrevPoint, PointF tPrevPoint) {
        //기울기 값으로 사용하기 위해 라디안을 구해 둠
        double rad1 = Math.atan2(tPoint.y - oPoint.y, tPoint.x - oPoint.x);
        double rad2 = Math.atan2(tPrevPoint.y - oPrevPoint.y, tPrevPoint.x - oPrevPoint.x);

        // The turn between the two directions, taken the short way round (-pi to pi).
        double rad = rad1 - rad2;
        // For example, if the line's angle goes from 3.0 to -3.0, the raw difference is -6.0,
        // which becomes about 0.28 here.
        return Math.atan2(Math.sin(rad), Math.cos(rad));
    }

    private float getPointLength(PointF pos1, PointF pos2) {
        return new PointF(pos2.x - pos1.x, pos2.y - pos1.y).length();
    }

    public PointF getCenterPoint(PointF pos1, PointF pos2) {
        return new PointF(pos1.x + (pos2.x - pos1.x) / 2, pos1.y + (pos2.y - pos1.y) / 2);
    }

    public void setOnTouchGestureDetectorListener(OnTouchGestureDetectorListener onTouchGestureDetectorListener) {
        this.onTouchGestureDetectorListener = onTouchGestureDetectorListener;
    }
}
