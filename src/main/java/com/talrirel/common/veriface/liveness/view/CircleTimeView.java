/*
 * Draws a countdown ring and the whole seconds left, centred inside it. setRemaining stores the
 * time left and the full time, then asks for a redraw. onDraw works out the arc and the number
 * from those two values.
 */
package com.talrirel.common.veriface.liveness.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that empties as the time of one motion runs out, with the seconds left in its middle.
 */
public class CircleTimeView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * total starts at 1, so a draw before the first setRemaining divides by a nonzero value and
     * shows no arc and 0.
     */
    private long left, total = 1;

    public CircleTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * density);
        ring.setColor(Color.parseColor("#3F8EF7"));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * density);
        text.setColor(Color.parseColor("#3F8EF7"));
    }

    public void setRemaining(long leftMillis, long totalMillis) {
        left = leftMillis;
        total = totalMillis;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ring.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc starts at the top (-90 degrees) and runs clockwise, for example 2500 of 10000 ms
        // left sweeps 90 degrees.
        canvas.drawArc(bounds, -90, 360f * left / total, false, ring);
        // Adding 999 rounds up, so 2500 ms shows 3 and only 0 ms shows 0; the ascent/descent
        // offset centres the digits vertically.
        canvas.drawText(String.valueOf((left + 999) / 1000), getWidth() / 2f,
                getHeight() / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
