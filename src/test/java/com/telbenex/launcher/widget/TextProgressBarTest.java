/*
 * Checks what TextProgressBar draws by inflating it at a fixed 480 by 48 in a Robolectric
 * activity. It then draws it onto TextCanvas, which records the last drawText call. Native
 * graphics gives real text metrics, so the centring checks can measure the drawn text. Each test
 * inflates its own bar, and setters are called between inflate and draw.
 */
package com.telbenex.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import com.telbenex.launcher.theme.base.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextProgressBarTest {
    /**
     * These sizes are shared by the measure specs, the layout and the TextCanvas bitmap, so they
     * must stay equal.
     */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 48;

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void drawsTheDefaultTextWhiteAt17spCentredOnTheBar() {
        TextCanvas canvas = draw(inflate());

        assertEquals(activity.getString(R.string.launcher_guide_downloading), canvas.text);
        assertEquals(Color.WHITE, canvas.paint.getColor());
        // 17 times the density is 17sp at the default font scale of 1.
        assertEquals(17 * activity.getResources().getDisplayMetrics().density, canvas.paint.getTextSize(), 0);
        Rect bounds = new Rect();
        canvas.paint.getTextBounds(canvas.text, 0, canvas.text.length(), bounds);
        // Text bounds are measured from the drawing origin, so adding x gives the text's centre on
        // the canvas. It must land within 1 pixel of 240.
        assertEquals(WIDTH / 2f, canvas.x + bounds.exactCenterX(), 1);
        // The vertical centre works the same way and must land within 1 pixel of 24.
        assertEquals(HEIGHT / 2f, canvas.y + bounds.exactCenterY(), 1);
    }

    @Test
    public void setTextReplacesTheDrawnTextAndAsksForARedraw() {
        TextProgressBar bar = inflate();
        draw(bar);
        // Clearing the flag after the first draw ensures that only setText can make wasInvalidated
        // true.
        shadowOf(bar).clearWasInvalidated();
        bar.setText("Installing theme");

        assertTrue(shadowOf(bar).wasInvalidated());
        assertEquals("Installing theme", draw(bar).text);
    }

    @Test
    public void setTextColorReplacesTheTextColour() {
        TextProgressBar bar = inflate();
        bar.setTextColor(Color.YELLOW);

        assertEquals(Color.YELLOW, draw(bar).paint.getColor());
    }

    @Test
    @Config(fontScale = 2f)
    public void textSizeFollowsTheFontScale() {
        float scaled = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 17, activity.getResources().getDisplayMetrics());

        float size = draw(inflate()).paint.getTextSize();

        assertTrue(size > 17 * activity.getResources().getDisplayMetrics().density);
        // The exact match with the truncated value means the widget rounds the scaled size down to
        // whole pixels. If 17sp came to 34.7, the size must be exactly 34.
        assertEquals((int) scaled, size, 0);
    }

    @Test
    public void emptyTextDrawsNothing() {
        TextProgressBar bar = inflate();
        bar.setText("");

        TextCanvas canvas = draw(bar);

        // The assertion needs drawText to be called with the empty string; if it were never
        // called, text would still be null.
        assertEquals("", canvas.text);
    }

    private TextProgressBar inflate() {
        // Unlike the example, the horizontal style comes through the attribute set's style
        // attribute and not through a default style argument.
        TextProgressBar bar = new TextProgressBar(activity, Robolectric.buildAttributeSet()
                .setStyleAttribute("?android:attr/progressBarStyleHorizontal").build());
        bar.setProgress(40);
        activity.setContentView(bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, WIDTH, HEIGHT);
        return bar;
    }

    private static TextCanvas draw(TextProgressBar bar) {
        TextCanvas canvas = new TextCanvas();
        bar.draw(canvas);
        return canvas;
    }

    /** A canvas over a real bitmap that also keeps the last text drawn on it. */
    private static final class TextCanvas extends Canvas {
        /**
         * Stays null until drawText runs.
         */
        String text;
        float x;
        float y;
        Paint paint;

        TextCanvas() {
            super(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            this.text = text;
            this.x = x;
            this.y = y;
            // Keeping a copy means later changes to the caller's Paint cannot alter the colour and
            // size the tests read.
            this.paint = new Paint(paint);
            // The text is still drawn onto the bitmap, so drawing behaves as normal.
            super.drawText(text, x, y, paint);
        }
    }
}
