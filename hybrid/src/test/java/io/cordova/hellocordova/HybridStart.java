/*
 * Runs the hybrid app's launch under Robolectric with native graphics and narrates it on standard
 * output. It sets up the helper services, builds the welcome activity, prints the visible text of
 * its window and renders the decor view into a PNG. It then waits for each intent the app starts.
 * The first intent opens MainActivity, whose loaded URL is printed. The second relaunches the
 * welcome activity, and the intent that relaunch starts opens MainActivity again.
 */
package io.cordova.hellocordova;

import static io.cordova.hellocordova.Hybrid.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The hybrid app's start (README): launches WelcomeAct in Robolectric, prints what the splash shows, writes
 * target/screenshots/hybrid-start.png, then follows the app to the pages its web view loads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HybridStart {

    @Test
    public void start() throws Exception {
        services();
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        View root = welcome.getWindow().getDecorView();
        System.out.println("screen: WelcomeAct");
        print(root);
        // The bitmap takes the decor view's laid-out size, so setup() must have run first; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/hybrid-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshots/hybrid-start.png");
        // A one-element array lets the polling lambda hand the intent it found back to this
        // method, since a lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = nextStarted()) != null);
        System.out.println("then MainActivity loads " + loadedUrl(Robolectric.buildActivity(MainActivity.class, next[0]).setup().get()));
        until(() -> (next[0] = nextStarted()) != null);
        Robolectric.buildActivity(WelcomeAct.class, next[0]).setup();
        System.out.println("after unpacking, relaunched: MainActivity loads " + loadedUrl(Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get()));
    }

    /**
     * Walks the tree depth first, printing only non-empty text; an invisible or gone view is
     * skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
