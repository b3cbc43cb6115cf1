/*
 * Static helpers that channels share: ending the app, showing a one-button dialog, and confirming
 * a paid order with the SDK server.
 */
package com.belbevo.sdk.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belbevo.sdk.open.Callback;
import com.belbevo.sdk.open.ExError;
import com.belbevo.sdk.server.SdkServer;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUtil {

    /** Ends the app at once. */
    public static void forceExit(Context context) {
        // Only an Activity context is finished, but any context still ends with the process being
        // killed below.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // killProcess stops this process at once, so nothing after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void showOneBtnDialog(Activity activity, String title, String message, String button,
            DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .show();
    }

    /** The SDK server confirms the paid order, then onSuccess, else onError. */
    public static void submitHuaweiPayResult(String orderNum, String price, String inAppPurchaseData,
            String inAppDataSignature, Object extra, Callback<Void> callback) {
        try {
            JSONObject answer = SdkServer.confirmPayment(orderNum, price);
            // Code 0 means the server accepted the order; any other code passes the server's msg
            // to onError.
            if (answer.getInt("code") == 0) {
                callback.onSuccess(null);
            } else {
                callback.onError(new ExError(answer.getString("msg")));
            }
        } catch (JSONException e) {
            // A missing code or msg becomes an ExError with the parser's message, so the callback
            // is called once on every path.
            callback.onError(new ExError(e.getMessage()));
        }
    }
}
