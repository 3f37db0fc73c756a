/*
 * Shows a bitmap scaled and centred in the view and records the finger's trace in the bitmap's own
 * pixel coordinates. onSizeChanged sets the bitmap-to-view matrix, onTouchEvent maps each touch
 * back through its inverse, and onDraw maps the stored trace forward again to stroke it over the
 * picture. On lift, cutOut masks the bitmap with the traced shape, encodes the result as PNG and
 * starts the editor screen with it under the "coco" extra.
 */
package com.zenrora.mediaplayer.landscape;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Shows the bitmap fitted to the view; the finger traces a shape, and on lift the inside is cut out
 * and handed on to the editor screen.
 */
public class CropView extends View {
    /**
     * May be null; onSizeChanged, onDraw and cutOut all check for that before touching it.
     */
    Bitmap bitmap;
    /**
     * Trace points in bitmap pixels, not view pixels; cleared on each ACTION_DOWN, so only the
     * latest gesture is kept.
     */
    ArrayList<Point> points = new ArrayList<>();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Identity until the first onSizeChanged, after which it maps bitmap pixels to view pixels.
     */
    Matrix toView = new Matrix();

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (bitmap != null) {
            // CENTER keeps the aspect ratio: a 100x100 bitmap in a 400x200 view scales by 2 to
            // 200x200 and is offset 100 pixels to the right.
            toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, toView, null);
        // The path is built in bitmap coordinates, so it is moved into view space before stroking.
        Path path = tracedPath();
        path.transform(toView);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            points.clear();
        }
        Matrix toImage = new Matrix();
        toView.invert(toImage);
        float[] xy = {event.getX(), event.getY()};
        toImage.mapPoints(xy);
        Point point = new Point();
        point.x = xy[0];
        point.y = xy[1];
        // Every event adds a point, so a tap (DOWN then UP at one spot) leaves two equal points
        // and a trace with no area.
        points.add(point);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Runs before invalidate, and the points are kept, so the finished trace stays drawn
            // over the picture.
            cutOut();
        }
        invalidate();
        return true;
    }

    Path tracedPath() {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            // The path is left open; filling it in cutOut closes it implicitly from the last point
            // back to the first.
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        return path;
    }

    /**
     * Keeps the pixels inside the traced path, cut to its bounds; a trace without area cuts nothing.
     */
    void cutOut() {
        Path path = tracedPath();
        RectF traced = new RectF();
        path.computeBounds(traced, true);
        Rect bounds = new Rect();
        traced.roundOut(bounds);
        // intersect clips the bounds to the bitmap and fails when there is no overlap; the size
        // check turns away taps and straight strokes.
        if (bitmap == null || !bounds.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || traced.width() < 1 || traced.height() < 1) {
            return;
        }
        Bitmap cut = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        // Shifts drawing so that bitmap pixel (bounds.left, bounds.top) lands at (0, 0) of the
        // cut.
        canvas.translate(-bounds.left, -bounds.top);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The default paint fills opaque, marking the traced shape in the alpha channel.
        canvas.drawPath(path, fill);
        // SRC_IN keeps bitmap pixels only where the shape was filled; everything outside stays
        // transparent.
        fill.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, fill);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        cut.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Intent intent = new Intent(getContext(), MainActivity_landscape.class);
        // Same extra key the eraser screen uses to hand its picture to this crop screen.
        intent.putExtra("coco", bytes.toByteArray());
        getContext().startActivity(intent);
    }
}
