/*
 * Runs the app under Robolectric with native graphics, so that the decor view draws into a real
 * bitmap. The launcher intent goes through AppStart; the first screen that launch asks for is
 * built and set up, and StandIn.settle lets pending work finish. Only then are the visible texts
 * and the PNG written. The server is stopped in finally, so a failure does not leave it running.
 */
package com.telvitia.bellerageonline;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The README's start command (not a test; run it with -Dtest=StartApp): starts the stand-in
 * server and the app from its launcher intent, follows the screens the app opens, and writes what
 * the last one shows (its visible texts and a PNG of it) under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.start();
        try {
            AppStart.startProviders();
            // Only the first intent from the launch is followed; get(0) throws if the launch
            // started nothing.
            Intent next = AppStart.launch(AppStart.launcherIntent()).get(0);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            // Lets the screen's first requests to StandIn complete before anything is read.
            StandIn.settle();

            View root = activity.getWindow().getDecorView();
            File out = new File("target/start");
            out.mkdirs();
            StringBuilder texts = new StringBuilder(screen.getSimpleName()).append('\n');
            collectTexts(root, texts);
            Files.write(new File(out, "screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));

            // Width and height come from the layout done by setup; a zero size would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.print(texts);
            // The only assertion is that a non-empty PNG was written.
            assertTrue(new File(out, "screen.png").length() > 0);
        } finally {
            StandIn.stop();
        }
    }

    /** Each visible text on the screen, a line each (a field's hint where it is empty). */
    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field falls back to its hint; if both are empty, no line is written.
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) texts.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
