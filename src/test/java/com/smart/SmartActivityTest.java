/*
 * Runs the same tests against two web-game shell activities, each with its own SmartData class of
 * static settings. setUp snapshots every SmartData static and points the config URL at a
 * MockWebServer, with the CDN under it; tearDown restores them and clears the SmartGame
 * preferences so one test's state does not reach the next. launch starts the shell with a launcher
 * intent and polls the main looper until the WebView loads a URL, because the config and version
 * fetches finish asynchronously. The test then plays the page's JavaScript: call reloads the page
 * and invokes callJavaFunc by reflection, and js parses the javascript: URL the shell loads in
 * reply.
 */
package com.smart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.*;

import com.belbevo.sdk.channel.R;
import com.belbevo.sdk.server.SdkServer;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.regex.*;

import okhttp3.mockwebserver.*;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Both web-game shells, launched as the manifest does; the test plays the game's JS side. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SmartActivityTest {
    /**
     * The package the launcher intent targets; the game URL must end with it, and its meta-data
     * holds EWAN_APP_ID.
     */
    private static final String PKG = "com.smart.sanguo.huawei";

    /**
     * {0} names each run after the shell class it tests.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> shells() {
        return Arrays.asList(new Object[][] {{com.smart.game.SmartActivity.class},
                {com.smart.yxdgsdy.huawei.SmartActivity.class}});
    }

    @Rule public final MockWebServer server = new MockWebServer();
    private final Class<? extends Activity> shell;
    /**
     * Each SmartData static with its start value, so restore and point can undo any test's
     * changes.
     */
    private final Map<Field, Object> saved = new HashMap<>();
    private String base;
    private String page; // the page the WebView shows, whose JS calls the app
    private Activity activity;
    private WebView webView;

    public SmartActivityTest(Class<? extends Activity> shell) {
        this.shell = shell;
    }

    @Before
    public void setUp() throws Exception {
        // Class.forName finds the SmartData in the shell's own package; get(null) reads every
        // declared field as static.
        for (Field f : Class.forName(shell.getPackageName() + ".SmartData").getDeclaredFields()) {
            f.setAccessible(true);
            saved.put(f, f.get(null));
        }
        var dispatcher = new QueueDispatcher();
        dispatcher.setFailFast(true); // nothing enqueued: 404, not JSON
        server.setDispatcher(dispatcher);
        // The server's root URL, ending in a slash, so cfg.json and cdn append directly.
        base = server.url("/").toString();
        point(base + "cdn");
        IapClient.clearPurchase();
    }

    @After
    public void tearDown() throws Exception {
        restore();
        prefs().edit().clear().commit();
    }

    @Test
    public void startFetchesConfigAndVersionThenLoadsGame() throws Exception {
        // The first response answers cfg.json and moves the CDN to cdn2 with game path g, file
        // main.html and version file v.json; the second answers the version file.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("cdnUrl", base + "cdn2")
                .put("gamePath", "g").put("gameFile", "main.html").put("versionFile", "v.json").toString()));
        server.enqueue(new MockResponse().setBody("{\"verName\":\"2.0.0\"}"));
        String url = launch();
        // Full screen: no title or action bar over the game.
        var bar = activity.getWindow().getDecorView().findViewById(
                activity.getResources().getIdentifier("action_bar_container", "id", "android"));
        // The bar may be missing or present but hidden; either counts as full screen.
        assertTrue(bar == null || !bar.isShown());
        // Both fetches carry a t= query; the game URL below must carry one too.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/cfg.json?t="));
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/cdn2/g/v.json?t="));
        String id = meta().getString("EWAN_APP_ID");
        // base is quoted for the regex; t must be digits, gameId and appId both equal the
        // meta-data's id, platform is 1 and channel empty.
        assertTrue(url, url.matches(Pattern.quote(base + "cdn2/g/main.html?t=") + "\\d+&gameId=" + id
                + "&appId=" + id + "&platform=1&channel=&packageName=" + PKG));
        assertEquals("2.0.0", prefs().getString("GAME_VERSION", null));
        // With no version saved before, version 2.0.0 counts as new and clears the WebView cache.
        assertTrue(shadowOf(webView).wasClearCacheCalled());

        // Same version again: the cache stays.
        File cached = new File(activity.getFilesDir(), "SmartCache/a.js");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // The config 404 leaves the CDN at base + cdn, from which the same version 2.0.0 is
        // served.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("{\"verName\":\"2.0.0\"}"));
        launch();
        assertFalse(shadowOf(webView).wasClearCacheCalled());
        assertTrue(cached.exists());

        // Config a 404 page, version host refusing: the default game still loads.
        point("http://127.0.0.1:1");
        url = launch();
        // With no config, the game URL is built from SmartData's cdnUrl and its start values of
        // gamePath and gameFile.
        assertTrue(url, url.startsWith("http://127.0.0.1:1/" + f("gamePath").get(null) + "/" + f("gameFile").get(null) + "?t="));
        // The failed version fetch leaves the saved version as it was.
        assertEquals("2.0.0", prefs().getString("GAME_VERSION", null));
    }

    @Test
    public void initFailureAsksToRetryAndRetryInitsAgain() throws Exception {
        var meta = meta();
        String id = meta.getString("EWAN_APP_ID");
        // Without EWAN_APP_ID init fails; the id is put back in finally so later tests see it even
        // if build throws.
        meta.remove("EWAN_APP_ID");
        try {
            build();
        } finally {
            meta.putString("EWAN_APP_ID", id);
        }
        var first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("初始化失败,是否重试？", shadowOf(first).getMessage().toString());
        click(first, DialogInterface.BUTTON_POSITIVE, "确定");
        // Init ran again; the shell keeps the values it read at start, so it fails and asks again.
        var second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        // No request at all: a failed init stops the shell before it fetches config.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void loginThenSubmitRoleThenUnpaidPayGivesPayCancel() throws Exception {
        launch();
        String[] login = signIn(new Intent().putExtra(AuthHuaweiId.EXTRA, new AuthHuaweiId("p-1", "Tom", true, true)));
        assertEquals("loginSuccess", login[0]);
        JSONObject user = new JSONObject(login[1]);
        assertHas(user, "openId", "timestamp", "sign", "isAuthenticated", "birthday", "areaId", "tpuId");
        assertEquals("p-1", user.getString("tpuId"));

        // Reports before the submit, so the one it adds sits at this index.
        int reports = SdkServer.roleReports().size();
        // type, roleId and serverId are forwarded as a role report that also carries the logged-in
        // user's openId.
        call("submit", "{\"type\":2,\"roleId\":\"r1\",\"serverId\":\"s1\"}");
        JSONObject role = SdkServer.roleReports().get(reports);
        assertEquals("r1", role.getString("roleId"));
        assertEquals(user.getString("openId"), role.getString("openId"));

        call("pay", "{\"price\":\"6\"}");
        var purchase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3002, purchase.requestCode);
        // Cancelling the purchase screen reaches the page as payCancel with no parameter.
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_CANCELED, new Intent());
        assertArrayEquals(new String[] {"payCancel", null}, js());
    }

    @Test
    public void failedLoginThenCanSwitchAndSwitch() throws Exception {
        launch();
        // An empty answer intent gives loginFailed; after that canSwitch still reports true and
        // switch notifies the page.
        assertArrayEquals(new String[] {"loginFailed", null}, signIn(new Intent()));
        call("canSwitch", null);
        assertArrayEquals(new String[] {"canSwitch", "true"}, js());
        call("switch", null);
        assertArrayEquals(new String[] {"onNoticeGameToSwitchAccount", null}, js());
    }

    @Test
    public void getDeviceInfoGivesSetDeviceInfo() throws Exception {
        launch();
        call("getDeviceInfo", null);
        String[] js = js();
        assertEquals("setDeviceInfo", js[0]);
        JSONObject info = new JSONObject(js[1]);
        assertHas(info, "statusBarHeight", "fullScreen", "ip", "mac", "imei", "model", "network", "oaid", "uuid");
        // version is checked by value; the other keys only for presence, as their values depend on
        // the device.
        assertEquals("1.0.1", info.getString("version"));
    }

    @Test
    public void emptyNameDoesNothingAndOpenUrlStartsView() throws Exception {
        String game = launch();
        // An empty name is ignored: nothing new loads and no activity starts.
        call("", "x");
        assertEquals(game, shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With the WebView on a page outside the game, openUrl is refused, so the shell checks the
        // current URL before acting.
        page = "https://example.org/";
        call("openUrl", "https://example.org/news?id=1");
        assertNull("only the game's pages call the app", shadowOf(activity).getNextStartedActivity());
        page = game;
        call("openUrl", "https://example.org/news?id=1");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/news?id=1"), view.getData());
    }

    @Test
    public void logoutAndBackShowExitDialogAndCancelKeepsGame() throws Exception {
        launch();
        // logout opens the same exit dialog as back; cancelling leaves the game running both
        // times.
        call("logout", null);
        cancelExit();
        activity.onBackPressed();
        cancelExit();
    }

    @Test
    public void gameResourceIsServedFromAssetsWhenPresent() throws Exception {
        launch();
        var client = shadowOf(webView).getWebViewClient();
        // A folder under the default gamePath on the server; probe.js exists in the app's assets,
        // missing.js does not.
        String dir = base + f("gamePath").get(null) + "/resource_1.2.3/";
        var local = client.shouldInterceptRequest(webView, request(dir + "probe.js"));
        assertEquals(200, local.getStatusCode());
        // The local answer allows any origin, so the page can use it across origins.
        assertEquals("*", local.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertTrue(new String(local.getData().readAllBytes()).contains("smartProbe"));
        // Null means no local file, and the WebView fetches the URL itself.
        assertNull(client.shouldInterceptRequest(webView, request(dir + "missing.js")));
    }

    private void restore() throws Exception {
        // set(null, ...) writes each static back to its start value.
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
    }

    /** SmartData as at start, but config from the server, game from cdn. */
    private void point(String cdn) throws Exception {
        // Restoring first makes every point start from the start values, changing only the config
        // URL and the CDN.
        restore();
        f("gameCfgUrl").set(null, base + "cfg.json");
        f("cdnUrl").set(null, cdn);
    }

    private void build() throws Exception {
        var main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(PKG, shell.getName()));
        activity = Robolectric.buildActivity(shell, main).setup().get();
        webView = activity.findViewById(R.id.webView);
    }

    /** Launches the shell; waits until its fetches end and it loads the game URL. */
    private String launch() throws Exception {
        build();
        // Up to 200 rounds of idle plus a 25 ms sleep, about five seconds, for the background
        // fetches to post the game load.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(webView).getLastLoadedUrl();
            // Recording the game URL as page makes later calls come from the game's own page.
            if (url != null) return page = url;
            Thread.sleep(25);
        }
        throw new AssertionError("game not loaded");
    }

    private void call(String name, String param) throws Exception {
        webView.loadUrl(page); // a real WebView's getUrl() stays on the page through javascript: loads
        // Looked up by name, so one call serves both shell classes.
        activity.getClass().getMethod("callJavaFunc", String.class, String.class).invoke(activity, name, param);
    }

    /** The last JS call: name and parameter, unquoted from either shell's quoting. */
    private String[] js() throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        // Matches javascript:java2js.callJsFunc('name') with an optional argument. One shell
        // quotes it as a single-quoted string with backslash escapes, the other as a JSON literal,
        // so 'a\'b' and "a'b" both give a'b.
        var m = Pattern.compile("javascript:java2js\\.callJsFunc\\('(\\w+)'(?:,(.+))?\\)").matcher(url);
        assertTrue(url, m.matches());
        String p = m.group(2);
        if (p != null) {
            // The JSON form is parsed by wrapping it in an array and reading element 0.
            p = p.startsWith("'") ? p.substring(1, p.length() - 1).replaceAll("\\\\(.)", "$1")
                    : new JSONArray("[" + p + "]").getString(0);
        }
        return new String[] {m.group(1), p};
    }

    /** Calls login, answers the sign-in screen with answer; gives the JS call. */
    private String[] signIn(Intent answer) throws Exception {
        call("login", null);
        var screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3000, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, answer);
        return js();
    }

    private void cancelExit() {
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE, "取消");
        // Cancelling closes the dialog and leaves the activity running.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    private static void click(AlertDialog dialog, int which, String text) {
        var button = dialog.getButton(which);
        assertEquals(text, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertHas(JSONObject json, String... keys) {
        for (String key : keys) assertTrue(key + " in " + json, json.has(key));
    }

    private static WebResourceRequest request(String url) {
        // A proxy answering only getUrl; every other method returns null, which these interception
        // calls do not need.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> "getUrl".equals(m.getName()) ? Uri.parse(url) : null);
    }

    private Bundle meta() {
        // The shadow package manager's live entry, so edits to this bundle are seen by the running
        // app.
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(PKG).applicationInfo.metaData;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SmartGame", 0);
    }

    /** A SmartData static (package-private: by reflection). */
    private Field f(String name) {
        // Looks the name up among the snapshotted fields; an unknown name fails the test naming
        // it.
        for (Field f : saved.keySet()) if (f.getName().equals(name)) return f;
        throw new AssertionError(name);
    }
}
