/*
 * Starts the app's launcher activity in Robolectric, then alternates real sleeps with main-looper
 * time so work from other threads can land on screen. It then prints the text of every visible
 * text view in the decor view's tree, in depth-first order, and draws the same view into a PNG
 * file. The screen size comes from the class's qualifiers, so the picture is always 360 by 720
 * density-independent pixels.
 */
package com.taldetor.didihf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: `mvn -q test -Dtest=Launch` starts the launcher activity that the
 * manifest names, as Android does, prints the texts on its screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Launch {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, and its class is loaded by
        // name, so this starts whichever activity the manifest names rather than a fixed class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start, resume and visible, so the window has
        // a laid-out decor view before it is measured and drawn.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Picasso decodes the banners on its own threads once a frame has sized the slider.
        for (int i = 0; i < 20; i++) {
            // Each of the 20 rounds sleeps 100 ms of wall time so background threads progress,
            // then advances the main looper's clock by 100 ms to run what they posted, giving
            // about two seconds of each.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The bitmap takes its size from the decor view's layout, which follows the configured
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
    }

    private static void print(View view) {
        // isShown() is false when the view or any ancestor is not visible, so text in hidden parts
        // of the screen is not printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // Recursion prints parents before children, in child order, so the output follows the
        // on-screen tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
