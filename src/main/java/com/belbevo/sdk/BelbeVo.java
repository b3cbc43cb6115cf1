/*
 * Singleton entry point a game calls for init, login, pay, role reporting and lifecycle events,
 * with nearly every call handed to one Channel instance. It keeps the state those calls share: the
 * application context set by onCreate or init, the InitConfig stored only once the channel reports
 * init success, the logged-in user set by login and cleared by switchAccount, and the login
 * listener reused when switching account. pay needs a prior login, and getSdkUUID and getOAID need
 * a context, so onCreate or init must run before them. Order creation and role reports go through
 * SdkServer before the channel sees them.
 */
package com.belbevo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belbevo.sdk.channel.Channel;
import com.belbevo.sdk.channel.ChannelInitConfig;
import com.belbevo.sdk.channel.ChannelInitListener;
import com.belbevo.sdk.channel.ChannelLoginListener;
import com.belbevo.sdk.channel.ChannelPayConfig;
import com.belbevo.sdk.channel.ChannelPayListener;
import com.belbevo.sdk.channel.ChannelUserData;
import com.belbevo.sdk.open.BonusConfig;
import com.belbevo.sdk.open.CollectInfo;
import com.belbevo.sdk.open.ExitListener;
import com.belbevo.sdk.open.InitConfig;
import com.belbevo.sdk.open.InitListener;
import com.belbevo.sdk.open.InitResult;
import com.belbevo.sdk.open.LoginListener;
import com.belbevo.sdk.open.PayConfig;
import com.belbevo.sdk.open.PayListener;
import com.belbevo.sdk.open.PayResult;
import com.belbevo.sdk.server.SdkServer;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK the games call: it hands every call on to the one channel. */
public class BelbeVo {
    private static final String PREF_NAME = "belbevo_sdk";
    private static final String KEY_UUID = "sdk_uuid";
    /**
     * Created lazily in getInstance, which is synchronized so two threads cannot create two
     * instances.
     */
    private static BelbeVo instance;

    private final Channel channel = new Channel();
    /**
     * The application context rather than the activity, so the singleton does not keep an activity
     * alive.
     */
    private Context context;
    private InitConfig initConfig;
    private ChannelUserData user;
    private LoginListener loginListener;

