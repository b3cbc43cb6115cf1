/*
 * Opens the welcome screen as a launcher intent would, on a fixed 360x640dp xxhdpi configuration
 * with native graphics so drawing yields real pixels. start sets up the activity, walks its decor
 * view printing every visible text, then draws the decor view into a bitmap and writes it as a
 * PNG. It asserts nothing; its results are the console lines and the image file.
 */
package cn.belbevo.tsdk.demo;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the demo as a launcher does, prints its screen's texts, draws it to target/welcome.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartDemo {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // The decor view covers the whole window, so both the printout and the picture include
        // everything around the content view.
        View root = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get().getWindow().getDecorView();
        print(root);

        // Uses the size the decor view was laid out to during setup; ARGB_8888 keeps full color
        // and alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a missing target folder makes the
        // stream constructor throw.
        try (FileOutputStream out = new FileOutputStream("target/welcome.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn: target/welcome.png " + root.getWidth() + "x" + root.getHeight());
    }

    /** Prints each shown TextView's text and hint; an EditText's text is its content. */
    private static void print(View view) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is checked before ViewGroup, so EditText and Button print as TextViews; a
        // TextView has no children to visit.
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            System.out.println(view.getClass().getSimpleName() + ": " + t.getText() + (t.getHint() == null ? "" : "  [hint " + t.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
