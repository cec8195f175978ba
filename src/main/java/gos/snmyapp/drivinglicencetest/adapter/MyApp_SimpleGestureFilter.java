/*
 * Classifies flings and double taps from raw touch events and reports them to one listener. The
 * owning activity has to feed each MotionEvent through onTouchEvent; the GestureDetector built on
 * this object then calls back onFling and onDoubleTap here, and nothing is reported without that
 * forwarding.
 */
package gos.snmyapp.drivinglicencetest.adapter;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touches an activity passes in into swipes (1 up, 2 down, 3 right to left, 4 left to
 * right) and double taps for its listener.
 */
public class MyApp_SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

    public static final int SWIPE_UP = 1, SWIPE_DOWN = 2, SWIPE_LEFT = 3, SWIPE_RIGHT = 4;
    private static final int SWIPE_MIN_DISTANCE = 100, SWIPE_MIN_VELOCITY = 100;

    private final GestureDetector myapp_detector;
    private final SimpleGestureListener myapp_listener;

    public MyApp_SimpleGestureFilter(Activity context, SimpleGestureListener listener) {
        myapp_detector = new GestureDetector(context, this);
        myapp_listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        myapp_detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
        // The larger axis decides the direction and a tie goes vertical. A fling from x 600 to x
        // 50 at the same y gives dx -550 and dy 0; it passes the 100-distance check and, with an x
        // velocity of at least 100, reports SWIPE_LEFT.
        if (Math.abs(dx) > Math.abs(dy)) {
            // A fling that is too short or too slow returns false, so it stays unconsumed and the
            // listener hears nothing.
            if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_MIN_VELOCITY) {
                return false;
            }
            myapp_listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
        } else {
            if (Math.abs(dy) < SWIPE_MIN_DISTANCE || Math.abs(velocityY) < SWIPE_MIN_VELOCITY) {
                return false;
            }
            myapp_listener.onSwipe(dy < 0 ? SWIPE_UP : SWIPE_DOWN);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        myapp_listener.onDoubleTap();
        return true;
    }

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onDoubleTap();
    }
}