    public static synchronized BelbeVo getInstance() {
        if (instance == null) {
            instance = new BelbeVo();
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        context = activity.getApplicationContext();
        channel.onCreate(activity);
    }

    /**
     * TextUtils.isEmpty treats null as empty, so any null or empty id fails at once without
     * reaching the channel. The config is kept only in the success callback, so after a failed
     * init getInitConfig stays null and BaseChannel.doUnionLogin refuses to run.
     */
    public void init(Activity activity, final InitConfig config, final InitListener listener) {
        context = activity.getApplicationContext();
        if (TextUtils.isEmpty(config.getAppId()) || TextUtils.isEmpty(config.getInitKey())
                || TextUtils.isEmpty(config.getPacketId())) {
            listener.onFail("AppId、InitKey、PacketId不能为空");
            return;
        }
        // An empty ChannelInitConfig is passed; the game's ids are not handed to the channel.
        channel.init(activity, new ChannelInitConfig(), new ChannelInitListener() {
            @Override
            public void onSuccess() {
                initConfig = config;
                listener.onSuccess(new InitResult());
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(msg);
            }
        });
    }

    /** The config of the last successful init; null before one. */
    public InitConfig getInitConfig() {
        return initConfig;
    }

    public String getAppId() {
        // Returns an empty string rather than null before init, so it can go straight into a JSON
        // report.
        return initConfig == null ? "" : initConfig.getAppId();
    }

    public void login(Activity activity, final LoginListener listener) {
        // Kept even if this login later fails, so switchAccount can still notify the game.
        loginListener = listener;
        channel.login(activity, new ChannelLoginListener() {
            @Override
            public void onLoginSuccess(ChannelUserData channelUserData) {
                // Stored before the game hears of success, so a pay call made from inside
                // onLoginSuccess already sees the user.
                user = channelUserData;
                listener.onLoginSuccess(channelUserData);
            }

            @Override
            public void onLoginFail(String msg) {
                listener.onLoginFail(msg);
            }
        });
    }

    /** The current user's channel uid; empty when nobody is logged in. */
    public String getTpUid() {
        return user == null ? "" : user.getTpUid();
    }

    /** Logs the current user out and sends the game back to its login page. */
    public void switchAccount(Activity activity) {
        channel.switchAccount(activity);
        // Cleared after the channel switch call. The game is told only if login was called at
        // least once before.
        user = null;
        if (loginListener != null) {
            loginListener.onNoticeGameToSwitchAccount();
        }
    }

    public boolean isSwitchAccountAvailable(Context context) {
        return channel.isSwitchAccountAvailable(context);
    }

    /**
     * Creates the order on the SDK server first, then asks the channel to charge it under that
     * order number. Nothing reaches the channel when nobody is logged in, when the server answers
     * a nonzero code, or when the answer lacks a field.
     */
    public void pay(Activity activity, PayConfig config, final PayListener listener) {
        if (user == null) {
            listener.onFail("请先登录");
            return;
        }
        String orderNum;
        try {
            JSONObject order = SdkServer.createOrder(user.getOpenId(), config.getPrice());
            // getInt throws JSONException when "code" is missing or not a number, which lands in
            // the catch below as a failure with the parser's message.
            if (order.getInt("code") != 0) {
                listener.onFail(order.getString("msg"));
                return;
            }
            orderNum = order.getString("orderNum");
        } catch (JSONException e) {
            listener.onFail(e.getMessage());
            return;
        }
        // Price, name, server, quantity and product id are copied from the game's PayConfig;
        // custom info, sign and role id are not passed on.
        ChannelPayConfig channelPayConfig = new ChannelPayConfig(orderNum, config.getPrice(),
                config.getProductName(), config.getServerId(), config.getQuantity(), config.getProductId());
        channel.pay(activity, channelPayConfig, new ChannelPayListener() {
            @Override
            public void onFinished() {
                // PayResult carries no data, so the game learns only that the channel flow
                // finished.
                listener.onFinished(new PayResult());
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(msg);
            }
        });
    }

    /** Reports the role event to the SDK server and hands it to the channel. */
    public void collectData(Activity activity, CollectInfo info) {
        try {
            // The extra-params map becomes a nested JSON object. The channel's collectData below
            // still runs when building this report throws.
            SdkServer.reportRole(new JSONObject()
                    .put("appId", getAppId())
                    .put("eventType", info.getEventType())
                    .put("openId", info.getOpenId())
                    .put("roleId", info.getRoleId())
                    .put("roleName", info.getRoleName())
                    .put("serverId", info.getServerId())
                    .put("serverName", info.getServerName())
                    .put("level", info.getLevel())
                    .put("extra", info.getExtra())
                    .put("extraParams", new JSONObject(info.getExtraParams())));
        } catch (JSONException e) {
            // Every value is a string or a number: nothing here can fail.
        }
        channel.collectData(activity, info);
    }

    /** A random UUID made once and kept in the app's preferences. */
    public String getSdkUUID() {
        // Needs the context set by onCreate or init.
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_UUID, null);
        // Generated only when nothing is stored, so later calls and later launches return the same
        // value until the app's data is cleared.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /** The device's advertising id. */
    public String getOAID() {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    public void showExit(Activity activity, ExitListener exitListener) {
        channel.showExit(activity, exitListener);
    }

    public void showUserCenter(Activity activity) {
        channel.showUserCenter(activity);
    }

    public void showBonusPoints(Activity activity, BonusConfig bonusConfig) {
        channel.showBonusPoints(activity, bonusConfig);
    }

    public void releaseSDK(Activity activity) {
        channel.releaseSDK(activity);
    }

    /**
     * These lifecycle hooks only forward to the channel and change no state here.
     */
    public void onStart(Activity activity) {
        channel.onStart(activity);
    }

    public void onRestart(Activity activity) {
        channel.onRestart(activity);
    }

    public void onResume(Activity activity) {
        channel.onResume(activity);
    }

    public void onPause(Activity activity) {
        channel.onPause(activity);
    }

    public void onStop(Activity activity) {
        channel.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        channel.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        channel.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        channel.onWindowFocusChanged(activity, hasFocus);
    }
}
