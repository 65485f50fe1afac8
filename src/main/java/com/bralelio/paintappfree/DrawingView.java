package com.bralelio.paintappfree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The canvas the brush paints on: the picture to colour, scaled to the view, with the strokes
 * over it. The strokes are drawn in a layer of their own, so an eraser stroke clears paint and
 * leaves the picture.
 */
public class DrawingView extends View {

    private final ArrayList<Stroke> strokes = new ArrayList<>();
    private final ArrayList<Stroke> undone = new ArrayList<>();
    private Drawable shape;
    private int drawingColor;
    private int drawingStroke;
    private boolean erasing;
    /**
     * The stroke under the pen since ACTION_DOWN. It joins the strokes at its first move, so a
     * tap on the brush leaves nothing to undo.
     */
    private Stroke pen;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both ids are the picture's drawable; the callers pass the same id twice.
     */
    public void setShape(int shapeId, int sameShapeId) {
        shape = getResources().getDrawable(shapeId, null);
        invalidate();
    }

    public void clearDrawing() {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    public void setDrawingColor(int color) {
        drawingColor = color;
    }

    public void setDrawingStroke(int width) {
        drawingStroke = width;
    }

    public void enableEraser() {
        erasing = true;
    }

    public void enablePaint() {
        erasing = false;
    }

    public void undoOperation() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redoOperation() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    /**
     * Draws with the pen tip at (x, y) in this view's coordinates: ACTION_DOWN starts a stroke,
     * ACTION_MOVE draws it on and ACTION_UP ends it.
     */
    public void paintByPen(MotionEvent event, float x, float y) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pen = new Stroke();
                pen.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pen == null) {
                    break;
                }
                if (strokes.isEmpty() || strokes.get(strokes.size() - 1) != pen) {
                    // A new stroke ends what can be redone.
                    strokes.add(pen);
                    undone.clear();
                }
                pen.lineTo(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                pen = null;
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape != null) {
            shape.setBounds(0, 0, getWidth(), getHeight());
            shape.draw(canvas);
        }
        int layer = canvas.saveLayer(null, null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke, stroke.paint);
        }
        canvas.restoreToCount(layer);
    }

    /**
     * A path with the colour, width and mode that were set when it started.
     */
    private class Stroke extends Path {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(drawingStroke);
            paint.setColor(drawingColor);
            if (erasing) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
        }
    }
}
