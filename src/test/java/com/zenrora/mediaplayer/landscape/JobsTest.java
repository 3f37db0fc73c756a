/*
 * Robolectric tests with native graphics that drive each screen through the intents it starts. The
 * helpers build solid red bitmaps, write them as PNG files or bytes, decode "coco" extras and
 * replay drags. JUnit makes a new instance per test, so the main field gives each test a fresh,
 * resumed start screen. The cropper and analytics come from stubs: the cropper's result is fed
 * back by hand, and analytics hits are checked in the log the analytics stub writes. The editor's
 * static fields point at whichever editor was built last.
 */
package com.zenrora.mediaplayer.landscape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;

/** The jobs of shared/JOBS.md, each through the screens as the app starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {

    /**
     * Fully opaque red, so an erased pixel reads alpha 0 and a kept one reads exactly Color.RED.
     */
    static Bitmap red(int width, int height) {
        Bitmap red = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        return red;
    }

    /**
     * The same PNG encoding the screens use for their "coco" extras.
     */
    static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /**
     * Always writes the same file name, so each call overwrites the previous picture; returns a
     * file: Uri.
     */
    static Uri file(Bitmap bitmap) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(bitmap));
        }
        return Uri.fromFile(file);
    }

    /**
     * Requires the intent to carry the extra; a missing one fails with a NullPointerException.
     */
    static Bitmap coco(Intent intent) {
        byte[] coco = intent.getByteArrayExtra("coco");
        return BitmapFactory.decodeByteArray(coco, 0, coco.length);
    }

    /**
     * Takes x,y pairs in the view's own coordinates: the first pair is DOWN, the last UP and any
     * between MOVE. Two pairs give DOWN then UP; a single pair gives DOWN only. Events are
     * dispatched straight to the view, so their raw positions equal the given ones.
     */
    static void drag(View view, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0));
        }
    }

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** What MainActivity starts once the cropper that the control starts returns the pick. */
    Intent crop(int control, int pickResult, Intent picked) {
        main.findViewById(control).performClick();
        Intent cropRequest = shadowOf(main).getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivity(), pickResult, picked);
        shadowOf(main).receiveResult(cropRequest, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return shadowOf(main).getNextStartedActivity();
    }

    Bitmap eraserImage(Intent eraser) throws Exception {
        // Also checks that the picture goes to the eraser screen.
        assertEquals(MainActivity_rasor.class.getName(), eraser.getComponent().getClassName());
        return BitmapFactory.decodeStream(main.getContentResolver().openInputStream(Uri.parse(eraser.getStringExtra("selected_image"))));
    }

    static boolean analytics(String hit) {
        // Substring match on the lines the analytics stub logs for each hit.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains(hit));
    }

    static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Runs the dialog's posted work, such as its dismissal and handlers, before the test
        // checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startScreenShowsItsControls() {
        for (int id : new int[] {R.id.galleryLayout, R.id.cameraLayout, R.id.imageaboutus, R.id.imagerate, R.id.imageshare, R.id.adView}) {
            // isShown is true only when the view and all its ancestors are visible.
            assertTrue(main.findViewById(id).isShown());
        }
    }

    @Test
    public void galleryImageIsCroppedSquareForTheEraser() throws Exception {
        // A 60x30 picture cropped square comes out 30 wide, its shorter side.
        assertEquals(30, eraserImage(crop(R.id.galleryLayout, Activity.RESULT_OK, new Intent().setData(file(red(60, 30))))).getWidth());
        assertTrue(analytics("gallery Button "));
    }

    @Test
    public void cameraPhotoIsCroppedSquareForTheEraser() throws Exception {
        // The camera hands its photo as a bitmap in the "data" extra; 20x50 crops to 20 high.
        assertEquals(20, eraserImage(crop(R.id.cameraLayout, Activity.RESULT_OK, new Intent().putExtra("data", red(20, 50)))).getHeight());
    }

    @Test
    public void cancelledOrFailedCropStartsNothing() {
        // A cancelled pick returns no data, and an unreadable file makes the crop fail; neither
        // starts the eraser.
        assertNull(crop(R.id.galleryLayout, Activity.RESULT_CANCELED, null));
        assertNull(crop(R.id.galleryLayout, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///missing.png"))));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aboutOpensTheAboutScreenWhichSendsItsScreenHit() {
        main.findViewById(R.id.imageaboutus).performClick();
        Robolectric.buildActivity(Aboutus.class, shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(analytics("screen ABOUTUS ACTIVTY"));
    }

    @Test
    public void rateYesOpensTheStorePageAndNoOnlyCloses() {
        main.findViewById(R.id.imagerate).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Robolectric records started intents without resolving them by default, so the market:
        // link is seen rather than the web fallback.
        assertEquals("market://details?id=com.zenrora.mediaplayer.landscape", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.imagerate).performClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backAsksForARatingAndNoFinishes() {
        main.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLink() {
        main.findViewById(R.id.imageshare).performClick();
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.zenrora.mediaplayer.landscape"));
    }

    @Test
    public void eraserStrokeClearsPixelsAndDoneHandsThemToCrop() throws Exception {
        Intent start = new Intent().putExtra("selected_image", file(red(100, 100)).toString());
        Activity rasor = Robolectric.buildActivity(MainActivity_rasor.class, start).setup().get();
        ImageView image = rasor.findViewById(R.id.rasorImage);
        float[] stroke = {10, 50, 90, 50};
        // The stroke is given in bitmap pixels and moved into view pixels, so it runs along bitmap
        // row 50 from x 10 to 90 however the image is scaled.
        image.getImageMatrix().mapPoints(stroke);
        drag(image, stroke);
        rasor.findViewById(R.id.done).performClick();
        Bitmap erased = coco(shadowOf(rasor).getNextStartedActivity());
        assertEquals(0, Color.alpha(erased.getPixel(50, 50)));
        // Pixel (50, 10) is 40 rows above the stroke, outside the brush, so it stays red.
        assertEquals(Color.RED, erased.getPixel(50, 10));
    }

    @Test
    public void tracedShapeIsCutOutForTheEditorAndATapCutsNothing() {
        Activity crop = Robolectric.buildActivity(MainActivity_crop.class, new Intent().putExtra("coco", png(red(100, 100)))).setup().get();
        // The crop screen's content is the CropView itself.
        CropView view = (CropView) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        // A tap traces no area, so nothing is cut or started.
        drag(view, 50, 50, 50, 50);
        assertNull(shadowOf(crop).getNextStartedActivity());
        float[] triangle = {20, 20, 80, 20, 20, 80};
        // Bitmap coordinates are mapped into view coordinates, which the view maps back on touch.
        view.toView.mapPoints(triangle);
        drag(view, triangle);
        Bitmap cut = coco(shadowOf(crop).getNextStartedActivity());
        // The triangle spans bitmap x from 20 to 80, so the cut is 60 wide.
        assertEquals(60, cut.getWidth());
        // Cut pixel (10, 10) is bitmap (30, 30), inside the triangle since 30 + 30 is under the
        // hypotenuse's 100, so it is kept.
        assertEquals(Color.RED, cut.getPixel(10, 10));
        // Cut pixel (50, 50) is bitmap (70, 70), past the hypotenuse as 140 exceeds 100, so it is
        // transparent.
        assertEquals(0, Color.alpha(cut.getPixel(50, 50)));
    }

    /**
     * Starts the editor with a 100x100 red picture; its static canvas, list and display then
     * belong to this instance.
     */
    static MainActivity_landscape editor() {
        return Robolectric.buildActivity(MainActivity_landscape.class, new Intent().putExtra("coco", png(red(100, 100)))).setup().get();
    }

    static StickerView sticker() {
        return (StickerView) MainActivity_landscape.canvas.getChildAt(0);
    }

    /**
     * Builds and binds a single row outside any layout and clicks it, which runs the click
     * listener the adapter set while binding.
     */
    static void tapRow(int position) {
        RecyclerView.Adapter adapter = MainActivity_landscape.recyclerView.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(MainActivity_landscape.recyclerView, 0);
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }

    static Bitmap shown(View image) {
        // Assumes the view is an ImageView showing a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    @Test
    public void stickerShowsTheImageAndMovesAndResizes() {
        editor();
        StickerView sticker = sticker();
        // The sticker's content holds the image view first, showing the red picture.
        assertEquals(Color.RED, shown(((ViewGroup) sticker.getChildAt(0)).getChildAt(0)).getPixel(50, 50));
        // DOWN records (50, 50) and UP moves by (30, 20) from the sticker's start at (0, 0).
        drag(sticker, 50, 50, 80, 70);
        assertEquals(30, sticker.getX(), 0.5);
        assertEquals(20, sticker.getY(), 0.5);
        int width = sticker.getLayoutParams().width;
        // Dragging the handle by 40 widens the sticker by 40.
        drag(sticker.iv_scale, 0, 0, 40, 40);
        assertEquals(width + 40, sticker.getLayoutParams().width);
    }

    @Test
    public void backgroundTapSetsTheDisplayAndHidesTheList() {
        editor().findViewById(R.id.bgLayout).performClick();
        assertEquals(14, MainActivity_landscape.recyclerView.getAdapter().getItemCount());
        // Rows count from zero, so row 2 shows the tn_3 background.
        tapRow(2);
        Bitmap tn3 = BitmapFactory.decodeResource(main.getResources(), R.drawable.tn_3);
        assertEquals(tn3.getPixel(0, 0), shown(MainActivity_landscape.selectedImage).getPixel(0, 0));
        assertEquals(View.INVISIBLE, MainActivity_landscape.recyclerView.getVisibility());
    }

    @Test
    public void mirrorTapRebuildsTheStickerInThatLayoutAndIsKept() {
        Activity editor = editor();
        editor.findViewById(R.id.mirrorlayout).performClick();
        assertEquals(10, MainActivity_landscape.recyclerView.getAdapter().getItemCount());
        tapRow(3);
        // The tapped mirror position is stored under "drawable" in the "mypref" preferences.
        assertEquals(3, editor.getSharedPreferences("mypref", Activity.MODE_PRIVATE).getInt("drawable", 0));
        assertEquals(View.INVISIBLE, MainActivity_landscape.recyclerView.getVisibility());
        // m3: the image above its upside-down mirror.
        assertEquals(-1, ((ViewGroup) sticker().getChildAt(0)).getChildAt(1).getScaleY(), 0);
        // A new editor reads the stored position, so its sticker again uses layout m3.
        editor();
        assertEquals(-1, ((ViewGroup) sticker().getChildAt(0)).getChildAt(1).getScaleY(), 0);
    }

    @Test
    public void eraserControlOpensTheEraserWithTheImage() {
        Activity editor = editor();
        editor.findViewById(R.id.erasorlayout).performClick();
        Intent eraser = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity_rasor.class.getName(), eraser.getComponent().getClassName());
        // The editor hands its picture to the eraser as a media store content Uri.
        assertTrue(eraser.getStringExtra("selected_image").startsWith("content://media/"));
    }

    @Test
    public void saveWritesThePictureWithoutTheHandle() {
        Activity editor = editor();
        editor.findViewById(R.id.mirrorlayout).performClick();
        tapRow(1);
        editor.findViewById(R.id.savelayout).performClick();
        // The scale handle is hidden so it does not end up in the saved picture.
        assertEquals(View.INVISIBLE, sticker().iv_scale.getVisibility());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "My Photo Mirror").listFiles();
        // Files are named picture_ followed by eight digits, a T and six digits.
        assertTrue(saved[0].getName().matches("picture_\\d{8}T\\d{6}\\.png"));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void backReturnsToTheStartScreen() {
        Activity editor = editor();
        editor.onBackPressed();
        Intent start = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // CLEAR_TOP brings back the existing start screen instead of stacking another one.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void cameraCaptureShowsOnlyAReturnedPhoto() {
        Activity screen = Robolectric.buildActivity(CamereCaptureAndDisplayImage.class).setup().get();
        screen.findViewById(R.id.take_image_from_camera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The camera screen asks for the photo with request code 1888.
        assertEquals(1888, request.requestCode);
        Intent photo = new Intent().putExtra("data", red(8, 8));
        ImageView image = screen.findViewById(R.id.image_from_camera);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, photo);
        // A cancelled result is ignored even though it carries a photo.
        assertNull(image.getDrawable());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, photo);
        // The very bitmap returned is shown, not a copy.
        assertSame(photo.getParcelableExtra("data"), shown(image));
    }
}
