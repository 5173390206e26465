/*
 * Draws a text label centered over a ProgressBar, painted after the bar itself. Every constructor
 * calls init, which builds an anti-aliased, white, sans-serif Paint sized from a 17sp value and
 * loads a default label from a string resource. setText and setTextColor change the label or paint
 * and then request a redraw.
 */
package com.telbenex.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.telbenex.launcher.theme.base.R;

/**
 * Display Status text for ProgressBar.
 *
 */
public class TextProgressBar extends ProgressBar {

    /**
     * Scaled pixels; init converts this to pixels with the display metrics, so the size follows
     * the user's font scale.
     */
    private static int progressTextSize = 17;   //Progress text size

    private Paint textPaint;
    private String progressText;

    public TextProgressBar(Context context) {
        super(context);
        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        int textSize = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                progressTextSize,
                getResources().getDisplayMetrics());

        progressText = getResources().getString(R.string.launcher_guide_downloading);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        textPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect rect = new Rect();
        textPaint.getTextBounds(progressText, 0, progressText.length(), rect);
        // Subtracting the text bounds' center centers the visible glyphs. Bounds are measured from
        // the baseline, so centerY is usually negative: with height 40 and bounds top -12, bottom
        // 0, centerY is -6 and the baseline is 26.
        int startX = this.getWidth()/2 - rect.centerX();
        int startY = this.getHeight()/2 - rect.centerY();
        canvas.drawText(progressText, startX, startY, textPaint);
    }

    public synchronized void setText(String text) {
        progressText = text;
        drawableStateChanged();
        // invalidate schedules onDraw, which measures the new text again.
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        drawableStateChanged();
        invalidate();
    }
}
