/*
 * Connects the SDK's BaseChannel contract to the HMS game, account and in-app purchase services.
 * Init posts JosApps initialisation to the UI thread and then checks for updates. Login launches
 * the account sign-in activity; its result returns through onActivityResult and leads to the
 * current player, the real-name and adult lookup, and finally doUnionLogin, which stores the
 * openid and sweeps unconsumed purchases. Pay requests a purchase intent whose developer payload
 * carries the order number, player id and openid; the result is checked with the IAP_PUBLIC_KEY
 * value and passed to ChannelUtil.submitHuaweiPayResult. Lifecycle callbacks show or hide the buoy
 * and report GAMEBEGIN/GAMEEND, sharing playerId and sessionId; tmpActivity, the listeners and
 * mpayinfo are fields that init, login and pay must set before the later callbacks read them.
 */
package com.belbevo.sdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.belbevo.core.config.CoreBuildConfig;

import com.belbevo.sdk.open.BonusConfig;
import com.belbevo.sdk.open.Callback;
import com.belbevo.sdk.open.CollectInfo;
import com.belbevo.sdk.open.ExError;
import com.belbevo.sdk.open.ExitListener;
import com.belbevo.sdk.open.SimpleCallback;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor writes itself into the static instance field, so getInstance returns the most
 * recently constructed object and a second construction replaces the first.
 */
public class Channel extends BaseChannel {
    private static Channel instance;
    public static final String TAG = ChannelLogUtil.makeLogTag("ChannelTag");
    /**
     * Request codes for the sign-in activity and the purchase checkout. onActivityResult
     * dispatches only on SIGN_IN_INTENT and PAY_INTENT; any other request code produces just a log
     * line.
     */
    private static final int SIGN_IN_INTENT = 3000;
    private static final int PAY_PROTOCOL_INTENT = 3001;
    private static final int PAY_INTENT = 3002;
    //心跳时间15分钟
    private static final int HEARTBEAT_TIME = 15 * 60 * 1000;

    /**
     * Set from the current player after sign-in and sent as payuid in every purchase payload.
     * While it is null or empty, hwgameSubmit, hwgameBegin and hwgameEnd each return at once.
     */
    private String playerId;
    private Handler handler;
    /**
     * Assigned during initialisation, but the show and hide helpers look up a fresh buoy client
     * from their activity argument on each call.
     */
    BuoyClient mBuoyClient;
    /**
     * The activity from the last init call. Purchase, player, event and dialog calls all use it,
     * even when a different activity was passed to login or pay, so init must run first.
     */
    Activity tmpActivity;
    static ApkUpgradeInfo apkUpgradeInfo;

    /**
     * Read by showFloatWindowNewWay, which restarts initialisation when this is false, either
     * because init was never attempted or because the last attempt failed.
     */
    private boolean hasInit = false;

    /**
     * Cleared each time initialisation starts and set only after union login succeeds.
     */
    private boolean isLogin = false;
    private boolean isShow = false;

    /**
     * Public key read from the manifest in init and handed to CipherUtil.doCheck for every
     * purchase check; it stays empty until init has run.
     */
    String iapPkey = "";
    /**
     * Holds the transactionId returned for the last GAMEBEGIN event. It is passed to
     * getPlayerExtraInfo and reused as the event id for GAMEEND, which is skipped while this is
     * null or empty.
     */
    private String sessionId = null;
    /**
     * Filled by initEwanSuperSDKMetaData during onCreate and returned by isSwitchAccountAvailable;
     * it keeps the default false until onCreate runs.
     */
    private boolean isSwitchAccount = false;
    private boolean isFloatRecycle = false;
    private boolean logoutReleaseRes = false;
    private boolean switchAccountReleaseRes = false;
    private boolean useExitDialog = true;
    private boolean exitAppConfig = false;

    /**
     * A new object replaces it on each pay call. Its order number is cleared on purchase failure
     * and cancel, and the direct-result path of onHuaweiPayFinish reads both the order number and
     * the price from it.
     */
    private HuaPayinfo mpayinfo;//统计支付信息
    /**
     * Open id from the union login result. ewanPay writes it into the payload as openid, so it has
     * to be set before a purchase if the payload is to carry it.
     */
    private String ewOpenid;

    /**
     * The latest listeners passed to init, login and pay. Asynchronous callbacks read these fields
     * rather than their own arguments, so a newer call redirects any results still pending from an
     * older one.
     */
    ChannelInitListener mChannelInitListener;
    ChannelLoginListener mChannelLoginListener;
    ChannelPayListener mChannelPayListener;

    public Channel() {
        instance = this;
    }

    /**
     * Package-private accessor; it returns null until a Channel has been constructed.
     */
    static Channel getInstance() {
        return instance;
    }

    /**
     * Parses the build-config string on each call; a value that is not a valid long makes
     * Long.parseLong throw NumberFormatException.
     */
    @Override
    public long getChannelSdkVersionCode(Context context) {
        return Long.parseLong(CoreBuildConfig.SDK_VERSION_CODE);
    }

