/*
 * Reads application meta-data entries declared in the package manifest.
 */
package com.belbevo.sdk.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestInfo {

    /** The application's meta-data value under name, as a string; null when absent. */
    public static String getMetaValue(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares none, hence this check.
            Object value = info.metaData == null ? null : info.metaData.get(name);
            // String.valueOf turns numeric or boolean meta-data into text; an integer 100 becomes
            // "100".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package is not found, this returns null, as for an absent key.
            return null;
        }
    }
}
