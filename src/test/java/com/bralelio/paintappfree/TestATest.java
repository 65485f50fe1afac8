/*
 * Checks TestA's movable image: a one-finger drag shifts its margins, and a two-finger pinch
 * scales and turns it but does not shrink it.
 */
package com.bralelio.paintappfree;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestATest {

    @Test
    public void oneFingerDragsTwoPinchAndTurnTheImage() {
        TestA activity = Robolectric.buildActivity(TestA.class).setup().get();
        View image = activity.findViewById(R.id.im_move_zoom_rotate);

        Touch.drag(image, 100, 100, 160, 140);
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) image.getLayoutParams();
        assertEquals(110, at.leftMargin);
        assertEquals(90, at.topMargin);

        // Spreading the fingers from 200 to 300 px gives 300 / 200 = 1.5 and a 30-degree turn; the
        // shrinking pinch leaves the scale at 1.5.
        Touch.pinch(image, 200, 300);
        assertEquals(1.5f, image.getScaleX(), 0.01f);
        assertEquals(30f, image.getRotation(), 0.1f);
        Touch.pinch(image, 200, 60);
        assertEquals(1.5f, image.getScaleX(), 0.01f);
    }
}