    /**
     * Stores the key, the listener and the activity synchronously, then runs huaweiInit through
     * runOnUiThread. That runs at once when already on the UI thread and is posted otherwise; the
     * outcome arrives later through the listener.
     */
    @Override
    public void init(final Activity activity, ChannelInitConfig channelInitConfig,
            final ChannelInitListener channelInitListener) {
        iapPkey = ManifestInfo.getMetaValue(activity, "IAP_PUBLIC_KEY");
        mChannelInitListener = channelInitListener;
        tmpActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                huaweiInit(activity, channelInitListener);
            }
        });
    }

    /**
     * Registers an anti-addiction exit callback, starts JosApps init and fetches the buoy client
     * without waiting for the init result. On success it starts an update check before notifying
     * the listener. On failure it clears hasInit so a later onResume retries, and for one specific
     * error it also shows a dialog whose only button force-exits the app.
     */
    protected void huaweiInit(final Activity act, final ChannelInitListener channelInitListener) {
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        isLogin = false;
        // 开始初始化即置为true，初始化未完成时onResume不再重复初始化；失败时置回false以便重试
        hasInit = true;
        // When the service calls onExit, the player gets a single-button dialog; the button
        // dismisses it and force-exits through ChannelUtil.forceExit, with no way to stay in the
        // game.
        AppParams params = new AppParams(authParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                showOneBtnDialog(act, "提示", "防沉迷已触发，请退出游戏", "退出",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dygamesdk_exit(act);
                            }
                        });
            }
        });
        JosAppsClient appsClient = JosApps.getJosAppsClient(act);

        appsClient.init(params).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                ChannelLogUtil.e(TAG, "渠道初始化成功");
                Log.e(TAG, "初始化打印==" + result);
                // Both the update check and the success callback sit inside this null check, so
                // with a null listener init succeeds silently and no update check is made.
                if (channelInitListener != null) {
                    Log.i(TAG, "huawei init onSuccess ");
                    checkUpdate(act);
                    channelInitListener.onSuccess();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                hasInit = false;
                if (channelInitListener != null) {
                    Log.i(TAG, "huawei init fail    " + e.getMessage());
                    String errorCode = e.getMessage();
                    errorCode = errorCode.trim();
                    Log.e(TAG, "parseAuthResultFromIntent failed 打印错误码" + errorCode);
                    // The message is trimmed and stripped of colons before comparison; for example
                    // "7401:" becomes "7401" and shows the exit dialog, while any other text only
                    // reaches onFail.
                    String str = errorCode.replace(":", "");
                    if (str.equals("7401")) {
                        showOneBtnDialog(act, "提示", "同意协议后才能进入游戏，请退出后重新授权", "退出",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        dygamesdk_exit(act);
                                    }
                                });
                    }
                    // onFail always follows once a listener is present, including after the exit
                    // dialog has been shown.
                    channelInitListener.onFail(e.getMessage());
                }
            }
        });
        mBuoyClient = Games.getBuoyClient(act);

    }

    /**
     * Update results go to an UpdateCallBack that holds only this activity, which is also used to
     * show any update dialog.
     */
    private void checkUpdate(final Activity activity) {
        CheckUpdateCallBack checkUpdateCallBack = new UpdateCallBack(activity);
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, checkUpdateCallBack);
    }

    /**
     * Declared static so it keeps a reference to the activity but not to the Channel. Only
     * onUpdateInfo acts: an ApkUpgradeInfo found under the updatesdk_update_info extra opens the
     * update dialog with false as its third argument. Each of the other callbacks only logs.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private Activity activity;

        public UpdateCallBack(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A null intent is ignored without any log line.
            if (intent != null) {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    ChannelLogUtil.e(TAG, "check update success");
                    JosApps.getAppUpdateClient(activity).showUpdateDialog(activity,
                            (ApkUpgradeInfo) info, false);
                } else {
                    ChannelLogUtil.e(TAG, "check update failed");
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            ChannelLogUtil.e(TAG, "check update failed");
        }

        @Override
        public void onMarketStoreError(int statusCode) {
            ChannelLogUtil.e(TAG, "check update failedstatusCode=" + statusCode);
        }

        @Override
        public void onUpdateStoreError(int statusCode) {
            ChannelLogUtil.e(TAG, "check update failedstatusCode=" + statusCode);

        }
    }

    /**
     * Shared by the anti-addiction dialog and the agreement dialog in huaweiInit; both end the app
     * through ChannelUtil.forceExit.
     */
    private void dygamesdk_exit(Context context) {
        ChannelUtil.forceExit(context);
    }

    /**
     * Switch account is enabled unless SWITCH_ACCOUNT_CONFIG is exactly the string "false". A
     * missing entry (null), "FALSE" or any other value turns it on, because equals is
     * case-sensitive.
     */
    private void initEwanSuperSDKMetaData(Context context) {
        String switchAccountConfig = ManifestInfo.getMetaValue(context, "SWITCH_ACCOUNT_CONFIG");
        Log.i(TAG, "switchAccountConfig = " + switchAccountConfig);
        if (switchAccountConfig != null && switchAccountConfig.equals("false")) {
            isSwitchAccount = false;
        } else {
            isSwitchAccount = true;
        }
    }

    /**
     * The listener is stored before sign-in starts because the result arrives later through
     * onActivityResult, and every later step reports to mChannelLoginListener.
     */
    @Override
    public void login(Activity activity, final ChannelLoginListener channelLoginListener) {

        ChannelLogUtil.i(TAG, "login--------");
        mChannelLoginListener = channelLoginListener;
        huaweiLogin(activity, channelLoginListener);

    }

    /**
     * Builds default game sign-in params and launches the sign-in activity with SIGN_IN_INTENT.
     * Login continues only if the host activity forwards its onActivityResult to this class.
     * hwgameBegin also calls this to sign in again after an event failure.
     */
    protected void huaweiLogin(final Activity activity, final ChannelLoginListener channelLoginListener) {
        ChannelLogUtil.e(TAG, "--------------huawei login------------");
        HuaweiIdAuthParamsHelper authParamsHelper = new HuaweiIdAuthParamsHelper(
                HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);
        HuaweiIdAuthParams authParams = authParamsHelper.createParams();
        HuaweiIdAuthService service = HuaweiIdAuthManager.getService(activity, authParams);
        Intent intent = service.getSignInIntent();
        activity.startActivityForResult(intent, SIGN_IN_INTENT);

    }

    /**
     * Does nothing; isUserCenterAvailable returns false, which tells callers the user center is
     * not offered.
     */
    @Override
    public void showUserCenter(Activity activity) {

    }

    ///支付///
    @Override
    public void pay(final Activity activity, final ChannelPayConfig channelPayConfig,
            final ChannelPayListener channelPayListener) {

        // Stored in a field because the purchase result returns later through onActivityResult and
        // handlePayResult, which report to mChannelPayListener.
        this.mChannelPayListener = channelPayListener;
        String orderNum = channelPayConfig.getSdkOrder();
        ewanPay(activity, channelPayConfig, orderNum, channelPayListener);

    }

    /**
     * Records the order and config in a new HuaPayinfo and builds a JSON developer payload, for
     * example {"ordernum":"A1","payuid":"p9","openid":"o5"}. It then requests a purchase intent
     * for the configured product id. A resolvable status launches checkout with PAY_INTENT, whose
     * result is handled by handlePayResult. Before login, playerId and ewOpenid are null, and
     * JSONObject.put with a null value leaves those keys out.
     */
    protected void ewanPay(final Activity activity, final ChannelPayConfig channelPayConfig, String orderNum,
            final ChannelPayListener channelPayListener) {
        Log.i(TAG, "pay--------");
        ChannelLogUtil.i(TAG, "Price =" + channelPayConfig.getPrice());
        ChannelLogUtil.i(TAG, "ProductName =" + channelPayConfig.getProductName());
        ChannelLogUtil.i(TAG, "ServerId =" + channelPayConfig.getServerId());
        ChannelLogUtil.i(TAG, "ProductNumber =" + channelPayConfig.getQuantity());
        ChannelLogUtil.e(TAG, "OrderNum =" + orderNum);

        mpayinfo = new HuaPayinfo();
        mpayinfo.setOrderpayNum(orderNum);
        mpayinfo.setPayInfo(channelPayConfig);
        // Price type 0 is the same value that checkPayRecord queries, so a purchase made here and
        // left unconsumed is picked up by that sweep.
        int priceType = 0;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("ordernum", orderNum);
            jsonObject.put("payuid", playerId);
            jsonObject.put("openid", ewOpenid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 获取华为后台配置商品ID
        String sdkProductId = channelPayConfig.getSdkProductId();
        ChannelLogUtil.e(TAG, "获取的值==" + sdkProductId);
        final String msg = jsonObject.toString();
        ChannelLogUtil.i(TAG, "pay-------发起支付-");
        ChannelLogUtil.e(TAG, "支付前生成json------" + msg);

        PurchaseIntentReq req = new PurchaseIntentReq();

        req.setProductId(sdkProductId);
        req.setPriceType(priceType);
        // The payload travels with the purchase and comes back as the developerPayload field of
        // the purchase data, where checkPayRecord parses it to recover ordernum.
        req.setDeveloperPayload(msg);

        // Both the IAP client and the checkout launch use tmpActivity instead of the activity
        // argument, so init must already have run.
        Task<PurchaseIntentResult> task = Iap.getIapClient(tmpActivity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                // If the status has no resolution, nothing further happens and no listener is
                // called.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(tmpActivity, PAY_INTENT);
                    } catch (IntentSender.SendIntentException e) {

                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The cleared order number makes a later direct-result onHuaweiPayFinish see an
                // empty order for this purchase.
                mpayinfo.setOrderpayNum(null);
                // Only IapApiException failures reach the listener; its message includes both the
                // status text and the numeric status code.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    ChannelLogUtil.e(TAG, "打印错误码------" + status);
                    if (mChannelPayListener != null) {
                        mChannelPayListener.onFail("支付失败----" + status + ",错误码----" + returnCode);
                    }
                }
            }
        });
    }

    @Override
    public boolean isSwitchAccountAvailable(Context paramContext) {
        return isSwitchAccount;
    }

    /**
     * Shows a two-button confirmation dialog. Cancel only dismisses it; exit dismisses it and then
     * passes the listener to callbackGameExit.
     */
    @Override
    public void showExit(final Activity activity, final ExitListener exitListener) {
        showTwoBtnDialog(activity, "退出游戏", "您确定要退出游戏吗?", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, "退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callbackGameExit(exitListener);
                    }
                });
    }

    @Override
    public void switchAccount(Activity activity) {
    }

    @Override
    public boolean isUserCenterAvailable(Context paramContext) {
        return false;
    }

    @Override
    public boolean isBonusPointsEnabled(Context paramContext) {
        return false;
    }

    @Override
    public void showBonusPoints(Activity activity, BonusConfig bonusConfig) {
    }

    @Override
    public void commonApi1(Context paramContext, Object... paramVarArgs) {
    }

    @Override
    public void commonApi2(Context paramContext, Object... paramVarArgs) {
    }

    @Override
    public Object commonApi3(Context paramContext, Object... paramVarArgs) {
        return null;
    }

    @Override
    public Object commonApi4(Context paramContext, Object... paramVarArgs) {
        return null;
    }

    @Override
    public <T> void commonApi5(Context paramContext, SimpleCallback<T> paramCallback,
            Object... paramVarArgs) {
    }

    @Override
    public <T> void commonApi6(Context paramContext, Callback<T> paramCallback,
            Object... paramVarArgs) {
    }

    @Override
    public String getChannelPayExtra(Activity paramActivity, ChannelPayConfig paramChannelPayConfig) {
        return null;
    }

    @Override
    public boolean isReadChannelPacketIdFromFile(Context paramContext) {
        return false;
    }

    @Override
    public String getChannelPacketIdFileName(Context paramContext) {
        return null;
    }

    @Override
    public int getChannelId(Context paramContext) {
        return 1006;
    }

    @Override
    public String getChannelName(Context paramContext) {
        return "华为IAP";
    }

    @Override
    public String getChannelSdkVersionName(Context paramContext) {
        return CoreBuildConfig.SDK_VERSION_NAME;
    }

    @Override
    public boolean needMoreGameInfo(Context paramContext) {
        return false;
    }

    @Override
    public void collectData(Activity paramActivity, CollectInfo paramCollectInfo) {
    }

    @Override
    public void doChannelIDAuth(Context paramContext,
            SimpleCallback<AuthResult> paramCallback) {
    }

    @Override
    public boolean isChannelSupportIDAuth(Context paramContext) {
        return false;
    }

    @Override
    public boolean enableSdkBubble(Context paramContext) {
        return false;
    }

    /**
     * onCreate is the only place the switch-account manifest flag is read, so
     * isSwitchAccountAvailable returns false before it runs.
     */
    @Override
    public void onCreate(Activity activity) {
        initEwanSuperSDKMetaData(activity);

    }

    /**
     * Reports GAMEBEGIN on each start. Before login, playerId is empty and hwgameBegin returns at
     * once.
     */
    @Override
    public void onStart(Activity activity) {
        hwgameBegin();
    }

    @Override
    public void onRestart(Activity activity) {
    }


    /**
     * Shows the buoy on the UI thread. showFloatWindowNewWay also restarts initialisation when
     * hasInit is false, so a resume after a failed init retries it.
     */
    @Override
    public void onResume(final Activity activity) {
        Log.i(TAG, "------onResume-----");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFloatWindowNewWay(activity);
            }
        });
    }

    /**
     * Hides the buoy on the UI thread, pairing with the show in onResume.
     */
    @Override
    public void onPause(final Activity activity) {
        Log.i(TAG, "onPause -----");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideFloatWindowNewWay(activity);
            }
        });
    }

    @Override
    public void onNewIntent(Activity activity, Intent paramIntent) {
    }

    /**
     * Reports GAMEEND using the sessionId from the last GAMEBEGIN, pairing with the begin event
     * sent from onStart.
     */
    @Override
    public void onStop(Activity activity) {
        hwgameEnd();
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void releaseSDK(Activity activity) {
    }

    @Override
    public void onSaveInstanceState(Activity paramActivity, Bundle paramBundle) {
    }

    /**
     * The host must call this from its own onActivityResult. The result code is only logged; each
     * handler decides what happened from the intent alone.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent paramIntent) {
        ChannelLogUtil.e(TAG, "onActivity返回---requestCode---" + requestCode + "\n------resultCode------"
                + resultCode + "\n--Intent---" + paramIntent);
        if (PAY_INTENT == requestCode) {
            handlePayResult(paramIntent);
        } else if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(paramIntent, activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity paramActivity, int paramInt,
            String[] paramArrayOfString, int[] paramArrayOfInt) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    ///华为登录返回信息
    private void handleSignInResult(Intent data, Activity activity) {
        // A null result intent ends sign-in here without notifying the login listener.
        if (data == null) {
            Log.i(TAG, "signIn intent is null");
            return;
        }
        // On success the parsed account is stored and the flow moves on to getCurrentPlayer; on
        // failure the login listener gets a fixed failure message.
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.i(TAG, "sign in success." + authHuaweiId);
                // This must run before the player calls, because hwgameSubmit, hwgameBegin and
                // hwgameEnd read the account back through getAuthHuaweiId.
                SignInCenter.get().updateAuthHuaweiId(authHuaweiId);
                getCurrentPlayer(authHuaweiId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "parseAuthResultFromIntent failed");
                if (null != mChannelLoginListener) {
                    mChannelLoginListener.onLoginFail("登录授权失败:  parseAuthResultFromIntent failed");
                }
            }
        });
    }

    /**
     * Maps the checkout return code. -1 clears the order and offers a dialog that sweeps
     * unconsumed purchases. 0 shows a notice and then checks and submits the purchase using the
     * stored order. 60000 clears the order and reports cancel. 60051 offers the same sweep dialog
     * without clearing the order. Any other code does nothing, so the pay listener is not called.
     */
    private void handlePayResult(Intent data) {
        ChannelLogUtil.e(TAG, "onActivity返回");
        PurchaseResultInfo purchaseResultInfo;

        // This relies on mpayinfo set by the ewanPay call that launched the checkout.
        purchaseResultInfo = Iap.getIapClient(tmpActivity).parsePurchaseResultInfoFromIntent(data);
        switch (purchaseResultInfo.getReturnCode()) {
            case -1://支付失败
                mpayinfo.setOrderpayNum(null);
                Log.e(TAG, "所有信息:" + purchaseResultInfo.getReturnCode());
                ChannelLogUtil.e(TAG, "支付错误信息:" + purchaseResultInfo.getErrMsg());
                ChannelUtil.showOneBtnDialog(tmpActivity, "补单提醒", "发现您有订单未到账，即将为您补单", "确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The sweep starts with a null continuation token, which requests
                                // the first page of owned purchases.
                                checkPayRecord(null);
                            }
                        });
                break;
            case 0://成功
                ChannelLogUtil.e(TAG, "进入订单状态成功");
                String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                String inAppSignature = purchaseResultInfo.getInAppDataSignature();
                ChannelLogUtil.e(TAG, "ORDER_STATE_SUCCESS状态成功：请求支付");
                ChannelUtil.showOneBtnDialog(tmpActivity, "提示",
                        "支付成功，请稍等片刻即可到账，若未能到账请尝试点击档位，或者退出重新进入游戏",
                        "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Runs right after the dialog is shown, not when it is dismissed; the dialog is
                // only informational.
                onHuaweiPayFinish(inAppPurchaseData, inAppSignature);
                break;
            case 60000://用户取消
                mpayinfo.setOrderpayNum(null);
                if (mChannelPayListener != null) {
                    mChannelPayListener.onCancel();
                }
                break;
            case 60051:
                ChannelLogUtil.e(TAG, "进入未消耗查询");
                ChannelUtil.showOneBtnDialog(tmpActivity, "补单提醒",
                        "发现您有订单未到账，点击确认补单", "确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                checkPayRecord(null);
                            }
                        });
                break;
            default:
                break;
        }
    }

    //返回角色对象，获取游戏ID
    public void getCurrentPlayer(AuthHuaweiId authHuaweiId) {
        // Fetches the signed-in player using the account just parsed. On success it stores
        // playerId and then reports GAMEBEGIN and starts the real-name lookup. On failure it logs
        // the status of any ApiException and reports login failure with the exception message.
        Task<Player> task = Games.getPlayersClient(tmpActivity, authHuaweiId).getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.i(TAG, "getPlayerInfo Success, player info: " + player.toString());
                playerId = player.getPlayerId();
                StringBuffer displayInfo = new StringBuffer();
                displayInfo.append("display:" + player.getDisplayName()).append("\nplayerId:" + player.getPlayerId()).append("\nplayerLevel:" + player.getLevel())
                        .append("\ntimestamp:" + player.getSignTs()).append("\nplayerSign:" + player.getPlayerSign());
                ChannelLogUtil.e(TAG, "获取id------" + playerId);
                ChannelLogUtil.e(TAG, "获取所有----" + displayInfo.toString());
                // Both calls depend on playerId, which is set just above. sessionId from
                // hwgameBegin is filled in asynchronously, so hwgameSubmit passes whatever value
                // that field holds when it runs.
                hwgameBegin();
                hwgameSubmit(player);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int stateCode = ((ApiException) e).getStatusCode();
                    Log.e(TAG, "getPlayerInfo failed, status: " + stateCode);
                }
                if (null != mChannelLoginListener) {
                    mChannelLoginListener.onLoginFail("获取玩家信息失败: " + e.getMessage());
                }
            }
        });
    }

    public void hwgameSubmit(final Player player) {
        Log.e(TAG, "执行获取实名请求返回信息");
        // 判断是否获取到游戏ID
        if (TextUtils.isEmpty(playerId)) {
            ChannelLogUtil.e(TAG, "hwgameSubmit---------GetCurrentPlayer first.");
            return;
        }
        // Looks up real-name and adult status and feeds them to huaTmpLogin. A null result returns
        // with only a log line, so no login callback fires in that case.
        Task<PlayerExtraInfo> task = Games.getPlayersClient(tmpActivity, getAuthHuaweiId()).getPlayerExtraInfo(sessionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                if (playerExtraInfo != null) {
                    ChannelLogUtil.e(TAG, "IsRealName: " + playerExtraInfo.getIsRealName()
                            + ", IsAdult: "
                            + playerExtraInfo.getIsAdult()
                            + ", PlayerId: "
                            + playerExtraInfo.getPlayerId()
                            + ", PlayerDuration: "
                            + playerExtraInfo.getPlayerDuration());

                } else {
                    ChannelLogUtil.e(TAG, "Player extra info is empty.");
                    return;
                }
                // The adult marker is "1" for adult and "0" otherwise. The allowed-through failure
                // path passes "2", so consumers can see three values.
                String isadult = "";
                if (playerExtraInfo.getIsAdult()) {
                    isadult = "1";
                } else {
                    isadult = "0";
                }
                boolean isAuthenticated = playerExtraInfo.getIsRealName();
                huaTmpLogin(player, isAuthenticated, isadult);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    ChannelLogUtil.e(TAG, rtnCode);
                    // The status is compared as a string; for example status 7006 becomes "7006"
                    // and still completes login, with isAuthenticated true and adult "2". Any
                    // other status, or an exception that is not an ApiException, reports login
                    // failure.
                    String statusCode = String.valueOf(((ApiException) e).getStatusCode());
                    // 这两个错误码时放行
                    if (statusCode.equals("7002") || statusCode.equals("7006")) {
                        Log.e(TAG, "------放行处理-----");
                        //允许玩家进入游戏
                        huaTmpLogin(player, true, "2");
                        return;
                    }
                }
                if (null != mChannelLoginListener) {
                    mChannelLoginListener.onLoginFail("获取玩家实名信息失败: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Packs the uid, display name, authentication flag, adult marker, level, local login time in
     * milliseconds, playersign and signts into a ChannelUserInfo, then runs the union login. Every
     * value except ts comes from the player or from the lookup result.
     */
    private void huaTmpLogin(Player player, boolean isAuthenticated, String isadult) {
        ChannelUserInfo info = new ChannelUserInfo();
        info.setUid(playerId);
        info.addExtra("username", player.getDisplayName());
        info.addExtra("isAuthenticated", isAuthenticated);
        //额外字段:是否成年
        info.addExtra("adult", isadult);
        String log = player.getLevel() + "," + player.getPlayerSign() + "," + player.getSignTs();
        Log.e(TAG, "瓶装====" + log);
        info.addExtra("level", player.getLevel());
        //额外字段:游戏角色登录的时间戳
        long ts = System.currentTimeMillis();
        info.addExtra("ts", ts);
        //额外字段:playersign
        info.addExtra("playersign", player.getPlayerSign());
        //额外字段:signts
        info.addExtra("signts", player.getSignTs());
        doUnionLogin(tmpActivity, info,
                new UnionLoginListener() {
                    @Override
                    public void onSuccess(ChannelUserData channelUserData) {
                        // On success the openid and login flag are stored first. The
                        // unconsumed-purchase sweep then starts before the buoy is shown and the
                        // game receives its success callback.
                        ewOpenid = channelUserData.getOpenId();
                        isLogin = true;
                        //检查未消耗商品，进行补单
                        checkPayRecord(null);
                        // The buoy and the success callback run in the same UI-thread runnable, so
                        // the buoy is shown before the game is told about the login.
                        tmpActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showFloatWindowNewWay(tmpActivity);
                                if (mChannelLoginListener != null) {
                                    mChannelLoginListener.onLoginSuccess(channelUserData);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        ChannelLogUtil.i(TAG, "unionLogin onFail --msg = " + msg);
                        // A union login failure passes its message straight through, with no buoy
                        // and no sweep.
                        if (mChannelLoginListener != null) {
                            mChannelLoginListener.onLoginFail(msg);
                        }
                    }
                });

    }


    /**
     * 悬浮窗
     */

    private void showFloatWindowNewWay(final Activity activity) {
        // If init has not started or the last attempt failed, it is restarted with the stored init
        // listener. The buoy is then shown straight away without waiting for the init result.
        if (!hasInit) {
            huaweiInit(activity, mChannelInitListener);
        }
        // A fresh client is looked up from the given activity on each call; mBuoyClient is not
        // used here.
        BuoyClient client = Games.getBuoyClient(activity);
        client.showFloatWindow();
    }

    private void hideFloatWindowNewWay(Activity activity) {
        BuoyClient client = Games.getBuoyClient(activity);
        client.hideFloatWindow();
    }

    /*
     * 支付,初始化查询未消耗商品
     */
    private void checkPayRecord(String continuationToken) {
        // Pages through owned consumables for the current account. For each item it reads
        // developerPayload, parses that as JSON for ordernum, and passes the item, the order and
        // the signature to the three-argument onHuaweiPayFinish. A non-empty continuation token
        // triggers a recursive call for the next page; for example, two items and token "t" submit
        // both and then query again with "t".
        ChannelLogUtil.e(TAG, "checkPayRecord: 检查未消耗商品");
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        //PriceType:0消耗型商品
        ownedPurchasesReq.setPriceType(0);
        // null on the first call; each later call passes the token returned with the previous
        // page.
        ownedPurchasesReq.setContinuationToken(continuationToken);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(tmpActivity)
                .obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                ChannelLogUtil.e(TAG, "余额返回值打印----" + result);
                if (result == null) {
                    Log.e(TAG, "OwnedPurchasesReq: result is null");
                    ChannelLogUtil.d(TAG, "没有未消耗商品: result is null");
                    return;
                }
                Log.i(TAG, "obtainOwnedPurchases, success");
                if (result.getInAppPurchaseDataList() != null) {
                    ChannelLogUtil.w(TAG, "查询到未消耗商品");
                    // 获取用户账户中已购且未消耗的消耗品列表
                    List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                    // Signatures are matched to items by index, so this list must be at least as
                    // long as the data list or get(i) throws.
                    List<String> inAppSignature = result.getInAppSignature();
                    for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                        String inAppPurchaseData = inAppPurchaseDataList.get(i);
                        String inAppPurchaseDataSignature = inAppSignature.get(i);
                        ChannelLogUtil.e(TAG, "未消耗打印-----" + inAppPurchaseData);
                        ChannelLogUtil.e(TAG, "未消耗打印sign-----" + inAppPurchaseDataSignature);
                        String ordernum = null;
                        JSONObject object = null;
                        try {
                            //developerPayload为下单时传入的透传字段
                            object = new JSONObject(inAppPurchaseData);
                            // If the item is not JSON or has no developerPayload, ordernum stays
                            // null; the next parse then throws, and that exception is caught
                            // below.
                            ordernum = object.getString("developerPayload");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ChannelLogUtil.e(TAG, "pay---余额消耗打印====" + ordernum);
                        try {
                            // For example, a developerPayload of {"ordernum":"A1","payuid":"p9"}
                            // yields "A1". A failure here reports to the pay listener and returns,
                            // which skips the rest of the page and any further pages.
                            ordernum = new JSONObject(ordernum).getString("ordernum");
                        } catch (Exception e) {
                            if (null != mChannelPayListener) {
                                mChannelPayListener.onFail("支付失败，余额消耗订单获取异常");
                            }
                            return;
                        }
                        ChannelLogUtil.e(TAG, "checkPayRecord：请求支付");
                        onHuaweiPayFinish(inAppPurchaseData, ordernum, inAppPurchaseDataSignature);
                    }
                }
                if (!TextUtils.isEmpty(result.getContinuationToken())) {
                    ChannelLogUtil.e(TAG, "checkPayRecord：获取为空重新调用");
                    //如果result不为空并且还包含数据，则接着调用接口直到全部查询完
                    checkPayRecord(result.getContinuationToken()
                    );
                }
            }
        });
    }

    /**
     * Handles a purchase just completed in checkout. The order number and the price come from
     * mpayinfo as set by ewanPay, not from the purchase data. If the signature check against
     * iapPkey passes, the data and signature are submitted. The submit callback maps success to
     * onFinished and error to onFail with the error message; a failed check only logs.
     */
    private void onHuaweiPayFinish(String inAppPurchaseData, String inAppPurchaseDataSignature) {
        ChannelLogUtil.e(TAG, "打印传入：：" + inAppPurchaseData);
        ChannelLogUtil.e(TAG, "打印签名传入：：" + inAppPurchaseDataSignature);
        String ordernum = mpayinfo.getOrderpayNum();
        Log.e(TAG, "订单打印中转-------" + ordernum);
        // The price is the config value unchanged, unlike the sweep overload, which derives it
        // from the purchase data.
        String productPrice1 = String.valueOf(mpayinfo.getPayInfo().getPrice());
        Log.e(TAG, "中转价格onHuaweiPayFinish-------" + productPrice1);
        //开始请求支付
        if (CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature, iapPkey)) {
            InAppPurchaseData inAppPurchaseDataBean = null;
            try {
                inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            } catch (Exception e) {
                ChannelLogUtil.e(TAG, "onHuaweiPayFinish, exception :" + e);
            }
            if (TextUtils.isEmpty(ordernum)) {
                ChannelLogUtil.e(TAG, "订单为空");
                if (null != mChannelPayListener) {
                    mChannelPayListener.onFail("订单为空");
                }
                ChannelLogUtil.e(TAG, "获取订单-------" + ordernum);
            }
            ChannelUtil.submitHuaweiPayResult(ordernum, productPrice1, inAppPurchaseData,
                    inAppPurchaseDataSignature, null, new Callback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            if (mChannelPayListener != null) {
                                mChannelPayListener.onFinished();
                            }
                        }

                        @Override
                        public void onError(ExError error) {
                            if (mChannelPayListener != null)
                                mChannelPayListener.onFail(error.getMsg());
                        }
                    });

        } else {
            ChannelLogUtil.e(TAG, "支付前校验失败");
        }
    }

    /**
     * 余额消耗订单补单用
     */
    private void onHuaweiPayFinish(String inAppPurchaseData, String ordernum,
            String inAppPurchaseDataSignature) {
        // Handles purchases found by the sweep. The order number comes from the parsed payload and
        // the price from the purchase data's price field.
        ChannelLogUtil.e(TAG, "余额消耗打印传入：：" + inAppPurchaseData);
        //等于分为单位
        String productPrice = null;
        try {
            JSONObject object = new JSONObject(inAppPurchaseData);
            productPrice = object.getString("price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "订单打印中转-------" + ordernum);
        Log.e(TAG, "中转价格onHuaweiPayFinish-------" + productPrice);
        // The price is divided by 100 with integer division, so 600 becomes 6 and 650 also becomes
        // 6. A missing price leaves productPrice null, and Integer.parseInt then throws
        // NumberFormatException, as it does for any non-integer string.
        int intprice = Integer.parseInt(productPrice);
        int price = intprice / 100;
        String productPrice1 = String.valueOf(price);
        Log.e(TAG, "中转转换后价格onHuaweiPayFinish-------" + productPrice1);
        //开始请求支付
        if (CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature, iapPkey)) {
            InAppPurchaseData inAppPurchaseDataBean = null;
            try {
                inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            } catch (Exception e) {
                ChannelLogUtil.e(TAG, "onHuaweiPayFinish, exception :" + e);
            }
            if (TextUtils.isEmpty(ordernum)) {
                ChannelLogUtil.e(TAG, "订单为空");
                ChannelUtil.showOneBtnDialog(tmpActivity, "提示", "订单为空，补单失败",
                        "确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                if (null != mChannelPayListener) {
                    mChannelPayListener.onFail("订单为空");
                }
            }
            ChannelLogUtil.e(TAG, "请求补单之前的openid===" + ewOpenid);
            // Results go to the same pay listener as a direct purchase. A sweep run after login
            // therefore reports to whichever listener the last pay call registered, or to none if
            // pay was never called.
            ChannelUtil.submitHuaweiPayResult(ordernum, productPrice1, inAppPurchaseData,
                    inAppPurchaseDataSignature, null, new Callback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            if (mChannelPayListener != null) {
                                mChannelPayListener.onFinished();
                            }
                        }

                        @Override
                        public void onError(ExError error) {
                            if (mChannelPayListener != null)
                                mChannelPayListener.onFail(error.getMsg());
                        }
                    });

        } else {
            ChannelLogUtil.e(TAG, "支付前校验失败");
        }
    }


    ///上报游戏开始事件
    private void hwgameBegin() {
        // Reports GAMEBEGIN with a fresh random UUID as the trace id, but only once playerId is
        // known. On success sessionId is replaced from the response. On failure with status 7013,
        // the sign-in activity is launched again.
        ChannelLogUtil.i(TAG, "进入渠道防沉迷");
        // 判断是否获取到游戏ID
        if (TextUtils.isEmpty(playerId)) {
            Log.e(TAG, "请先登录成功GetCurrentPlayer first.");
            return;
        }
        ChannelLogUtil.e(TAG, "playerId获取" + playerId);
        //生成traceId
        String traceId = UUID.randomUUID().toString();
        Task<String> task = Games.getPlayersClient(tmpActivity, getAuthHuaweiId()).submitPlayerEvent(playerId, traceId, "GAMEBEGIN");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String jsonRequest) {
                JSONObject jsonObject;
                if (null == jsonRequest) {
                    Log.e(TAG, "jsonRequest获取为空");
                }
                try {
                    jsonObject = new JSONObject(jsonRequest);
                    // 保存transactionId，后续上报时作为sessionId使用
                    sessionId = jsonObject.getString("transactionId");
                    Log.e(TAG, "sessionId-----" + sessionId);
                } catch (JSONException e) {
                    Log.e(TAG, "parse jsonArray meet json exception");
                    return;
                }
                ChannelLogUtil.e(TAG, "submitPlayerEvent traceId: " + jsonRequest);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String logStr = "rtnCode:" + apiException.getStatusCode() + "\n" + apiException.getMessage();
                    final int rtnCode = apiException.getStatusCode();
                    ChannelLogUtil.e(TAG, "错误：" + logStr);
                    // The relaunch goes through tmpActivity on the UI thread, and its result again
                    // flows through onActivityResult and the whole login chain, ending in another
                    // union login.
                    if (7013 == rtnCode) {
                        tmpActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ChannelLogUtil.e(TAG, "======重新调用登录======");
                                huaweiLogin(tmpActivity, mChannelLoginListener);

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Needs playerId and a sessionId from an earlier GAMEBEGIN, and passes sessionId where
     * hwgameBegin passed its random trace id. Every failure is only logged; nothing is retried and
     * no listener is told.
     */
    private void hwgameEnd() {
        // 判断是否获取到游戏ID
        if (TextUtils.isEmpty(playerId)) {
            ChannelLogUtil.e(TAG, "hwgameEnd----------GetCurrentPlayer first.");
            return;
        }
        if (TextUtils.isEmpty(sessionId)) {
            ChannelLogUtil.e(TAG, "hwgameEnd----------SessionId is empty.");
            return;
        }

        // 提交游戏结束事件
        Task<String> task = Games.getPlayersClient(tmpActivity, getAuthHuaweiId()).submitPlayerEvent(playerId, sessionId, "GAMEEND");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String traceId) {
                ChannelLogUtil.e(TAG, "hwgameEnd----------submitPlayerEvent traceId: " + traceId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    ChannelLogUtil.e(TAG, "hwgameEnd----------" + rtnCode);
                    int rtnCodeInt = ((ApiException) e).getStatusCode();
                    switch (rtnCodeInt) {
                        case 7022:
                            //成年或者未实名认证游戏不需要进行心跳事件的上报
                            Log.e(TAG, "The player is an adult or has not been authenticated by real name");
                            break;
                        // 7002 is logged only while the network is available, and 7006 is always
                        // logged. Any other status gets nothing beyond the return-code line above.
                        case 7002:
                            if (NetworkUtil.isNetworkAvailable(tmpActivity)) {
                                Log.e(TAG,
                                        "Allow the player to enter the game without checking the remaining time");
                            }
                            break;
                        case 7006:
                            Log.e(TAG,
                                    "Allow the player to enter the game without checking the remaining time");
                            break;
                    }
                }
            }
        });
    }


    /**
     * Reads the account that handleSignInResult stored in SignInCenter; because the method is
     * protected, a subclass can override it to supply a different account to the player and event
     * calls.
     */
    protected AuthHuaweiId getAuthHuaweiId() {
        return SignInCenter.get().getAuthHuaweiId();
    }


}
