/*
 * Runs a painting screen in which a movable brush image paints onto a DrawingView, backed by a
 * color palette, stroke and alpha seek bars, toolbar actions, PNG saving and an interstitial ad.
 * onCreate finds the views, picks the canvas from the shape index in the launching intent, and
 * attaches the listeners. A touch on the brush image is either a tap, which toggles painting, or a
 * drag or two-finger scale and rotate of the image; while painting is on, each non-tap event goes
 * to DrawingView.paintByPen with a pen point offset from the image's top-left corner. The palette,
 * seek bars and menu share the color, eraser mode and enabled flag through fields, several of them
 * static. Saving copies the view's drawing cache on the UI thread and hands the copy to SaveTask
 * to write on a background thread.
 */
package com.bralelio.paintappfree;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Instances share currentColor, zoomx, isEnabled, eraserMode, xdif and ydif through static fields,
 * so a new PlayActivity starts with whatever the last one left in them; the other fields are
 * per-instance view state set up in onCreate.
 */
public class PlayActivity extends AppCompatActivity {

    private ViewGroup mBrushPanel;
    private ViewGroup mBrushColors;
    private SeekBar mBrushStroke;
    private SeekBar mBrushAlpha;
    /**
     * Holds the palette color as picked, and after the alpha bar moves, that color with the bar's
     * alpha applied; being static, every instance reads and writes the same value.
     */
    public static  int currentColor;
    public static  int penWidth=120,penHeight=150;
    private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    /**
     * Passed with the WRITE_EXTERNAL_STORAGE request in requestpermissions and matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 2;
    private static int conformExit;
    private DrawingView mDrawingView;
    private ImageView movingBrush;

    private Toolbar toolbar;
    Button zoomX;
    Button zoomY;
    Button outX;
    Button outY;
    private FrameLayout zoomFrame;

    /**
     * Order matters here: views are found before their listeners are attached, and the alpha and
     * stroke bars get their listeners before setProgress is called, so the initial values can
     * reach the drawing view through those listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(Utils.createCheckerBoard(getResources(),16));

        setContentView(R.layout.activity_play);
        // Starts the mobile ads SDK; the callback is empty so nothing waits on it, and the
        // interstitial itself is requested at the end of onCreate.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //Create Storage Folder
        File imagesFolder = new File(Environment.getExternalStorageDirectory() + "/Paint App");
        Log.d("main", "onCreate: "+imagesFolder);
        // The same folder SaveTask writes into; SaveTask repeats this existence check before each
        // save.
        if (!imagesFolder.exists()) {
            imagesFolder.mkdirs();
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;

        //Request permission
        requestpermissions();
        //Get shape index from intent
        int shapeIndex = getIntent().getIntExtra("image", 0);




        // The detector only decides whether a brush touch is a single tap; see SingleTapConfirm.
        gestureDetector = new GestureDetector(this, new SingleTapConfirm());
        zoomX = findViewById(R.id.zoomx_id);
        zoomY = findViewById(R.id.zoomy_id);
        outX = findViewById(R.id.outx_id);
        outY = findViewById(R.id.outy_id);
        zoomFrame = findViewById(R.id.zoom_layout_id);
        movingBrush  = findViewById(R.id.moving_brush);


        // Initial brush image size and position in pixels: 150 wide, 250 tall, 200 from the left
        // and 250 from the top of its FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(150, 250);
        layoutParams.leftMargin = 200;
        layoutParams.topMargin = 250;

        movingBrush.setLayoutParams(layoutParams);

        // getting screen width
        windowwidth = getWindowManager().getDefaultDisplay().getWidth();
        // getting screen height
        windowheight = getWindowManager().getDefaultDisplay().getHeight();

        movingBrush.setOnTouchListener(new View.OnTouchListener() {


            // parms is fetched on ACTION_DOWN and reused by the later ACTION_MOVE events of the
            // same gesture; dx and dy hold the finger's offset from the brush's top-left margin so
            // a drag keeps that offset instead of snapping the corner to the finger.
            FrameLayout.LayoutParams parms ;
            float dx = 0, dy = 0 ,x=0,y=0,angle=0;
            @Override
            public boolean onTouch(View view, MotionEvent event) {


                // A confirmed tap flips isEnabled and swaps the brush image between its painting
                // and idle look, using the eraser images when eraserMode is 1; the tap itself is
                // not forwarded to the drawing view.
                if (gestureDetector.onTouchEvent(event)) {

                    if (!isEnabled){
                        isEnabled=true;
                        if(eraserMode == 1)
                            movingBrush.setImageDrawable(getResources().getDrawable(R.drawable.eraser0));
                        else
                            movingBrush.setImageDrawable(getResources().getDrawable(R.drawable.colored_brush));

                    } else {

                        isEnabled=false;
                        if(eraserMode == 1)
                            movingBrush.setImageDrawable(getResources().getDrawable(R.drawable.eraser11));
                        else
                            movingBrush.setImageDrawable(getResources().getDrawable(R.drawable.uncolord_brush));


                    }


                } else {

                    final ImageView brush = (ImageView) view;
                    this.x = event.getRawX();
                    this.y = event.getRawY();

                    (  (BitmapDrawable) brush.getDrawable() ).setAntiAlias(true);
                    // Masking strips the pointer index from the action, so ACTION_POINTER_DOWN and
                    // ACTION_POINTER_UP match whichever finger caused them.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_DOWN:
                            parms = (FrameLayout.LayoutParams) view.getLayoutParams();
                            // Example: a finger at raw x 420 with leftMargin 200 gives dx 220; a
                            // later move to raw x 500 sets leftMargin to 280.
                            dx = this.x - parms.leftMargin;
                            dy = this.y - parms.topMargin;
                            mode = DRAG;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Two-finger mode starts only when the fingers are more than 10 px
                            // apart; the starting angle is recorded either way.
                            oldDist = spacing(event);
                            if (oldDist > 10f) {
                                mode = ZOOM;
                            }
                            oldRotation = rotation(event);
                            break;

                        case MotionEvent.ACTION_UP:
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // After a second finger lifts, mode stays NONE, so the remaining
                            // finger neither drags nor zooms until a new ACTION_DOWN starts a
                            // gesture.
                            mode = NONE;
                            break;

                        case MotionEvent.ACTION_MOVE:

                            if (mode == DRAG) {

                                this.x = event.getRawX();
                                this.y = event.getRawY();
                                parms.leftMargin = (int) (this.x - dx);
                                parms.topMargin = (int) (this.y - dy);
                                parms.rightMargin = 0;
                                parms.bottomMargin = 0;
                                // Right and bottom margins are derived from left and top: with
                                // width 150 and leftMargin 280, rightMargin becomes 280 + 750 =
                                // 1030; with height 250 and topMargin 300, bottomMargin becomes
                                // 300 + 2500 = 2800.
                                parms.rightMargin = parms.leftMargin + (5 * parms.width);
                                parms.bottomMargin = parms.topMargin + (10 * parms.height);
                                brush.setLayoutParams(parms);


                            } else if (mode == ZOOM) {

                                // spacing and rotation read pointers 0 and 1, so this branch runs
                                // only with exactly two fingers down.
                                if (event.getPointerCount() == 2) {
                                    // zooming
                                    newRot = rotation(event);
                                    // angle is the change in degrees since the second finger
                                    // went down.
                                    angle = newRot - oldRotation;
                                    this.x =
                                            event.getRawX();
                                    this.y = event.getRawY();

                                    float newDist = spacing(event);
                                    if (newDist > 10f) {
                                        // The scale is the ratio of current to starting finger
                                        // spacing times the current scale: spacing 200 against a
                                        // start of 100 at scale 1 gives 2. Results of 0.6 or less
                                        // are not applied, so the brush keeps its last larger
                                        // scale.
                                        float scale = (newDist / oldDist)
                                                * brush.getScaleX();

                                        if (scale > 0.6) {
                                            // scalediff holds the last applied scale and is reused
                                            // below as a pixel offset for the margins and the pen
                                            // point.
                                            scalediff = scale;
                                            brush.setScaleX(scale);
                                            brush.setScaleY(scale);

                                        }
                                    }

                                    // rotationBy adds angle to the current rotation, and duration
                                    // 0 applies it at once.
                                    brush.animate().rotationBy(angle).setDuration(0).setInterpolator(
                                            new LinearInterpolator()).start();

                                    this.x = event.getRawX();
                                    this.y = event.getRawY();

                                    // Same finger-following position as in DRAG, shifted by
                                    // scalediff pixels; at scale 2 the brush sits 2 px further
                                    // right and down.
                                    parms.leftMargin = (int) (this.x - dx + scalediff);
                                    parms.topMargin = (int) (this.y - dy + scalediff);

                                    // xdif and ydif are static and change only here, so the pen
                                    // point offset keeps the last zoom's value for later drags and
                                    // later activities.
                                    xdif = scalediff*10;
                                    ydif = scalediff*12;
                                    parms.rightMargin = 0;
                                    parms.bottomMargin = 0;
                                    parms.rightMargin = parms.leftMargin + (5 * parms.width);
                                    parms.bottomMargin = parms.topMargin + (10 * parms.height);
                                    brush.setLayoutParams(parms);
                                }

                            }
                            break;
                    }

                    // The pen point is the brush's top-left plus (10 + xdif, 180 - ydif). Example:
                    // the brush at (280, 300) after a zoom to scale 1.5 gives xdif 15 and ydif 18,
                    // so paintByPen gets (305, 462). Every non-tap event, drag or zoom, is passed
                    // on while isEnabled is true.
                    if(isEnabled) {
                        float imgpx =brush.getX();
                        float imgpy= brush.getY()+180-ydif;
                        imgpx=imgpx+10+xdif;
                        mDrawingView.paintByPen(event, imgpx, imgpy);
                    }

                }
                // Returning true consumes every event, which keeps the rest of the gesture coming
                // to this listener.
                return true;

            }
        });



        //Get Drawing view
        mDrawingView = findViewById(R.id.drawing_view);
        //Paint on Blank Color
        if (shapeIndex == 0) {
            // Index 0 means a blank canvas; any other value is used directly as a drawable
            // resource id for both setShape arguments, after the previous drawing is cleared.
            mDrawingView.setShape(R.drawable.blank_image, R.drawable.blank_image);
        } else {

            mDrawingView.clearDrawing();
            mDrawingView.setShape(shapeIndex, shapeIndex);
        }

        mDrawingView.setDrawingColor(getResources().getColor(R.color.ab_color));




        // These two buttons move the drawing view by shrinking its left or right margin by 30 px
        // per click from the starting 100 (100, 70, 40, ...); top and bottom stay 100, and new
        // WRAP_CONTENT params are built from ml, mt, mr and mb on each click.
        zoomX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ml= ml-30;

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);


                params.setMargins(ml,mt,mr,mb);
                mDrawingView.setLayoutParams(params);

                }
        });

        zoomY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mr=mr-30;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);


                params.setMargins(ml,mt,mr,mb);
                mDrawingView.setLayoutParams(params);
            }
        });

        // These two buttons scale zoomFrame on both axes by 0.1 per click from zoomx, with no
        // bound either way; zoomx is static, so a new PlayActivity continues from the last value
        // on its first click.
        outX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                zoomx=zoomx+.1f;
                zoomFrame.setScaleX(zoomx);
                zoomFrame.setScaleY(zoomx);
            }
        });

        outY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomx=zoomx-.1f;
                zoomFrame.setScaleX(zoomx);
                zoomFrame.setScaleY(zoomx);
            }
        });




        mBrushPanel = findViewById(R.id.brush_panel);
        mBrushColors = findViewById(R.id.brush_colors);

        mBrushStroke = findViewById(R.id.brush_stroke);
        mBrushAlpha = findViewById(R.id.brush_alpha);

        // toolbar
        toolbar = findViewById(R.id.toolbar_id);

        // With the toolbar set as the support action bar, its item clicks are delivered to
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle("....");
        }


        toolbar.inflateMenu(R.menu.activity_play);



        mBrushAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int alpha, boolean b) {
                // Moving the alpha bar rewrites currentColor with the new alpha: red (252, 20, 20)
                // at progress 128 becomes 0x80FC1414. ColorUtils rejects alpha outside 0 to 255,
                // so the bar's range must stay within it.
                int color = ColorUtils.setAlphaComponent(currentColor, alpha);
                mDrawingView.setDrawingColor(color);
                currentColor =color;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });




        // Full alpha to start; when this changes the bar's progress, the listener above replaces
        // the color set from ab_color with currentColor at alpha 255.
        mBrushAlpha.setProgress(255);
        mBrushStroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                if(eraserMode == 1){
                    mDrawingView.setDrawingStroke(value);
                    mDrawingView.enableEraser();}
                else{
                    mDrawingView.setDrawingStroke(value);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Initial stroke of 30, applied through the listener above when it differs from the bar's
        // current progress, including the enableEraser call when eraserMode is 1.
        mBrushStroke.setProgress(30);
        createBrushPanelContent();

        // Interstitial Ad
        loadINterstitial();






    }



    private GestureDetector gestureDetector;
    /**
     * Touch state for the brush: DRAG from ACTION_DOWN, ZOOM once a second finger lands more than
     * 10 px away, NONE after a second finger lifts.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    /*Multi touch factors*/
    private float oldDist = 1f;
    /**
     * Finger-line angle in degrees when the second finger landed; rotation changes during ZOOM are
     * measured from it.
     */
    private float oldRotation = 0f;
    private float newRot = 0f;
    static float zoomx=1;
    private int width,height;
    /**
     * True while the brush paints; flipped by a tap on the brush and read by the brush and eraser
     * menu actions to pick their images.
     */
    private static boolean isEnabled = true;
    /**
     * 1 in eraser mode and 0 in brush mode. Like isEnabled it is static, so it lasts as
     * long as the process does.
     */
    private static int eraserMode = 0;
    private static int clickedInt =0;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * The request code must match the case in onRequestPermissionsResult.
     */
    public void requestpermissions(){

        // Without the permission, a dialog explains it and only its Grant button makes the
        // request; with it, the request is made directly.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Need Storage Permission");
            builder.setMessage("This app needs Storage permission.");
            builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();
                    ActivityCompat.requestPermissions(PlayActivity.this, new String[]
                            {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, MY_PERMISSIONS_REQUEST_STORAGE);

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();
                }
            });
            builder.show();

        } else {


            ActivityCompat.requestPermissions(PlayActivity.this, new String[]
                    {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, MY_PERMISSIONS_REQUEST_STORAGE);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                return;
            }

        }
    }

    /**
     * Drawing view margins in pixels, changed by the zoomX and zoomY buttons.
     */
    int ml=100,mr=100,mt=100,mb=100;

    /**
     * Lays out one palette button per COLORS entry, 16 per row in landscape or 11 in portrait, so
     * the 22 colors give two rows of 11, or a row of 16 and one of 6. Index 0 always starts a row,
     * so tableRow is set before the first button is added.
     */
    private void createBrushPanelContent() {
        int columns;
        if(isLandscape()) {
            columns = 16;
        } else {
            columns = 11;
        }

        TableRow tableRow = null;
        for(int i = 0; i < COLORS.length; i++) {
            if (i % columns == 0) {
                tableRow = new TableRow(this);
                mBrushColors.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ImageButton button = createToolButton(tableRow, R.drawable.color_point, i);
            tableRow.addView(button);
        }
    }
    private void hideBrushPanel() {

    }

    private void showBrushPanel() {

        // Slides the panel back to its laid-out position by clearing any vertical translation.
        mBrushPanel.animate().translationY(0).start();
    }

    private boolean isLandscape() {
        return getResources().getBoolean(R.bool.is_landscape);
    }
    /**
     * The button tag holds the COLORS index set in createToolButton. A palette pick leaves eraser
     * mode, applies the alpha bar's current value, and hands the result to the drawing view;
     * currentColor keeps the opaque palette color until the alpha bar moves.
     */
    private View.OnClickListener mButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentColor = COLORS[(int)v.getTag()];
            /*change the brush bitmap*/
            eraserMode = 0;
            movingBrush.setImageDrawable(getResources().getDrawable(R.drawable.colored_brush));
            int alpha =mBrushAlpha.getProgress();
            int color = ColorUtils.setAlphaComponent(currentColor, alpha);
            mDrawingView.setDrawingColor(color);
            mDrawingView.enablePaint();
            hideBrushPanel();
        }
    };

    /**
     * Inflates a palette button without attaching it, since the caller adds it to the row. Index
     * -1 leaves it untagged and untinted, while mButtonClick reads the tag as an index, so
     * clickable palette buttons need a real one.
     */
    private ImageButton createToolButton(ViewGroup parent, int iconResId, int index) {
        LayoutInflater inflater = getLayoutInflater();
        ImageButton button = (ImageButton) inflater.inflate(R.layout.button_paint_spot, parent, false);
        button.setImageResource(iconResId);
        button.setOnClickListener(mButtonClick);
        if(index != -1) {
            button.setTag(index);
            button.setColorFilter(COLORS[index]);
        }
        return button;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_play, menu);
        // The non-short-circuit | still runs super, and the result is always true, so the menu is
        // shown.
        return super.onCreateOptionsMenu(menu) | true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_save:
                // The cache bitmap belongs to the view and is released when caching is turned off,
                // so a copy is made first and only the copy goes to the background task.
                mDrawingView.setDrawingCacheQuality(DrawingView.DRAWING_CACHE_QUALITY_HIGH);
                mDrawingView.setDrawingCacheEnabled(true);
                mDrawingView.buildDrawingCache();
                Bitmap cache = mDrawingView.getDrawingCache();
                Bitmap bitmap = cache.copy(cache.getConfig(), false);
                mDrawingView.setDrawingCacheEnabled(false);
                new SaveTask().execute(bitmap);
                break;
            case R.id.action_select_image:
                // Opens MainActivity and finishes this screen so it is not left on the back stack.
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.action_redo:
               mDrawingView.redoOperation();
                break;

            case R.id.action_undo:
                mDrawingView.undoOperation();
                break;

            case R.id.action_cancel:
                mDrawingView.clearDrawing();
                break;


            case R.id.action_brush:

                // Leaves eraser mode; the current color is re-applied only while painting is
                // enabled, and the brush image matches the enabled state.
                eraserMode = 0;
                if(isEnabled){
                    movingBrush.setImageDrawable(getResources().getDrawable(R.drawable.colored_brush));
                    mDrawingView.setDrawingColor(currentColor);
                } else{
                    movingBrush.setImageDrawable(getResources().getDrawable(R.drawable.uncolord_brush));
                }

                mDrawingView.enablePaint();
                break;
            case R.id.action_eraser:
                // Switches to the eraser images matching isEnabled, then puts the drawing view in
                // eraser mode.
                eraserMode = 1;
                if(isEnabled)
                    movingBrush.setImageDrawable(getResources().getDrawable(R.drawable.eraser0));
                else
                    movingBrush.setImageDrawable(getResources().getDrawable(R.drawable.eraser11));


                mDrawingView.enableEraser();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }

        return true;
    }

    @Override
    public void onBackPressed() {

        // A loaded interstitial is shown in place of leaving, so that press does not close the
        // screen; otherwise a dialog asks first, and Yes runs the normal back handling.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit");
            builder.setMessage("Are You Sure to Close? ");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PlayActivity.super.onBackPressed();
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.show();

        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the progress
     * dialog is shown before the write and dismissed after it, whatever the result.
     */
    private class SaveTask extends AsyncTask<Bitmap, Void, File>{

        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(PlayActivity.this);
            mProgressDialog.setMessage(getString(R.string.saving));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.show();
        }

        @Override
        protected void onPostExecute(File file) {
            mProgressDialog.dismiss();
            if(file != null)
                Toast.makeText(PlayActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(PlayActivity.this, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected File doInBackground(Bitmap... params) {
            File file = new File(Environment.getExternalStorageDirectory() + "/Paint App");
            Log.d("main", "onCreate: "+file);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The quoted parts are literal, giving names that start with Painter_ and end in .png
            // with the date, time and milliseconds between; saves made in different milliseconds
            // get different files.
            String timestamp = new SimpleDateFormat("'Painter_'yyyy-MM-dd_HH-mm-ss.S'.png'")
                    .format(new Date());
            file = new File(Environment.getExternalStorageDirectory() + "/Paint App/", timestamp);
            File savedFile = null;
            FileOutputStream out = null;
            try {
                try {
                    out = new FileOutputStream(file);
                    // PNG is lossless and ignores the quality value 75. The media scanner
                    // broadcast makes the new file visible to gallery apps.
                    if(params[0].compress(Bitmap.CompressFormat.PNG, 75, out)) {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    } else {
                        // If compress fails, the file is dropped so that null is returned and the
                        // user is told the image was not saved.
                        file = null;
                    }
                } finally {
                    // A failing close throws IOException into the outer catch, so savedFile stays
                    // null even when compress succeeded.
                    if (out != null) {
                        out.close();
                    }
                }
                // Reached only after both compress and close finish without an exception.
                savedFile = file;
            } catch (IOException e) {
                // the image could not be written, null is returned
            }

            try {
                // The task waits an extra second, keeping the progress dialog up at least that
                // long; an interrupt just ends the wait.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            // Null means the image was not saved. onPostExecute shows "Image Saved" only for a
            // non-null file.
            return savedFile;
        }
    }

    /**
     * Returning true from onSingleTapUp makes gestureDetector.onTouchEvent return true for a tap's
     * ACTION_UP, which the brush listener treats as the on and off toggle; other events return
     * false and fall through to drag and zoom handling.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            return true;
        }
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {

        // Distance between pointers 0 and 1 in view coordinates: fingers at (0, 0) and (60, 80)
        // are 100 apart. The event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);

    }
    /**
     * Angle of the line from pointer 1 to pointer 0 in degrees, from -180 to 180: a difference of
     * (0, 50) gives 90. Crossing the ±180 boundary makes the difference between two readings jump
     * by about 360.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private InterstitialAd mInterstitialAd;

    /**
     * Requests one ad using the unit id from the intertitial string resource; onBackPressed shows
     * it once it has loaded.
     */
    private void loadINterstitial(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    int windowwidth,windowheight;
    /**
     * Last scale applied to the brush during a zoom; 0 until the first zoom.
     */
    float scalediff;
    /*penpoint*/
    private static float xdif=0, ydif =0;


    private int xDelta;
    private int yDelta;

    /*color points*/

    static int[] COLORS = {
            Color.rgb(255,51,255),
            Color.rgb(255,230,102),
            Color.rgb(148,66,50),
            Color.rgb(186,123,68),
            Color.rgb(252,20,20),
            Color.rgb(102,255,255),
            Color.rgb(70,78,202),
            Color.rgb(190,255,91),
            Color.rgb(15,230,0),
            Color.rgb(123,0,230),
            Color.rgb(255,187,50),
            Color.rgb(7,5,0),
            Color.rgb(129,128,127),
            Color.rgb(255,4,139),
            Color.rgb(51,204,255),
            Color.rgb(102,255,204),
            Color.rgb(255,255,0),
            Color.rgb(0,153,76),
            Color.rgb(0,0,255),
            Color.rgb(255,255,255),
            Color.rgb(0,128,128),
            Color.rgb(47,79,79)
    };

}
