/*
 * Abstract contract a channel implementation fills in: init, login, pay, account and exit screens,
 * channel identity queries, generic commonApi hooks, and a hook for each activity lifecycle event.
 * Besides the abstract methods it gives subclasses dialog helpers, an exit notifier, and
 * doUnionLogin. doUnionLogin trades the channel's user for the SDK server's union user, using the
 * ids kept from BelbeVo's successful init. Calling doUnionLogin before that init has succeeded
 * fails with a not-initialised message.
 */
package com.belbevo.sdk.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.belbevo.sdk.BelbeVo;
import com.belbevo.sdk.open.BonusConfig;
import com.belbevo.sdk.open.Callback;
import com.belbevo.sdk.open.CollectInfo;
import com.belbevo.sdk.open.ExitListener;
import com.belbevo.sdk.open.InitConfig;
import com.belbevo.sdk.open.SimpleCallback;
import com.belbevo.sdk.server.SdkServer;

import org.json.JSONException;
import org.json.JSONObject;

/** What a channel plug-in implements, and the helpers the SDK gives it. */
public abstract class BaseChannel {

    public abstract long getChannelSdkVersionCode(Context context);

    public abstract void init(Activity activity, ChannelInitConfig channelInitConfig,
            ChannelInitListener channelInitListener);

    public abstract void login(Activity activity, ChannelLoginListener channelLoginListener);

    public abstract void showUserCenter(Activity activity);

    public abstract void pay(Activity activity, ChannelPayConfig channelPayConfig,
            ChannelPayListener channelPayListener);

    public abstract boolean isSwitchAccountAvailable(Context context);

    public abstract void showExit(Activity activity, ExitListener exitListener);

    public abstract void switchAccount(Activity activity);

    public abstract boolean isUserCenterAvailable(Context context);

    public abstract boolean isBonusPointsEnabled(Context context);

    public abstract void showBonusPoints(Activity activity, BonusConfig bonusConfig);

    /**
     * The six commonApi methods take untyped arguments whose meaning is up to each implementation;
     * commonApi5 and commonApi6 report through a callback instead of a return value.
     */
    public abstract void commonApi1(Context context, Object... args);

    public abstract void commonApi2(Context context, Object... args);

    public abstract Object commonApi3(Context context, Object... args);

    public abstract Object commonApi4(Context context, Object... args);

    public abstract <T> void commonApi5(Context context, SimpleCallback<T> callback, Object... args);

    public abstract <T> void commonApi6(Context context, Callback<T> callback, Object... args);

    public abstract String getChannelPayExtra(Activity activity, ChannelPayConfig channelPayConfig);

    public abstract boolean isReadChannelPacketIdFromFile(Context context);

    public abstract String getChannelPacketIdFileName(Context context);

    public abstract int getChannelId(Context context);

    public abstract String getChannelName(Context context);

    public abstract String getChannelSdkVersionName(Context context);

    public abstract boolean needMoreGameInfo(Context context);

    public abstract void collectData(Activity activity, CollectInfo collectInfo);

    public abstract void doChannelIDAuth(Context context, SimpleCallback<AuthResult> callback);

    public abstract boolean isChannelSupportIDAuth(Context context);

    public abstract boolean enableSdkBubble(Context context);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void releaseSDK(Activity activity);

    public abstract void onSaveInstanceState(Activity activity, Bundle bundle);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults);

    public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);

    protected void showOneBtnDialog(Activity activity, String title, String message, String button,
            DialogInterface.OnClickListener listener) {
        // Delegates to ChannelUtil, so subclasses and the static helper show the same
        // single-button dialog.
        ChannelUtil.showOneBtnDialog(activity, title, message, button, listener);
    }

    /** The first button cancels, the second confirms. */
    protected void showTwoBtnDialog(Activity activity, String title, String message,
            String cancelButton, DialogInterface.OnClickListener cancelListener,
            String confirmButton, DialogInterface.OnClickListener confirmListener) {
        // Cancel goes on the negative button and confirm on the positive one, so the platform
        // places them in its usual order.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelButton, cancelListener)
                .setPositiveButton(confirmButton, confirmListener)
                .show();
    }

    protected void callbackGameExit(ExitListener exitListener) {
        // Null-safe, so a channel can pass on whatever listener showExit received without checking
        // it.
        if (exitListener != null) {
            exitListener.onGameExit();
        }
    }

    /** The SDK server turns the channel user into the union user. */
    protected void doUnionLogin(Activity activity, ChannelUserInfo info, UnionLoginListener listener) {
        // Read from the singleton, so this sees a config only after BelbeVo.init's channel
        // callback has reported success.
        InitConfig config = BelbeVo.getInstance().getInitConfig();
        if (config == null) {
            listener.onFail("SDK未初始化");
            return;
        }
        try {
            // Sends the packet id and init key together with the channel uid and the extras turned
            // into a JSON object. The answer's "code" must be 0, and its "data" object becomes the
            // user.
            JSONObject answer = SdkServer.unionLogin(config.getPacketId(), config.getInitKey(),
                    info.getUid(), new JSONObject(info.getExtras()));
            if (answer.getInt("code") != 0) {
                listener.onFail(answer.getString("msg"));
                return;
            }
            // ChannelUserData reads each field with opt calls, so missing fields in data become
            // empty strings or false rather than errors; only a missing data object throws.
            listener.onSuccess(new ChannelUserData(answer.getJSONObject("data")));
        } catch (JSONException e) {
            // A missing or mistyped code, msg or data field reaches the listener as a failure
            // carrying the parser's message.
            listener.onFail(e.getMessage());
        }
    }
}
