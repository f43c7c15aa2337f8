/*
 * Checks the first start of the hybrid app step by step. The welcome activity shows its slogan and
 * starts MainActivity with URL "refresh", which loads the bundled refresh page. The app then
 * restarts the welcome activity. That start opens MainActivity with no extras, which loads the
 * login page from the app's files directory, and the test checks that this page now exists on
 * disk.
 */
package io.cordova.hellocordova;

import static io.cordova.hellocordova.Hybrid.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.pelvinia.diningmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /** First start: splash, the refresh page while MyService unpacks the web app, then the relaunch opens the login page. */
    @Test
    public void firstStartUnpacksAndOpensLogin() throws Exception {
        services();
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        assertEquals("餐饮大师 · 门店管理", ((TextView) welcome.findViewById(R.id.welcome_slogan)).getText().toString());
        // The holder array carries the intent out of the polling lambda.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = nextStarted()) != null);
        assertEquals("refresh", next[0].getStringExtra("URL"));

        MainActivity refresh = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertEquals("file:///android_asset/www/refresh.html", loadedUrl(refresh));
        until(() -> (next[0] = nextStarted()) != null);
        assertEquals(WelcomeAct.class.getName(), next[0].getComponent().getClassName());

        Robolectric.buildActivity(WelcomeAct.class, next[0]).setup();
        Intent main = nextStarted();
        // No extras at all means no URL extra, and the test expects exactly that intent to load
        // the unpacked login page.
        assertNull(main.getExtras());
        MainActivity login = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        File page = new File(app().getFilesDir(), "html/www/app/login/index.html");
        assertEquals("file://" + page.getPath(), loadedUrl(login));
        assertTrue(page.exists());
    }
}
