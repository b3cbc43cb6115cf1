package com.smart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.belbevo.sdk.channel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the shell named by -Dshell (default com.smart.game.SmartActivity) as the launcher does,
 * waits until its WebView loads the game URL and prints it. Asserts nothing. Run:
 * mvn -B -q test -Dtest=StartShell -Dshell=com.smart.yxdgsdy.huawei.SmartActivity
 */
@RunWith(RobolectricTestRunner.class)
public class StartShell {
    @Test
    public void start() throws Exception {
        String shell = System.getProperty("shell", "com.smart.game.SmartActivity");
        Class<? extends Activity> cls = Class.forName(shell).asSubclass(Activity.class);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), cls));
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        String url = null;
        // The fetches of the game config and version go out on OkHttp's threads; their ends come
        // back on the main looper. 60 s is more than both connect timeouts (10 s each).
        for (long end = System.currentTimeMillis() + 60_000; url == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            url = shadowOf(webView).getLastLoadedUrl();
            Thread.sleep(50);
        }
        System.out.println(shell + " loads: " + url);
    }
}
