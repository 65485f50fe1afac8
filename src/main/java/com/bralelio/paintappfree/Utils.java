/*
 * Builds a repeating checkerboard drawable whose squares are the given number of
 * density-independent pixels wide.
 */
package com.bralelio.paintappfree;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public final class Utils {
	public static BitmapDrawable createCheckerBoard(Resources r, int dp) {
		// Converts dp to pixels by display density and truncates the result; for example, 8 dp at
		// density 2 gives 16 px squares.
		final int squareSize = (int)(dp * r.getDisplayMetrics().density);
		// A 2 by 2 bitmap of two alternating colours. The scale matrix stretches each of its
		// pixels to one square, so drawing it fills a tile two squares wide, which the returned
		// drawable then repeats in both directions.
		final BitmapShader shader = new BitmapShader(
				Bitmap.createBitmap(new int[] { 0xFFFFFFFF, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFFFFFFF }, 2, 2, Bitmap.Config.RGB_565),
				Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		final Matrix matrix = new Matrix();
		matrix.setScale(squareSize, squareSize);
		shader.setLocalMatrix(matrix);
		final Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(shader);
		final Bitmap background = Bitmap.createBitmap(squareSize * 2, squareSize * 2, Bitmap.Config.RGB_565);
		final Canvas canvas = new Canvas(background);
		canvas.drawPaint(paint);
		final BitmapDrawable drawable = new BitmapDrawable(r, background);
		drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		return drawable;
	}
}
