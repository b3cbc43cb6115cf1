/*
 * Holds process-wide static state for a game shell: channel ids read from the app's manifest
 * meta-data, cached login, role and payment objects, and the cache path and game URLs built from
 * fixed strings. A stored game version is kept in private SharedPreferences. Role data must be
 * parsed before pay data, because initPayInfo copies the server and role ids from roleInfo, and
 * initRoleInfo in turn reads the open id from loginInfo, which must already be set.
 */
package com.smart.yxdgsdy.huawei;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belbevo.sdk.open.CollectInfo;
import com.belbevo.sdk.open.PayConfig;
import com.belbevo.sdk.open.UserInfo;
import com.smart.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartData {

    /**
     * These three objects are shared static state, replaced whole by the parse methods below
     * rather than updated field by field.
     */
    static UserInfo loginInfo;
    static CollectInfo roleInfo;
    static PayConfig payInfo;

    static String SAVE_PREF_NAME = "SmartGame";
    static String GAME_VER_KEY = "GAME_VERSION";
    static String APP_CACHE_DIRNAME = "SmartCache";
    static String localVersion = "1.0.1";
    static String cdnUrl = "https://cdn.example";
    static String gameCfgUrl = "https://cdn.example/config/game_qudao.json";
    static String versionFile = "init/config/version.json";
    static String gamePath = "qudao";
    static String gameFile = "index_qudao.html";

    /**
     * These stay empty strings until init runs.
     */
    static String gameId = "";
    static String packageId ="";
    static String signKey = "";
    static String channel ="";
    static String platform = "";

    public static void init(Activity activity)
    {
        platform = "1";
        // Each id comes from the manifest meta-data entry with this key, through AppUtil.
        gameId = AppUtil.getMetaData(activity,"EWAN_APP_ID");
        signKey = AppUtil.getMetaData(activity,"EWAN_SIGN_KEY");
        packageId = AppUtil.getMetaData(activity,"EWAN_PACKET_ID");
    }


    static String getGameUrl(){
       // Joins the pieces as cdnUrl/qudao/index_qudao.html, with no check for doubled or missing
       // slashes.
       return cdnUrl + "/" + gamePath + "/" + gameFile;
    }

    static  String getVersionUrl(){
        return cdnUrl + "/" + gamePath + "/" + versionFile;
    }
    static String getAppCachePath(Activity activity) {
        return activity.getFilesDir().getAbsolutePath() + "/" + APP_CACHE_DIRNAME;
    }

    static String getGameVersion(Activity activity)
    {
        SharedPreferences pref = activity.getSharedPreferences(SAVE_PREF_NAME, Activity.MODE_PRIVATE);
        // Falls back to localVersion, 1.0.1, when no version has been saved.
        return pref.getString(GAME_VER_KEY, localVersion);
    }

    static void saveGameVersion(Activity activity, String ver)
    {
        SharedPreferences pref = activity.getSharedPreferences(SAVE_PREF_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // An empty or null version removes the key, so the next getGameVersion returns
        // localVersion again.
        if (!TextUtils.isEmpty(ver))
        {
            editor.putString(GAME_VER_KEY, ver);
        }
        else
        {
            editor.remove(GAME_VER_KEY);
        }
        // commit writes synchronously and its boolean result is ignored.
        editor.commit();
    }

    static boolean initRoleInfo(String json)
    {
        CollectInfo previous = roleInfo;
        try {
            JSONObject object = new JSONObject(json);
            // roleInfo is replaced before any field is read. If a getter throws, or the input is
            // not valid JSON, the previous roleInfo is put back and false is returned.
            roleInfo = new CollectInfo();
            // Missing keys get fixed defaults: type 0, roleId, roleName and serverId "1", an empty
            // level.
            roleInfo.setEventType(object.has("type") ? object.getInt("type") : 0);
            roleInfo.setOpenId(SmartData.loginInfo.getOpenId());
            roleInfo.setRoleId(object.has("roleId") ? object.getString("roleId") : "1");
            roleInfo.setRoleName(object.has("roleName") ? object.getString("roleName") : "1");
            roleInfo.setLevel(object.has("roleLv") ? object.getString("roleLv") : "");
            roleInfo.setServerId(object.has("serverId") ? object.getString("serverId") : "1");
            roleInfo.setServerName(object.has("serverName") ? object.getString("serverName") : "1服");
            if (object.has("time")){
                Map<String,String> map = new HashMap<>();
                // The JSON time value is passed on under the extra key lvuptime.
                map.put("lvuptime",object.getString("time"));
                roleInfo.addExtraParams(map);
            }else{
                roleInfo.addExtraParams(null);
            }
            return true;
        }catch (JSONException e ){
            roleInfo = previous;
            return false;
        }
    }

    static void initPayInfo(String json)
    {
        try {
            JSONObject object = new JSONObject(json);
            payInfo = new PayConfig();
            payInfo.setPrice(object.has("price") ? object.getString("price") : "");
            // Reads roleInfo without a null check, so initRoleInfo must have succeeded first.
            payInfo.setServerId(roleInfo.getServerId());
            payInfo.setRoleId(roleInfo.getRoleId());
            payInfo.setSign(object.has("sign") ? object.getString("sign") : "");
            // Quantity is read as a long from count and defaults to 1, while orderId goes into the
            // custom info field.
            payInfo.setQuantity(object.has("count") ? object.getLong("count") : 1);
            payInfo.setProductId(object.has("productId") ? object.getString("productId") : "1");
            payInfo.setProductName(object.has("productName") ? object.getString("productName") : "游戏币");
            payInfo.setCustomInfo(object.has("orderId") ? object.getString("orderId") : "");


        }catch (JSONException e ){

        }
    }
}
