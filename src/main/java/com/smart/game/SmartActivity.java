/*
 * Hosts the game as a web page in a full-screen WebView and bridges it to the BelbeVo SDK for
 * init, login, account switching, role reporting, payment and exit. Startup runs as a chain: SDK
 * lifecycle hook, window flags, views, SmartData.init, then SDK init, whose success fetches the
 * remote game config, then the remote version, and only then loads the game URL. Page requests are
 * answered from bundled assets when a matching file exists, otherwise from the network. The page
 * calls in through js2java.callJavaFunc by name and gets results back through java2js.callJsFunc,
 * with both directions moved onto the UI thread. Settings and the last login, role and pay data
 * live in SmartData's static fields.
 */
package com.smart.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

    /**
     * Set in initWebView and used by JS calls, cache clearing and page loads, so initView must run
     * before any of those.
     */
    WebView webView;
    /**
     * Covers the WebView until a page finishes loading, then stays hidden.
     */
    ImageView bgImg;

    String LOG_TAG = SmartActivity.class.getSimpleName();

    /**
     * Order matters: initData fills SmartData.gameId, signKey and packageId from manifest
     * meta-data before initSDK builds its InitConfig from them, and initView creates the WebView
     * before any SDK callback can reach startGame or callJsFunc.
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

    /**
     * 保持屏幕常亮
     */
    private void keepScreenOn() {
        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**全屏-隐藏虚拟按键*/
    private void hideVirtualBtn() {
        // Immersive sticky mode hides the status and navigation bars; a swipe shows them briefly
        // before they hide again, while the layout flags size content as if the bars were absent
        // so it does not jump when they appear.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        // On API 28 and later the window may draw into the display cutout along the short edges,
        // so the game fills notched screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        AppUtil.fixFullScreen(this);

        // The layout is found by name at runtime rather than through R, so a layout named
        // activity_main must exist in this package's resources.
        setContentView(getResources().getIdentifier("activity_main", "layout", getPackageName()));
        KeyBoardListener.assistActivity(SmartActivity.this);
        initWebView();
    }

    /**
     * 初始化Web视图
     */
    private void initWebView() {
        // Views are resolved by name as well; the activity is then registered as the js2java
        // object, so its @JavascriptInterface methods become callable from page scripts.
        webView = findViewById(getResources().getIdentifier("webView", "id", getPackageName()));
        bgImg = findViewById(getResources().getIdentifier("bgImg", "id", getPackageName()));

        //添加js回调通道
        webView.addJavascriptInterface(this, "js2java");
        //优先读取本地资源
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hiding on finish rather than on start keeps the image over the blank WebView
                // while the page loads.
                bgImg.setVisibility(View.GONE);
            }

            // API 21(含)之后使用本方法来拦截处理请求。
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both overloads share checkLocalWebResourceResponse; a null from it falls through
                // to super, which returns null and lets the WebView load from the network.
                Uri uri = request.getUrl();
                WebResourceResponse resourceResponse = checkLocalWebResourceResponse(uri);
                if (resourceResponse != null) return resourceResponse;
                return super.shouldInterceptRequest(view, request);
            }

            // API 21 之前
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Older WebViews call this string form; the URL is parsed so both paths feed the
                // same Uri-based lookup.
                Uri uri = Uri.parse(url);
                WebResourceResponse resourceResponse = checkLocalWebResourceResponse(uri);
                if (resourceResponse != null) return resourceResponse;
                return super.shouldInterceptRequest(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
        });

        //配置webview
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the game page to run and to reach js2java.
        webSettings.setJavaScriptEnabled(true);
        // 默认加载模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持Zoom
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 开启DomStorage能力
        webSettings.setDomStorageEnabled(true);
        //开启数据库和application cache能力
        webSettings.setDatabaseEnabled(true);
        // Application cache files go under the app's files directory, the same folder clearCache
        // deletes when the game version changes.
        webSettings.setAppCacheEnabled(true);
        String appCachePath = SmartData.getAppCachePath(SmartActivity.this);
        Log.i(LOG_TAG, "缓存地址:" + appCachePath);
        webSettings.setAppCachePath(appCachePath);
    }

    /**如果本地资源存在直接读取本地资源,不存在的话就直接走网络请求*/
    private WebResourceResponse checkLocalWebResourceResponse(Uri uri) {
        WebResourceResponse result = null;
        String assetsPath = uri.getPath();
        if (!TextUtils.isEmpty(assetsPath)) {
            // Every occurrence of "/gamePath/" is removed, e.g. "/qudao/index_qudao.html" becomes
            // "index_qudao.html", a path relative to the assets root.
            assetsPath = assetsPath.replace("/" + SmartData.gamePath + "/", "");
            // Only the first folder named resource_ plus digits and dots is renamed, so
            // "resource_1.2.3/ui/a.png" becomes "resource/ui/a.png" and one unversioned asset
            // folder serves any CDN version.
            assetsPath = assetsPath.replaceFirst("resource_[\\d.]+", "resource");
        }

        try {
            // Opening throws when no asset matches; the empty catch then leaves result null and
            // the request goes to the network.
            InputStream is = getAssets().open(assetsPath);
            if (is != null) {
                Log.i("assetsPath", assetsPath);
                // The MIME type comes from the text after the last dot, e.g. "png" for
                // "resource/ui/a.png"; an unknown extension gives null.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(assetsPath.substring(assetsPath.lastIndexOf(".") + 1));
                Map<String, String> header = new HashMap<String, String>();
                // Allowing any origin lets page scripts read the asset-backed file through XHR or
                // fetch without a cross-origin failure.
                header.put("Access-Control-Allow-Origin", "*");
                header.put("Access-Control-Allow-Headers", "Content-Type");
                result = new WebResourceResponse(mimeType, "", 200, "ok", header, is);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**初始数据*/
    private void initData(){
        SmartData.init(this);
    }

    /**检测线上游戏配置*/
    private void checkGameUrl(){
        // The random query value keeps HTTP caches from returning an old config. OkHttp calls back
        // on a background thread, so each outcome is handed to the UI thread before the chain
        // continues.
        HttpUtil.requestWithOkHttp(SmartData.gameCfgUrl + "?t=" + Math.random(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed fetch keeps the built-in defaults in SmartData and still moves on to
                // the version check.
                Log.e(LOG_TAG,"拉取配置出错:"+ SmartData.gameCfgUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkGameVersion();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, because it may block on the network;
                // it can be read only once.
                final String responseText = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responseText);
                            // getString throws on a missing key, so a partial config updates the
                            // fields before the missing one and leaves the rest at their old
                            // values; the version check follows either way.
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

    /**检测线上游戏版本*/
    private void checkGameVersion(){
        // Read after the config step, so the version file comes from the current cdnUrl and
        // gamePath.
        final String versionUrl = SmartData.getVersionUrl();
        HttpUtil.requestWithOkHttp(versionUrl + "?t=" + Math.random(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(LOG_TAG,"拉取版本出错:"+ versionUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the version cannot be fetched, the cache is cleared unconditionally
                        // and the game still starts.
                        clearCache();
                        startGame();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responseText);
                            String newestVersion  = jsonObject.getString("verName");
                            String localVersion = SmartData.getGameVersion(SmartActivity.this);
                            // Versions are compared as plain strings, so any difference, higher or
                            // lower, counts as new. Example: stored "1.0.1" and remote "1.0.2"
                            // clears the cache and saves "1.0.2", so a later launch with the same
                            // remote value skips the clearing.
                            if(!localVersion.equals(newestVersion)){
                                clearCache();
                                SmartData.saveGameVersion(SmartActivity.this, newestVersion);
                            }
                            startGame();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that does not parse or lacks verName is handled like a
                            // failed fetch.
                            clearCache();
                            startGame();
                        }
                    }
                });
            }
        });
    }

    /**清除缓存*/
    private void clearCache(){
        // clearCache(true) drops the WebView's disk files as well as memory; the app cache folder
        // set in initWebView is deleted separately.
        webView.clearCache(true);
        FileUtils.deleteFile(SmartData.getAppCachePath(SmartActivity.this));
    }

    /**初始化sdk*/
    Integer initFailedCnt = 0;
    /**
     * Retries are driven by the user: on failure a dialog's confirm button calls initSDK again
     * with a fresh InitConfig, and its cancel button ends the process.
     */
    private void initSDK() {
        InitConfig initConfig = new InitConfig(SmartData.gameId, SmartData.signKey, SmartData.packageId);
        BelbeVo.getInstance().init(this, initConfig, new InitListener() {
            @Override
            public void onSuccess(InitResult result) {
                Log.v(LOG_TAG, "初始化成功:" + result.toString());
                initFailedCnt = 0;
                // Only a successful init starts the config fetch, and startGame is reached only
                // through that chain, so the game page does not load while init keeps failing.
                checkGameUrl();
            }

            @Override
            public void onFail(String msg) {
                Log.v(LOG_TAG, "初始化失败:" + msg);
                initFailedCnt++;
                // The counter starts at zero and is reset before each dialog, so a single failure
                // already reaches the threshold of one and shows the dialog.
                if(initFailedCnt >= 1){
                    initFailedCnt = 0;
                    AlertDialog.Builder builder = new AlertDialog.Builder(SmartActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("初始化失败,是否重试？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int whichButton){
                            dialog.dismiss();      //关闭alertDialog
                            initSDK();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int whichButton){
                            dialog.dismiss();      //关闭alertDialog
                            exitGame();
                        }
                    });
                    builder.show();    //让弹出框显示
                }else{
                    initSDK();
                }
            }
        });
    }

    /**开始游戏*/
    private void startGame() {
        String gameUrl = SmartData.getGameUrl();
        // The millisecond timestamp gives each launch a distinct URL, so a cached page is not
        // reused.
        long timeStamp = new Date().getTime();
        String packageName = getPackageName();
        // Result shape:
        // cdnUrl/gamePath/gameFile?t=ms&gameId=...&appId=...&platform=1&channel=&packageName=pkg,
        // where platform is "1" after SmartData.init and channel is empty by default.
        gameUrl += "?t=" + timeStamp + "&gameId=" + SmartData.gameId + "&appId=" + BelbeVo.getInstance().getAppId() + "&platform=" + SmartData.platform + "&channel=" + SmartData.channel + "&packageName=" + packageName;
        Log.d(LOG_TAG, "gameUrl:" + gameUrl);
        webView.loadUrl(gameUrl);
    }

    /**从java调用js函数*/
    private void callJsFunc(final String funcName){
        callJsFunc(funcName,null);
    }
    private void callJsFunc(final String funcName, final String funcParam){
        if(TextUtils.isEmpty(funcName)) return;
        // Callers include SDK listeners and JS bridge code, which may run off the UI thread, so
        // loadUrl is always posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null parameter uses the one-argument form, so the JS side sees
                // undefined as the second argument. A parameter such as {"a":1} becomes
                // "{\"a\":1}", so quotes inside it cannot end the literal.
                if(TextUtils.isEmpty(funcParam)){
                    webView.loadUrl("javascript:java2js.callJsFunc('"+funcName+"')");
                }else{
                    // 参数转成带转义的js字符串字面量
                    webView.loadUrl("javascript:java2js.callJsFunc('"+funcName +"',"+ JSONObject.quote(funcParam) +")");
                }
            }
        });
    }

    /**从js调用java函数(js->android)*/
    @JavascriptInterface
    public void callJavaFunc(final String funcName){
        callJavaFunc(funcName,null);
    }
    @JavascriptInterface
    public void callJavaFunc(final String funcName, final String funcParam) {
        if(TextUtils.isEmpty(funcName)) return;
        // Methods exposed to JavaScript run on a WebView background thread, so dispatch moves to
        // the UI thread, where webView.getUrl() may be read.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 只有游戏自己的页面可以调用
                if(!AppUtil.isSameOrigin(webView.getUrl(), SmartData.getGameUrl())) return;
                // Unknown names do nothing. Results reach the page through callJsFunc callbacks,
                // not through a return value.
                switch (funcName){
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
                        // Role info is sent only when its JSON parsed; otherwise the previous role
                        // stays in SmartData and nothing is sent.
                        if(SmartData.initRoleInfo(funcParam)){
                            submitRoleInfo(SmartData.roleInfo);
                        }
                        break;
                    case "pay":
                        // The pay config takes server and role ids from the last parsed role, so
                        // "submit" must come before "pay".
                        SmartData.initPayInfo(funcParam);
                        paySDK(SmartData.payInfo);
                        break;
                    case "getDeviceInfo":
                        // The returned string is dropped here; the page receives the data through
                        // setDeviceInfo.
                        getDeviceInfo();
                        break;
                    case "showBonus":
                        showBonus();
                        break;
                    case "openUrl":
                        openUrl(funcParam);
                        break;
                }
            }
        });
    }

    /**获取设备信息*/
    public String getDeviceInfo(){
        // Not annotated with @JavascriptInterface, so pages reach it only through
        // callJavaFunc("getDeviceInfo"). A failing put stops filling at that key, and the keys
        // added before it are still sent.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("statusBarHeight", AppUtil.getStatusBarHeight(SmartActivity.this));
            jsonObject.put("fullScreen", AppUtil.isFullScreen(SmartActivity.this));
            jsonObject.put("ip", DeviceUtil.getHostIP());
            jsonObject.put("mac", DeviceUtil.getMacAddress(SmartActivity.this));
            jsonObject.put("imei", DeviceUtil.getIMEI(SmartActivity.this));
            jsonObject.put("model", DeviceUtil.getPhoneModel());
            jsonObject.put("network", DeviceUtil.getNetworkType(SmartActivity.this));
            jsonObject.put("version", DeviceUtil.getAppVersionName(SmartActivity.this));
            jsonObject.put("oaid", BelbeVo.getInstance().getOAID());
            jsonObject.put("uuid", BelbeVo.getInstance().getSdkUUID());
        }catch(JSONException e){
            e.printStackTrace();
        }
        String resultJsonStr = jsonObject.toString();
        callJsFunc("setDeviceInfo", resultJsonStr);
        return resultJsonStr;
    }

    /**打开网页*/
    private void openUrl(String url){
        // Clearing component and selector keeps the intent implicit, so the system chooses a
        // browsable app for the URI; a null URL or one no app can open ends in the catch and
        // nothing opens.
        try {
            Intent intent = new  Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
     }

    /**登录*/
    private void loginSDK() {
        // Login success and account-switch success both store the user in SmartData.loginInfo,
        // which initRoleInfo later reads for the openId, and both send the same seven fields to
        // the page as one JSON string.
        BelbeVo.getInstance().login(this, new LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                SmartData.loginInfo = userInfo;
                JSONObject jsonObject = new JSONObject();
                try{
                    jsonObject.put("openId", userInfo.getOpenId());
                    jsonObject.put("timestamp", userInfo.getTimestamp());
                    jsonObject.put("sign", userInfo.getSign());
                    jsonObject.put("isAuthenticated", userInfo.isAuthenticated());
                    jsonObject.put("birthday", userInfo.getBirthday());
                    jsonObject.put("areaId", userInfo.getAreaId());
                    jsonObject.put("tpuId", BelbeVo.getInstance().getTpUid());
                }catch(JSONException e){
                    e.printStackTrace();
                }
                callJsFunc("loginSuccess", jsonObject.toString());
            }

            @Override
            public void onLoginFail(String msg) {
                // Failure, cancel and the switch notice carry no parameter; the SDK's message text
                // is not passed on.
                callJsFunc("loginFailed");
            }

            @Override
            public void onLoginCancel() {
                callJsFunc("loginCancel");
            }

            @Override
            public void onNoticeGameToSwitchAccount(){
                callJsFunc("onNoticeGameToSwitchAccount");
            }

            @Override
            public void onSwitchAccountSuccess(UserInfo userInfo){
                SmartData.loginInfo = userInfo;
                JSONObject jsonObject = new JSONObject();
                try{
                    jsonObject.put("openId", userInfo.getOpenId());
                    jsonObject.put("timestamp", userInfo.getTimestamp());
                    jsonObject.put("sign", userInfo.getSign());
                    jsonObject.put("isAuthenticated", userInfo.isAuthenticated());
                    jsonObject.put("birthday", userInfo.getBirthday());
                    jsonObject.put("areaId", userInfo.getAreaId());
                    jsonObject.put("tpuId", BelbeVo.getInstance().getTpUid());
                }catch(JSONException e){
                    e.printStackTrace();
                }
                callJsFunc("onSwitchAccountSuccess", jsonObject.toString());
            }

        });
    }

    /**登出*/
    private void logoutSDK(){
        // The SDK picks the exit path: it either asks the game to show its own confirm dialog or
        // reports exit directly. Both exit paths release the SDK before ending the process;
        // cancelling only closes the dialog.
        BelbeVo.getInstance().showExit(this, new ExitListener() {
            @Override
            public void onShowGameExitDialog() {//弹出自己的对话框，提示用户是否退出游戏
                AlertDialog.Builder builder = new AlertDialog.Builder(SmartActivity.this);
                builder.setTitle("提示");
                builder.setMessage("是否退出游戏？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog,int whichButton){
                        dialog.dismiss();      //关闭alertDialog
                        BelbeVo.getInstance().releaseSDK(SmartActivity.this);
                        exitGame();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog,int whichButton){
                        dialog.dismiss();      //关闭alertDialog
                    }
                });
                builder.show();    //让弹出框显示
            }

            @Override
            public void onGameExit() {
                BelbeVo.getInstance().releaseSDK(SmartActivity.this);
                exitGame();
            }
        });
    }

    /**切换账号*/
    private void switchAccount(){
        // When switching is unavailable the page gets the same onNoticeGameToSwitchAccount call
        // that the login listener forwards.
        if(BelbeVo.getInstance().isSwitchAccountAvailable(SmartActivity.this)){
            BelbeVo.getInstance().switchAccount(SmartActivity.this);
        }else{
            callJsFunc("onNoticeGameToSwitchAccount");
        }
    }

    /**是否可以切换账号*/
    private void canSwitchAccount() {
        boolean canSwitch = BelbeVo.getInstance().isSwitchAccountAvailable(SmartActivity.this);
        // The boolean is sent as the text "true" or "false", which reaches JavaScript as a quoted
        // string, not a boolean.
        callJsFunc("canSwitch", canSwitch+"");
    }

    /**退出游戏*/
    private void exitGame(){
        // System.exit ends the whole process right after finish(), so the remaining lifecycle
        // callbacks may not run.
        finish();
        System.exit(0);
    }

    /**支付*/
    private void paySDK(PayConfig payInfo) {
        // Each outcome maps to a page callback with no parameter; the PayResult and the failure
        // message are not passed on.
        BelbeVo.getInstance().pay(this, payInfo, new PayListener() {
            @Override
            public void onFinished(PayResult payResult) {
                callJsFunc("paySuccess");
            }

            @Override
            public void onCancel() {
                callJsFunc("payCancel");
            }

            @Override
            public void onFail(String msg) {
                callJsFunc("payFailed");
            }
        });
    }

    /**显示福利*/
    private void showBonus(){

    }

    /**上传角色信息*/
    private void submitRoleInfo(CollectInfo roleInfo) {
        BelbeVo.getInstance().collectData(this, roleInfo);
    }


    @Override
    public void onBackPressed() {
        // Back does not simply close the activity; it goes through the same exit flow as the
        // page's logout call.
        logoutSDK();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override below forwards to the SDK after the framework's own handling.
        BelbeVo.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restart, resume, new intents, activity results, permission results and focus changes can
        // bring the system bars back, so immersive mode is reapplied in each.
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

    /**当前窗口焦点发生改变时触发*/
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideVirtualBtn();
        BelbeVo.getInstance().onWindowFocusChanged(this, hasFocus);
    }
}
