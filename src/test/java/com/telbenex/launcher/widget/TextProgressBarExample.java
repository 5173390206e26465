/*
 * Draws a TextProgressBar into a 480 by 48 bitmap twice through save, so the two PNGs differ only
 * in the text and its colour. The bar is made without an attribute set and takes the horizontal
 * style from its default style attribute. It is attached to the activity before the first save.
 */
package com.telbenex.launcher.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Example, not a test: draws the widget in an Activity under Robolectric's native graphics and
 * writes two pictures under target/, before and after setText and setTextColor. Run it with
 * {@code mvn -B test -Dtest=TextProgressBarExample}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextProgressBarExample {
    @Test
    public void drawToPng() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextProgressBar bar = new TextProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // With ProgressBar's default maximum of 100, this fills 40 percent of the bar, so the text
        // shows over both filled and empty parts.
        bar.setProgress(40);
        activity.setContentView(bar);

        save(bar, "target/text-progress-bar-default.png");
        bar.setText("Installing theme");
        bar.setTextColor(Color.YELLOW);
        save(bar, "target/text-progress-bar-changed.png");
    }

    private static void save(TextProgressBar bar, String path) throws IOException {
        // Exact measure specs and a layout to the bitmap size must come before draw, or the view
        // has no size and draws nothing.
        bar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 480, 48);
        Bitmap bitmap = Bitmap.createBitmap(480, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The dark grey shows wherever the bar leaves the bitmap transparent.
        canvas.drawColor(Color.DKGRAY);
        bar.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 is ignored. A missing target directory makes
            // the stream constructor throw.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + new File(path).getAbsolutePath());
    }
}
