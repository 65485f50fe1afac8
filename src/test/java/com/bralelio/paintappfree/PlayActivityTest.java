/*
 * Exercises the colouring screen, PlayActivity, by touching its moving brush, clicking its
 * palette, sliders, toolbar menu and zoom buttons, and reading back the pixels the DrawingView
 * draws. newProcess resets the activity's static state before every test. start builds the
 * activity and caches the brush and canvas views that the helpers use. paintLineAt is how most
 * tests leave a known line of paint at a chosen height. Colours are compared as ARGB ints.
 * Dialogs, toasts and started activities are read from Robolectric's shadows.
 */
package com.bralelio.paintappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    /**
     * Palette indexes 4 and 18 are the ones pickColor clicks below, so RED and BLUE are whatever
     * those swatches hold.
     */
    private static final int RED = PlayActivity.COLORS[4];
    private static final int BLUE = PlayActivity.COLORS[18];
    private static final int WHITE = Color.WHITE;

    private PlayActivity activity;
    private View brush;
    private DrawingView canvas;

    /** The canvas' statics are the process's; each test starts as a new process would. */
    @Before
    public void newProcess() throws Exception {
        // Reflection reaches these fields whatever their access; zoomx and currentColor below are
        // assigned directly.
        setStatic("isEnabled", true);
        setStatic("eraserMode", 0);
        setStatic("xdif", 0f);
        setStatic("ydif", 0f);
        PlayActivity.zoomx = 1;
        PlayActivity.currentColor = 0;
    }

    /**
     * getDeclaredField looks only at PlayActivity itself, not its superclasses; the null object is
     * ignored because the field is static.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = PlayActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        // Idling lets layout and posted work finish, so the brush and canvas have sizes and
        // margins before the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        brush = activity.findViewById(R.id.moving_brush);
        canvas = activity.findViewById(R.id.drawing_view);
    }

    private void start() {
        start(new Intent());
    }

    /**
     * Taps painting off, drags the brush so that its pen tip, (10, 180) of it, is at (210, y), taps
     * painting on and paints a line from there to (310, y).
     */
    private void paintLineAt(float y) {
        // The first tap turns painting off, so the repositioning drag leaves no mark, and the
        // second tap turns it back on; callers rely on painting being on when they call this.
        FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) brush.getLayoutParams();
        Touch.tap(brush);
        Touch.send(brush, MotionEvent.ACTION_DOWN, at.leftMargin, at.topMargin);
        Touch.send(brush, MotionEvent.ACTION_MOVE, 0, 0);
        Touch.send(brush, MotionEvent.ACTION_MOVE, 200, y - 180);
        Touch.send(brush, MotionEvent.ACTION_UP, 200, y - 180);
        Touch.tap(brush);
        Touch.drag(brush, 200, y - 180, 300, y - 180);
    }

    private int pixel(int x, int y) {
        return pixel(canvas, x, y);
    }

    /** What the view shows at (x, y) of it. */
    static int pixel(View view, int x, int y) {
        // The view is drawn into a fresh bitmap of its own size, so the result is what onDraw
        // produces, picture and strokes together; x and y must lie inside the view.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    private void pickColor(int index) {
        ViewGroup rows = activity.findViewById(R.id.brush_colors);
        // The portrait palette has rows of eleven swatches, so index 18 is row 1, position 7; in
        // landscape the rows hold 16 and this mapping no longer holds.
        ViewGroup row = (ViewGroup) rows.getChildAt(index / 11);
        row.getChildAt(index % 11).performClick();
    }

    private int brushIcon() {
        // Checks the icon by the resource id it was created from rather than by its pixels.
        return shadowOf(((ImageView) brush).getDrawable()).getCreatedFromResId();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // Idling after the click lets whatever the button posts run before the test looks again.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void startsOnABlankCanvasWithItsTools() {
        start();

        assertTrue(activity.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        assertEquals(WHITE, pixel(240, 300));
        Toolbar toolbar = activity.findViewById(R.id.toolbar_id);
        assertEquals("Eraser", toolbar.getMenu().findItem(R.id.action_eraser).getTitle());
        ViewGroup rows = activity.findViewById(R.id.brush_colors);
        assertEquals(2, rows.getChildCount());
        assertEquals(11, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        assertEquals(11, ((ViewGroup) rows.getChildAt(1)).getChildCount());
        assertEquals(30, ((SeekBar) activity.findViewById(R.id.brush_stroke)).getProgress());
        SeekBar alpha = activity.findViewById(R.id.brush_alpha);
        assertEquals(255, alpha.getProgress());
        assertEquals(255, alpha.getMax());
        assertEquals(R.drawable.colored_brush, brushIcon());

        // The storage permission dialog is already up after start; its positive button must
        // request the permission with request code 2.
        AlertDialog permission = latestDialog();
        assertEquals("Need Storage Permission", title(permission));
        press(permission, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    @Config(qualifiers = "+land")
    public void landscapePaletteHasRowsOfSixteen() {
        start();
        ViewGroup rows = activity.findViewById(R.id.brush_colors);
        // The same 22 swatches split 16 and 6 in landscape, against 11 and 11 in portrait.
        assertEquals(16, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        assertEquals(6, ((ViewGroup) rows.getChildAt(1)).getChildCount());
    }

    @Test
    public void draggingTheBrushMovesItAndPaintsAtItsTip() {
        start();
        pickColor(4);
        // Painting is on at start, so one drag both moves the brush and paints: the margins end at
        // (300, 250), and paint shows at (260, 430) but not 40 px lower at (260, 470).
        Touch.drag(brush, 300, 400, 400, 400);

        assertEquals(300, ((FrameLayout.LayoutParams) brush.getLayoutParams()).leftMargin);
        assertEquals(250, ((FrameLayout.LayoutParams) brush.getLayoutParams()).topMargin);
        assertEquals(RED, pixel(260, 430));
        assertEquals(WHITE, pixel(260, 470));
    }

    @Test
    public void tapStopsAndStartsPaintingAndSwapsTheIcon() {
        start();
        pickColor(4);
        // A tap toggles painting: the icon shows the state, and a drag while painting is off
        // leaves the canvas white.
        Touch.tap(brush);
        assertEquals(R.drawable.uncolord_brush, brushIcon());
        Touch.drag(brush, 300, 400, 400, 400);
        assertEquals(WHITE, pixel(260, 430));

        Touch.tap(brush);
        assertEquals(R.drawable.colored_brush, brushIcon());

        // In eraser mode a tap toggles between eraser0 and eraser11 instead of the brush pair.
        menu(R.id.action_eraser);
        assertEquals(R.drawable.eraser0, brushIcon());
        Touch.tap(brush);
        assertEquals(R.drawable.eraser11, brushIcon());
    }

    @Test
    public void pinchScalesAndTurnsTheBrushButNotDownToNothing() {
        start();
        // Spreading the fingers from 200 to 300 px scales by 300 / 200 = 1.5, and the fingers turn
        // 30 degrees; the second pinch, from 200 to 60 px, would shrink the brush to 0.3 of that,
        // yet the scale stays 1.5.
        Touch.pinch(brush, 200, 300);
        assertEquals(1.5f, brush.getScaleX(), 0.01f);
        assertEquals(30f, brush.getRotation(), 0.1f);

        Touch.pinch(brush, 200, 60);
        assertEquals(1.5f, brush.getScaleX(), 0.01f);
    }

    @Test
    public void paletteColourKeepsTheSlidersAlphaAndEndsErasing() {
        start();
        // Erasing is on and alpha is at 128 before blue is picked; picking a palette colour must
        // end erasing and keep that alpha, so the line blends with white, and the tolerance of 2
        // absorbs the blend's rounding.
        menu(R.id.action_eraser);
        ((SeekBar) activity.findViewById(R.id.brush_alpha)).setProgress(128);
        pickColor(18);
        paintLineAt(430);

        assertEquals(R.drawable.colored_brush, brushIcon());
        int painted = pixel(260, 430);
        assertEquals(127, Color.red(painted), 2);
        assertEquals(127, Color.green(painted), 2);
        assertEquals(255, Color.blue(painted));
    }

    @Test
    public void strokeSliderSetsTheWidthInBothModes() {
        start();
        pickColor(4);
        ((SeekBar) activity.findViewById(R.id.brush_stroke)).setProgress(80);
        paintLineAt(430);
        assertEquals(RED, pixel(260, 465));

        menu(R.id.action_eraser);
        ((SeekBar) activity.findViewById(R.id.brush_stroke)).setProgress(10);
        paintLineAt(430);
        assertEquals(WHITE, pixel(260, 430));
        assertEquals(RED, pixel(260, 445));
    }

    @Test
    public void eraserRemovesPaintButNotThePictureAndBrushPaintsAgain() {
        start(new Intent().putExtra("image", R.drawable.fish1));
        // The picture's own pixel is read before any paint, so the erased result is compared with
        // the picture rather than with white.
        int picture = pixel(240, 430);
        pickColor(4);
        paintLineAt(430);
        assertEquals(RED, pixel(240, 430));

        menu(R.id.action_eraser);
        paintLineAt(430);
        assertEquals(picture, pixel(240, 430));

        menu(R.id.action_brush);
        paintLineAt(430);
        assertEquals(PlayActivity.currentColor, pixel(240, 430));
    }

    @Test
    public void undoRedoAndClear() {
        start();
        pickColor(4);
        paintLineAt(430);
        pickColor(18);
        paintLineAt(500);

        // Undo removes only the last stroke, leaving the red one; redo brings the blue one back.
        menu(R.id.action_undo);
        assertEquals(WHITE, pixel(260, 500));
        assertEquals(RED, pixel(260, 430));
        menu(R.id.action_redo);
        assertEquals(BLUE, pixel(260, 500));

        // A new stroke after an undo empties the redo list, so the later redo restores nothing and
        // (260, 500) stays white.
        menu(R.id.action_undo);
        paintLineAt(300);
        menu(R.id.action_redo);
        assertEquals(WHITE, pixel(260, 500));

        // Cancel clears every stroke, the red line and the one at 300 alike.
        menu(R.id.action_cancel);
        assertEquals(WHITE, pixel(260, 430));
        assertEquals(WHITE, pixel(260, 300));
    }

    @Test
    public void saveWritesTheCanvasAsAPng() throws Exception {
        start();
        pickColor(4);
        paintLineAt(430);
        menu(R.id.action_save);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // The save ends with a toast posted to the main looper; the loop waits up to 100 times,
        // 100 ms apart, idling the looper on each pass so the toast can appear.
        for (int wait = 0; ShadowToast.getTextOfLatestToast() == null && wait < 100; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Paint App").listFiles();
        assertEquals(1, saved.length);
        // Exactly one file, named Painter_ with a png ending; decoded, it must hold the painted
        // line at the same coordinates as the canvas.
        assertTrue(saved[0].getName().matches("Painter_.*\\.png"));
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(RED, png.getPixel(260, 430));
        assertEquals(WHITE, png.getPixel(260, 470));
    }

    @Test
    public void zoomButtonsShiftTheCanvasAndScaleTheFrame() {
        start();
        // One press each of the x and y zoom buttons gives margins of 70 left and right and 100 at
        // the top.
        activity.findViewById(R.id.zoomx_id).performClick();
        activity.findViewById(R.id.zoomy_id).performClick();
        FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) canvas.getLayoutParams();
        assertEquals(70, margins.leftMargin);
        assertEquals(70, margins.rightMargin);
        assertEquals(100, margins.topMargin);

        View frame = activity.findViewById(R.id.zoom_layout_id);
        // Each zoom-out button scales the frame on its own axis; the values checked are those
        // reached after one press of outx and two of outy.
        activity.findViewById(R.id.outx_id).performClick();
        assertEquals(1.1f, frame.getScaleX(), 0.001f);
        activity.findViewById(R.id.outy_id).performClick();
        activity.findViewById(R.id.outy_id).performClick();
        assertEquals(0.9f, frame.getScaleY(), 0.001f);
    }

    @Test
    public void backAsksBeforeClosing() {
        start();
        // Back opens an Exit dialog: the negative button keeps the activity open and the positive
        // one finishes it.
        activity.onBackPressed();
        AlertDialog exit = latestDialog();
        assertEquals("Exit", title(exit));
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectImageOpensTheChooserAndClosesTheCanvas() {
        start();
        // Selecting an image starts MainActivity and finishes this activity, so the canvas is not
        // left behind the chooser.
        menu(R.id.action_select_image);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
