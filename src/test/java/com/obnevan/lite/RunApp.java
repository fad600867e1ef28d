/*
 * A command-line entry point that runs the Launch test through JUnitCore. The test builds
 * LoginActivity with Robolectric and makes it visible. It prints the application and activity
 * class names and the view tree with sizes and TextView texts. It then draws the decor view into a
 * bitmap and writes it as a PNG. The first argument overrides the output path. Failure traces go
 * to stderr, and the exit code is 0 only on success.
 */
package com.obnevan.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as a phone does (ApplicationLoader from the manifest, then the launcher
 * LoginActivity), prints what the screen shows and saves a screenshot: see the README.
 */
public class RunApp {
    /**
     * Static so that main can set it before JUnitCore builds the test; FileOutputStream fails if
     * the parent directory is missing.
     */
    static String out = "target/screen.png";

    public static void main(String[] args) {
        if (args.length > 0)
            out = args[0];
        Result r = JUnitCore.runClasses(Launch.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
            System.out.println("app=" + a.getApplication().getClass().getName() + " activity=" + a.getClass().getName());
            View root = a.getWindow().getDecorView();
            dump(root, "");
            // createBitmap throws on a zero width or height, so the view must have been laid out
            // by visible() above.
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream fo = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument of 100 is ignored.
                b.compress(Bitmap.CompressFormat.PNG, 100, fo);
            }
            System.out.println("screenshot " + b.getWidth() + "x" + b.getHeight() + " -> " + out);
        }

        static void dump(View v, String ind) {
            // Each level of recursion indents by two spaces, and only TextViews get their text
            // appended in quotes.
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + text);
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                    dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }
}
