/*
 * Draws a compass card whose ticks and labels rotate with the heading set through setVal, with a
 * fixed red marker above the top and a text line in the centre. setVal stores the angle, rebuilds
 * the heading text and requests a redraw. onDraw reads both fields and the shared Paint, resetting
 * the paint's style, colour and size on each pass.
 */
package com.vr9.cv62.tvl.toolbox.view.Compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 指南针表盘：刻度随方位角转动，上方固定指针，中间显示方位和度数。
 */
public class ChaosCompassView extends View {
    /**
     * Index i stands for i×45°, going clockwise from north, and both setVal and onDraw rely on
     * this order.
     */
    public static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    public float val;
    public String heading = "北 0°";
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChaosCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* val：方位角，0–360 度，0 为正北 */
    public void setVal(float val) {
        this.val = val;
        // The double modulo maps negative angles into 0–360 before picking one of the eight
        // sectors. Example: val 350 gives 350/45 = 7.78, which rounds to 8, and 8 % 8 = 0, the
        // north entry. The number shown is Math.round(val) without that mapping, so -10 shows as
        // "-10°".
        heading = DIRECTIONS[Math.round(((val % 360) + 360) % 360 / 45f) % 8] + " " + Math.round(val) + "°";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.85f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 7);
        canvas.save();
        // Turning the canvas by -val brings the faced direction to the top; restore at the end of
        // the loop undoes it for the fixed marker and text.
        canvas.rotate(-val, cx, cy);
        // There are 36 ticks at 10° steps; each pass adds a 10° rotation, so the turns total 360°,
        // and restore resets the canvas anyway.
        for (int degree = 0; degree < 360; degree += 10) {
            boolean major = degree % 90 == 0;
            canvas.drawLine(cx, cy - r, cx, cy - r + (major ? r / 8 : r / 16), paint);
            if (major) {
                // Only the north label is red; the colour goes back to grey afterwards so the
                // ticks that follow stay grey.
                paint.setColor(degree == 0 ? Color.RED : Color.DKGRAY);
                // The major degrees 0, 90, 180 and 270 give indices 0, 2, 4 and 6, the four
                // cardinal entries.
                canvas.drawText(DIRECTIONS[degree / 45], cx, cy - r + r / 3, paint);
                paint.setColor(Color.DKGRAY);
            }
            canvas.rotate(10, cx, cy);
        }
        canvas.restore();
        paint.setColor(Color.RED);
        // Sits just outside the top of the ring and does not rotate.
        canvas.drawCircle(cx, cy - r - r / 20, r / 25, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(r / 5);
        canvas.drawText(heading, cx, cy + r / 15, paint);
    }
}
