package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stands in for com.github.mmin18.widget.RealtimeBlurView (not served): before each frame it
 * draws what lies behind it in the window, shrunk by the downsample factor, box-blurs that by
 * the blur radius, and shows it under the overlay colour. Called members only.
 */
public class RealtimeBlurView extends View {
    /**
     * A default of 10 pixels, where the library defaults to 10dp.
     */
    private float blurRadius = 10;
    private float downsampleFactor = 4;
    private int overlayColor = 0xAAFFFFFF;
    private Bitmap blurred;
    private boolean capturing;
    private final Rect dst = new Rect();

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        public boolean onPreDraw() {
            capture();
            return true;
        }
    };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        // XML attributes for radius, downsample factor and overlay colour are ignored here,
        // whereas the library reads them.
        super(context, attrs);
    }

    public void setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
    }

    public void setDownsampleFactor(float factor) {
        // Factors below 1 become 1 here, whereas the library accepts any positive factor and
        // throws for zero or less.
        downsampleFactor = Math.max(1, factor);
        invalidate();
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getRootView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getRootView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    private void capture() {
        int w = (int) (getWidth() / downsampleFactor), h = (int) (getHeight() / downsampleFactor);
        if (blurRadius <= 0 || w < 1 || h < 1 || !isShown()) {
            blurred = null;
            return;
        }
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        int[] mine = new int[2], root = new int[2];
        getLocationInWindow(mine);
        getRootView().getLocationInWindow(root);
        Canvas canvas = new Canvas(blurred);
        canvas.scale(1 / downsampleFactor, 1 / downsampleFactor);
        canvas.translate(root[0] - mine[0], root[1] - mine[1]);
        capturing = true;
        try {
            getRootView().draw(canvas);
        } finally {
            capturing = false;
        }
        // A box blur stands in for the library's RenderScript Gaussian blur, so results differ.
        boxBlur(blurred, Math.max(1, (int) (blurRadius / downsampleFactor)));
    }

    /** One horizontal and one vertical running-average pass over the pixels. */
    private static void boxBlur(Bitmap bitmap, int r) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        blurPass(px, w, h, 1, w, r);
        blurPass(px, h, w, w, 1, r);
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] px, int len, int lines, int step, int lineStep, int r) {
        int[] out = new int[len];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int[] sum = new int[4];
            int n = 0;
            for (int k = 0; k <= Math.min(r, len - 1); k++, n++) add(sum, px[base + k * step], 1);
            for (int i = 0; i < len; i++) {
                out[i] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | (sum[3] / n);
                if (i + r + 1 < len) { add(sum, px[base + (i + r + 1) * step], 1); n++; }
                if (i - r >= 0) { add(sum, px[base + (i - r) * step], -1); n--; }
            }
            for (int i = 0; i < len; i++) px[base + i * step] = out[i];
        }
    }

    private static void add(int[] sum, int c, int sign) {
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * ((c >> 16) & 255);
        sum[2] += sign * ((c >> 8) & 255);
        sum[3] += sign * (c & 255);
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) return;
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurred != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurred, null, dst, null);
        }
        canvas.drawColor(overlayColor);
    }
}
