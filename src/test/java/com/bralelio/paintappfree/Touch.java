package com.bralelio.paintappfree;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Fingers on a view: each pair of numbers is one finger's x and y. send, drag and tap hand them
 * to the view itself; pinch comes through the window, as the screen delivers them.
 */
final class Touch {

    static void send(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // Lets the view lay out where the event has moved it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One finger from (x0, y0) to (x1, y1) in four steps. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        send(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int step = 1; step <= 4; step++) {
            send(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 4, y0 + (y1 - y0) * step / 4);
        }
        send(view, MotionEvent.ACTION_UP, x1, y1);
    }

    static void tap(View view) {
        send(view, MotionEvent.ACTION_DOWN, 300, 400);
        send(view, MotionEvent.ACTION_UP, 300, 400);
    }

    /**
     * Two fingers go down on the view's centre line, spread from `from` to `to` px apart while
     * turning 30 degrees, hold there for three more moves, and lift. They come through the window,
     * whose layout hands the view its fingers in the view's own scaled and turned frame.
     */
    static void pinch(View view, float from, float to) {
        View window = view.getRootView();
        Rect onScreen = new Rect();
        view.getGlobalVisibleRect(onScreen);
        float x = onScreen.exactCenterX(), y = onScreen.exactCenterY() - from / 2;
        send(window, MotionEvent.ACTION_DOWN, x, y);
        send(window, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, x, y + from);
        double turn = Math.toRadians(30);
        float x1 = x - (float) (to * Math.sin(turn)), y1 = y + (float) (to * Math.cos(turn));
        for (int move = 0; move < 4; move++) {
            send(window, MotionEvent.ACTION_MOVE, x, y, x1, y1);
        }
        send(window, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, x1, y1);
        send(window, MotionEvent.ACTION_UP, x, y);
    }
}
