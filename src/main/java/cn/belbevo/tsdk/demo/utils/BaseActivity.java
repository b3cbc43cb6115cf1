/*
 * Base activity for the demo screens: short toasts, single-button alert dialogs, typed helpers
 * over one private preference store, an orientation check and a way to leave the screen. Every
 * save and load helper goes through the same preferences file, so a key written by saveString in
 * one subclass is read back by loadString in another.
 */
package cn.belbevo.tsdk.demo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.widget.Toast;

public class BaseActivity extends Activity {
    private static final String PREFS_NAME = "belbevo_demo";

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showDialog(String title, String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .show();
    }

    /**
     * Opened by name on each call; every helper reaches the same file through PREFS_NAME.
     */
    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    protected void saveString(String key, String value) {
        // apply updates the in-memory store at once and writes to disk in the background, so a
        // loadString right after already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    protected String loadString(String key, String def) {
        return prefs().getString(key, def);
    }

    protected void saveBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    protected boolean loadBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    protected boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    protected void exitToHome() {
        // Finishes only this activity; other activities in the task stay.
        finish();
    }
}
