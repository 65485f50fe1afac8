/*
 * Lets one image view be dragged with one finger, and scaled and rotated with two. The touch
 * listener keeps a mode: ACTION_DOWN records the finger's offset from the view's margins and
 * enters DRAG. A second finger enters ZOOM when the fingers are more than 10 px apart, and records
 * their starting distance and angle. ACTION_POINTER_UP returns to NONE. spacing and rotation
 * measure the distance and the angle between pointers 0 and 1.
 */
package com.bralelio.paintappfree;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class TestA extends AppCompatActivity {

	//Touch modes
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	/**
	 * Holds the last scale accepted during a pinch; it is also added to the margins when the view
	 * is repositioned in ZOOM.
	 */
	float scalediff;
	/**
	 * Shared across the onTouch cases: DRAG moves the view by its margins, ZOOM scales, rotates
	 * and moves it, and NONE ignores moves.
	 */
	private int mode = NONE;
	private float oldDist = 1f;
	private float oldRotation = 0;
	private float newRotation = 0;
	ImageView im_move_zoom_rotate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		init();

		//Initial position and size of the image
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(250, 250);
		// The view starts 250 by 250 px, offset 50 px from the parent's top-left corner.
		layoutParams.leftMargin = 50;
		layoutParams.topMargin = 50;
		layoutParams.bottomMargin = -250;
		layoutParams.rightMargin = -250;
		im_move_zoom_rotate.setLayoutParams(layoutParams);




		//touch to resize and rotate image
		im_move_zoom_rotate.setOnTouchListener(new View.OnTouchListener() {
			float dx = 0, dy = 0, x = 0, y = 0;float angle = 0;
			RelativeLayout.LayoutParams layoutParams; int startwidth, startheight;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ImageView view = (ImageView) v;
				((BitmapDrawable) view.getDrawable()).setAntiAlias(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
						startwidth = layoutParams.width;
						startheight = layoutParams.height;
						// dx and dy keep where the finger landed relative to the view's left and
						// top margins, in raw screen coordinates. For example, a touch at raw x
						// 130 with leftMargin 50 gives dx 80.
						dx = event.getRawX() - layoutParams.leftMargin;
						dy = event.getRawY() - layoutParams.topMargin;
						mode = DRAG;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						oldDist = spacing(event);
						// Only a spread of more than 10 px switches to ZOOM; oldDist becomes the
						// divisor of the scale ratio computed on later moves.
						if (oldDist > 10f) mode = ZOOM;
						oldRotation = rotation(event);
						break;
					case MotionEvent.ACTION_MOVE:
						if (mode == DRAG) {
							x = event.getRawX(); y = event.getRawY();

							// The new margin is the raw finger position minus the offset taken at
							// ACTION_DOWN. For example, moving to raw x 200 with dx 80 gives
							// leftMargin 120, so the grab point stays under the finger.
							layoutParams.leftMargin = (int) (x - dx);
							layoutParams.topMargin = (int) (y - dy);
							layoutParams.rightMargin = 0;
							layoutParams.bottomMargin = 0;
							layoutParams.rightMargin = layoutParams.leftMargin + (5 * layoutParams.width);
							layoutParams.bottomMargin = layoutParams.topMargin + (10 * layoutParams.height);
							view.setLayoutParams(layoutParams);

						} else if (mode == ZOOM) {
							if (event.getPointerCount() == 2) {
								newRotation = rotation(event);
								angle = newRotation - oldRotation;
								x = event.getRawX(); y = event.getRawY();
								float newDist = spacing(event);
								if (newDist > 10f) {
									// The scale is the ratio of the current spread to the starting
									// spread, times the current scaleX. For example, a spread of
									// 200 over a start of 100 at scaleX 1 gives 2. Results of 0.6
									// or less are ignored.
									float scale = (newDist / oldDist) * view.getScaleX();
									if (scale > 0.6) {
										scalediff = scale;
										view.setScaleX(scale);
										view.setScaleY(scale);
									}
								}

								// angle is the change in the pointer line's direction since the
								// second finger went down, applied at once because the duration is
								// zero.
								view.animate().rotationBy(angle).setDuration(0)
										.setInterpolator(new LinearInterpolator()).start();


								x = event.getRawX();
								y = event.getRawY();

								layoutParams.leftMargin = (int) (x - dx + scalediff);
								layoutParams.topMargin = (int)(y - dy + scalediff);
								layoutParams.rightMargin = 0;
								layoutParams.bottomMargin = 0;
								layoutParams.rightMargin = layoutParams.leftMargin + (5 * layoutParams.width);
								layoutParams.bottomMargin = layoutParams.topMargin + (10 * layoutParams.height);
								view.setLayoutParams(layoutParams);
							}
						}
						break;
					case MotionEvent.ACTION_UP:

						break;
					case MotionEvent.ACTION_POINTER_UP:

						// Lifting either of two fingers ends ZOOM; a new ACTION_DOWN starts a
						// fresh DRAG.
						mode = NONE;
						break;
				}

				return true;
			}
		});

	}

	private void init() {
		im_move_zoom_rotate = findViewById(R.id.im_move_zoom_rotate);
	}

	/**
	 * Returns the straight-line distance between pointers 0 and 1 in view-local coordinates; the
	 * event must hold at least two pointers.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	/**
	 * Uses atan2 to return the direction, in degrees from -180 to 180, of the vector from pointer
	 * 1 to pointer 0.
	 */
	private float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));

		double delta_y = (event.getY(0) - event.getY(1));

		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

}
