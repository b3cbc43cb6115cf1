/*
 * Hosts a full-screen WebView game and connects it to a login and payment SDK. onCreate attaches
 * the SDK, sets immersive display, builds the WebView, loads defaults into SmartData and starts
 * SDK init. A successful init fetches a remote config that may overwrite SmartData's URL fields,
 * then a version file whose change clears the caches; failure and parse-error paths also continue,
 * so the chain ends in startGame loading the game page. While the page runs, asset requests are
 * answered from the APK when a matching file exists. Page script calls in through the js2java
 * object, answers go out through callJsFunc to java2js.callJsFunc, and lifecycle events are
 * forwarded to the SDK.
 */
package com.smart.yxdgsdy.huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belbevo.sdk.BelbeVo;
import com.belbevo.sdk.open.CollectInfo;
import com.belbevo.sdk.open.ExitListener;
import com.belbevo.sdk.open.InitConfig;
import com.belbevo.sdk.open.InitListener;
import com.belbevo.sdk.open.InitResult;
import com.belbevo.sdk.open.LoginListener;
import com.belbevo.sdk.open.PayConfig;
import com.belbevo.sdk.open.PayListener;
import com.belbevo.sdk.open.PayResult;
import com.belbevo.sdk.open.UserInfo;
import com.smart.utils.AppUtil;
import com.smart.utils.DeviceUtil;
import com.smart.utils.FileUtils;
import com.smart.utils.HttpUtil;
import com.smart.utils.KeyBoardListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartActivity extends Activity {

    WebView webView;
    /**
     * Splash image that covers the WebView until a page finishes loading.
     */
    ImageView bgImg;
    String LOG_TAG = SmartActivity.class.getSimpleName();
    /**
     * Counts failed SDK init attempts; set back to 0 on success and whenever the retry dialog is
     * shown.
     */
    Integer initFailedCnt = 0;

    /**
     * The SDK gets onCreate before anything else. initSDK comes last because its success callback
     * reads SmartData fields filled by initData and loads the WebView built by initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BelbeVo.getInstance().onCreate(this);
        keepScreenOn();
        hideVirtualBtn();
        initView();
        initData();
        initSDK();
    }

    private void keepScreenOn() {
        // 屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode and lets the layout extend
     * under them; several lifecycle callbacks re-apply these flags, because the system can clear
     * them when another window takes focus.
     */
    private void hideVirtualBtn() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // 隐藏虚拟按键
        decorView.setSystemUiVisibility(uiOptions);

        // From API 28, the window may draw into a display cutout on the short edges instead of
        // leaving a band around it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    private void initView() {
        AppUtil.fixFullScreen(this);
        // Resources are looked up by name at runtime rather than through generated R constants, so
        // the layout and the view ids must exist under exactly these names.
        setContentView(getResources().getIdentifier("activity_main", "layout", getPackageName()));
        KeyBoardListener.assistActivity(this);
        initWebView();
    }

    private void initWebView() {
        webView = findViewById(getResources().getIdentifier("webView", "id", getPackageName()));
        bgImg = findViewById(getResources().getIdentifier("bgImg", "id", getPackageName()));
        // Exposes this activity to page script as window.js2java; only methods marked
        // @JavascriptInterface can be reached.
        webView.addJavascriptInterface(this, "js2java");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Removing the splash only once the page has loaded keeps the user from seeing an
                // empty WebView during startup.
                bgImg.setVisibility(View.GONE);
            }

            // This overload serves API 21 and later, and the String overload below serves older
            // versions; both return a local asset when one matches, otherwise the WebView fetches
            // from the network.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                WebResourceResponse localWebResponse = checkLocalWebResourceResponse(uri);
                if (localWebResponse != null) {
                    return localWebResponse;
                }
                return super.shouldInterceptRequest(view, request);
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Uri uri = Uri.parse(url);
                WebResourceResponse localWebResponse = checkLocalWebResourceResponse(uri);
                if (localWebResponse != null) {
                    return localWebResponse;
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//支持缓存，
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // clearCache deletes this same directory, which is how a version change drops the old
        // application cache.
        String appCachePath = SmartData.getAppCachePath(this);
        Log.i(LOG_TAG, "缓存地址:" + appCachePath);
        settings.setAppCachePath(appCachePath);
    }

    /**
     * Maps a request path to an asset path and opens it: with gamePath "game",
     * "/game/resource_1.2.3/img/a.png" becomes "resource/img/a.png". Every occurrence of "/game/"
     * is removed, but only the first versioned resource folder name is collapsed. Any exception
     * while opening, such as a missing asset, yields null, and the request then goes to the
     * network.
     */
    private WebResourceResponse checkLocalWebResourceResponse(Uri uri) {
        String assetsPath = uri.getPath();
        if (!TextUtils.isEmpty(assetsPath)) {
            assetsPath = assetsPath.replace("/" + SmartData.gamePath + "/", "");
            assetsPath = assetsPath.replaceFirst("resource_[\\d.]+", "resource");
        }
        WebResourceResponse webResourceResponse = null;
        try {
            AssetManager assetManager = getAssets();
            InputStream inputStream = assetManager.open(assetsPath);
            if (inputStream != null) {
                Log.i("assetsPath", assetsPath);
                // The extension is the text after the last dot, e.g. "png" from "a.png", which
                // MimeTypeMap turns into "image/png"; an unknown extension gives a null type.
                String extension = assetsPath.substring(assetsPath.lastIndexOf(".") + 1);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String mimeType = mime.getMimeTypeFromExtension(extension);
                Map<String, String> headers = new HashMap<>();
                // The wildcard CORS headers let page script read these locally served files across
                // origins.
                headers.put("Access-Control-Allow-Origin", "*");
                headers.put("Access-Control-Allow-Headers", "Content-Type");
                webResourceResponse = new WebResourceResponse(mimeType, "", 200, "ok", headers, inputStream);
            }
        } catch (Exception e) {
        }
        return webResourceResponse;
    }

    private void initData() {
        SmartData.init(this);
    }

    /**
     * The random t parameter makes each request URL different, so no HTTP cache can return an old
     * config. On a network failure the defaults from SmartData.init are kept and the version check
     * still runs.
     */
    private void checkGameUrl() {
        HttpUtil.requestWithOkHttp(SmartData.gameCfgUrl + "?t=" + Math.random(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(LOG_TAG, "拉取配置出错:" + SmartData.gameCfgUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkGameVersion();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the OkHttp callback thread because reading it may do
                // network I/O, which Android forbids on the main thread; only the parsing and
                // field updates move to the UI thread.
                final String str = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // getString throws on a missing key, so fields are overwritten in
                            // order up to the first missing one; if gameFile is absent, cdnUrl and
                            // gamePath have already been replaced. Either way the version check
                            // follows.
                            SmartData.cdnUrl = jsonObject.getString("cdnUrl");
                            SmartData.gamePath = jsonObject.getString("gamePath");
                            SmartData.gameFile = jsonObject.getString("gameFile");
                            SmartData.versionFile = jsonObject.getString("versionFile");
                            checkGameVersion();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            checkGameVersion();
                        }
                    }
                });
            }
        });
    }

    /**
     * Compares the remote verName with the version saved on the device. A mismatch clears the
     * caches and saves the new name, and a match keeps them. A network or parse failure also
     * clears the caches, treating an unknown version as changed, and all of these paths go on to
     * startGame.
     */
    private void checkGameVersion() {
        final String versionUrl = SmartData.getVersionUrl();
        HttpUtil.requestWithOkHttp(versionUrl + "?t=" + Math.random(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(LOG_TAG, "拉取版本出错:" + versionUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clearCache();
                        startGame();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String str = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            String verName = jsonObject.getString("verName");
                            String localGameVersion = SmartData.getGameVersion(SmartActivity.this);
                            if (!localGameVersion.equals(verName)) {
                                clearCache();
                                SmartData.saveGameVersion(SmartActivity.this, verName);
                            }
                            startGame();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            clearCache();
                            startGame();
                        }
                    }
                });
            }
        });
    }

    /**
     * clearCache(true) also removes the WebView's cached disk files; the application cache
     * directory set in initWebView is deleted separately.
     */
    private void clearCache() {
        webView.clearCache(true);
        String appPath = SmartData.getAppCachePath(this);
        FileUtils.deleteFile(appPath);
    }

    private void initSDK() {
        // The credentials come from SmartData fields, so initData must run before this.
        InitConfig initConfig = new InitConfig(SmartData.gameId, SmartData.signKey, SmartData.packageId);
        BelbeVo.getInstance().init(this, initConfig, new InitListener() {
            @Override
            public void onSuccess(InitResult initResult) {
                Log.v(LOG_TAG, "初始化成功:" + initResult.toString());
                initFailedCnt = 0;
                // 初始化成功后拉取游戏地址
                checkGameUrl();
            }

            @Override
            public void onFail(String message) {
                // 初始化失败请弹窗提示用户重试
                Log.v(LOG_TAG, "初始化失败:" + message);
                // After a failure the user is asked whether to retry: confirming starts a fresh
                // init and cancelling ends the process.
                initFailedCnt++;
                if (initFailedCnt >= 1) {
                    initFailedCnt = 0;
                    AlertDialog.Builder dialog = new AlertDialog.Builder(SmartActivity.this);
                    dialog.setTitle("提示");
                    dialog.setMessage("初始化失败,是否重试？");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            initSDK();
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            exitGame();
                        }
                    });
                    dialog.show();
                } else{
                    initSDK();
                }
            }
        });
    }

    /**
     * Appends the query to SmartData's game URL, giving for example
     * "…/index.html?t=<millis>&gameId=…&packageName=<this app>". Because "?" is appended, the base
     * URL must not already carry a query. The millisecond timestamp makes each launch URL
     * distinct.
     */
    private void startGame() {
        String gameUrl = SmartData.getGameUrl();
        long time = new Date().getTime();
        String packageName = getPackageName();
        gameUrl += "?t=" + time + "&gameId=" + SmartData.gameId + "&appId=" + BelbeVo.getInstance().getAppId()
                + "&platform=" + SmartData.platform + "&channel=" + SmartData.channel + "&packageName=" + packageName;
        Log.d(LOG_TAG, "gameUrl:" + gameUrl);
        webView.loadUrl(gameUrl);
    }

    // 调用JS函数
    private void callJsFunc(final String funcName) {
        callJsFunc(funcName, null);
    }

    private void callJsFunc(final String funcName, final String funcParam) {
        // An empty function name is ignored. The rest is posted to the UI thread because SDK
        // listeners are among the callers and WebView methods must run on the UI thread.
        if (TextUtils.isEmpty(funcName)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a parameter the JS function receives only the name. With one,
                // backslashes are escaped before quotes so the backslashes added for quotes are
                // not doubled again; it's is sent as 'it\'s' and arrives as it's.
                if (TextUtils.isEmpty(funcParam)) {
                    webView.loadUrl("javascript:java2js.callJsFunc('" + funcName + "')");
                } else {
                    // 转义参数，使其在JS单引号字符串中保持原值
                    String escapedParam = funcParam.replace("\\", "\\\\").replace("'", "\\'");
                    webView.loadUrl("javascript:java2js.callJsFunc('" + funcName + "','" + escapedParam + "')");
                }
            }
        });
    }

    // 提供给JS调用的函数
    @JavascriptInterface
    public void callJavaFunc(final String funcName) {
        // For script that passes no parameter; it acts as the two-argument call with null.
        callJavaFunc(funcName, null);
    }

    /**
     * Script calls arrive on a WebView background thread, so handling is posted to the UI thread,
     * where webView.getUrl() may be read. The origin check there drops calls from any page that
     * does not share the game URL's origin.
     */
    @JavascriptInterface
    public void callJavaFunc(final String funcName, final String funcParam) {
        if (TextUtils.isEmpty(funcName)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 只有游戏自己的页面可以调用
                if (!AppUtil.isSameOrigin(webView.getUrl(), SmartData.getGameUrl())) {
                    return;
                }
                // Unknown names are ignored. submit forwards role data only when
                // SmartData.initRoleInfo accepts the parameter, and pay fills SmartData.payInfo
                // from it before starting payment. login, pay, canSwitch and getDeviceInfo report
                // back to the page through callJsFunc.
                switch (funcName) {
                    case "login":
                        loginSDK();
                        break;
                    case "logout":
                        logoutSDK();
                        break;
                    case "switch":
                        switchAccount();
                        break;
                    case "canSwitch":
                        canSwitchAccount();
                        break;
                    case "submit":
                        if (SmartData.initRoleInfo(funcParam)) {
                            submitRoleInfo(SmartData.roleInfo);
                        }
                        break;
                    case "pay":
                        SmartData.initPayInfo(funcParam);
                        paySDK(SmartData.payInfo);
                        break;
                    case "getDeviceInfo":
                        getDeviceInfo();
                        break;
                    case "openUrl":
                        openUrl(funcParam);
                        break;
                    case "showBonus":
                        showBonus();
                        break;
                }
            }
        });
    }

    public String getDeviceInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statusBarHeight", AppUtil.getStatusBarHeight(this));
            jsonObject.put("fullScreen", AppUtil.isFullScreen(this));
            jsonObject.put("ip", DeviceUtil.getHostIP());
            jsonObject.put("mac", DeviceUtil.getMacAddress(this));
            jsonObject.put("imei", DeviceUtil.getIMEI(this));
            jsonObject.put("model", DeviceUtil.getPhoneModel());
            jsonObject.put("network", DeviceUtil.getNetworkType(this));
            jsonObject.put("version", DeviceUtil.getAppVersionName(this));
            jsonObject.put("oaid", BelbeVo.getInstance().getOAID());
            jsonObject.put("uuid", BelbeVo.getInstance().getSdkUUID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String deviceInfo = jsonObject.toString();
        callJsFunc("setDeviceInfo", deviceInfo);
        return deviceInfo;
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW; any exception, such as no app matching,
     * is printed and dropped.
     */
    private void openUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 登录SDK
    private void loginSDK() {
        // Login success and account-switch success both store the user in SmartData.loginInfo and
        // send the page the same JSON fields; failure, cancel and the switch notice go out as bare
        // events.
        BelbeVo.getInstance().login(this, new LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo loginInfo) {
                SmartData.loginInfo = loginInfo;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("openId", loginInfo.getOpenId());
                    jsonObject.put("timestamp", loginInfo.getTimestamp());
                    jsonObject.put("sign", loginInfo.getSign());
                    jsonObject.put("isAuthenticated", loginInfo.isAuthenticated());
                    jsonObject.put("birthday", loginInfo.getBirthday());
                    jsonObject.put("areaId", loginInfo.getAreaId());
                    jsonObject.put("tpuId", BelbeVo.getInstance().getTpUid());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callJsFunc("loginSuccess", jsonObject.toString());
            }

            @Override
            public void onLoginFail(String msg) {
                callJsFunc("loginFailed");
            }

            @Override
            public void onLoginCancel() {
                callJsFunc("loginCancel");
            }

            @Override
            public void onNoticeGameToSwitchAccount() {
                callJsFunc("onNoticeGameToSwitchAccount");
            }

            @Override
            public void onSwitchAccountSuccess(UserInfo loginInfo) {
                SmartData.loginInfo = loginInfo;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("openId", loginInfo.getOpenId());
                    jsonObject.put("timestamp", loginInfo.getTimestamp());
                    jsonObject.put("sign", loginInfo.getSign());
                    jsonObject.put("isAuthenticated", loginInfo.isAuthenticated());
                    jsonObject.put("birthday", loginInfo.getBirthday());
                    jsonObject.put("areaId", loginInfo.getAreaId());
                    jsonObject.put("tpuId", BelbeVo.getInstance().getTpUid());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callJsFunc("onSwitchAccountSuccess", jsonObject.toString());
            }
        });
    }

    // 退出SDK
    private void logoutSDK() {
        // 显示退出框时调用 初始化SDK的Activity
        BelbeVo.getInstance().showExit(this, new ExitListener() {
            // The SDK either asks the game to show its own exit dialog here or reports onGameExit
            // directly. Both exit paths release the SDK before ending the process, while cancel
            // only closes the dialog.
            @Override
            public void onShowGameExitDialog() {
                // 显示游戏的退出框
                // 可由游戏弹框提示 是否确定退出游戏
                AlertDialog.Builder dialog = new AlertDialog.Builder(SmartActivity.this);
                dialog.setTitle("提示");
                dialog.setMessage("是否退出游戏？");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        BelbeVo.getInstance().releaseSDK(SmartActivity.this);
                        exitGame();
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onGameExit() {
                BelbeVo.getInstance().releaseSDK(SmartActivity.this);
                exitGame();
            }
        });
    }

    // 切换帐号
    private void switchAccount() {
        // When the SDK cannot switch accounts itself, the page gets the same
        // onNoticeGameToSwitchAccount event the login listener sends, and the game handles the
        // switch.
        boolean userSwitchAvailable = BelbeVo.getInstance().isSwitchAccountAvailable(this);
        if (userSwitchAvailable) {
            BelbeVo.getInstance().switchAccount(this);
        } else {
            callJsFunc("onNoticeGameToSwitchAccount");
        }
    }

    private void showBonus() {
    }

    // 判断用户切换功能是否可用
    private void canSwitchAccount() {
        boolean userSwitchAvailable = BelbeVo.getInstance().isSwitchAccountAvailable(this);
        // The answer reaches the page as the string "true" or "false".
        callJsFunc("canSwitch", String.valueOf(userSwitchAvailable));
    }

    // 退出游戏
    private void exitGame() {
        // System.exit(0) right after finish() ends the whole process, not just this activity.
        finish();
        System.exit(0);
    }

    // 支付
    private void paySDK(PayConfig payConfig) {
        // Each outcome reaches the page as a bare event; neither the PayResult nor the error text
        // is passed on.
        BelbeVo.getInstance().pay(this, payConfig, new PayListener() {
            @Override
            public void onFinished(PayResult result) {
                // 支付成功
                // 可由游戏弹框提示用户支付成功
                callJsFunc("paySuccess");
            }

            @Override
            public void onCancel() {
                // 支付取消
                // 可由游戏弹框提示用户取消支付
                callJsFunc("payCancel");
            }

            @Override
            public void onFail(String error) {
                // 支付失败
                // 可由游戏弹框提示用户支付失败
                callJsFunc("payFailed");
            }
        });
    }

    // 数据采集
    private void submitRoleInfo(CollectInfo collectInfo) {
        // Passes the role data parsed by SmartData.initRoleInfo to the SDK; nothing is reported
        // back to the page.
        BelbeVo.getInstance().collectData(this, collectInfo);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the activity directly; it opens the SDK exit flow instead.
        logoutSDK();
    }

    /**
     * Each lifecycle override calls super first and then forwards the same event to the SDK
     * singleton that was attached in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BelbeVo.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another activity can bring the system bars back, so immersive mode is
        // applied again.
        hideVirtualBtn();
        BelbeVo.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideVirtualBtn();
        BelbeVo.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BelbeVo.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BelbeVo.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BelbeVo.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        hideVirtualBtn();
        BelbeVo.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideVirtualBtn();
        BelbeVo.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        hideVirtualBtn();
        BelbeVo.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The immersive flags are set again on every focus change, for example after a dialog closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideVirtualBtn();
        BelbeVo.getInstance().onWindowFocusChanged(this, hasFocus);
    }

}
