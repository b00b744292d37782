/*
 * Helpers that the screen tests share for driving the app under Robolectric, plus a run that
 * renders the first screen to a PNG. launch(config) points the remote.config system property at a
 * temporary properties file, or clears it, and then launch() starts the manifest's launcher
 * activity, whose start-up fetch reads that property. idle() then drains or advances the main
 * looper, and next() takes the intents an activity has started. The property is shared by the
 * whole process, so each launch(config) resets it before writing.
 */
package com.PelneTia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Starts the app as its launcher does, under Robolectric, and saves a picture of the first screen
 * in target/start-screen.png. Run with the README's start command; it is not part of mvn test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** Starts the manifest's launcher activity; the start runs the main looper, so its fetch ends. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage answers from the manifest's launcher entry; when there is none
        // it returns null, and the next line fails with a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and laid out before this returns.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Launches the app with a remote config file holding these properties, or with none. */
    static Activity launch(String config) throws Exception {
        // Cleared first so that a file from an earlier launch can't carry over; with a null config
        // no property is left, and the fetch fails.
        System.clearProperty("remote.config");
        if (config != null) {
            File file = File.createTempFile("remote-config", ".properties");
            Files.writeString(file.toPath(), config);
            System.setProperty("remote.config", file.getPath());
        }
        return launch();
    }

    /** Runs the main looper, and its clock forward by ms. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Intent next(Activity activity) {
        // Removes and returns the oldest started intent not yet read, or null when there is none,
        // so each start can be asserted once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // A zero duration runs the tasks already due without moving the clock.
        idle(0);
        System.out.println("Running: " + activity.getClass().getName());
        View screen = activity.getWindow().getDecorView();
        // Width and height are non-zero only because setup() made the window visible and laid it
        // out; a zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist or the
        // stream can't be opened.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
