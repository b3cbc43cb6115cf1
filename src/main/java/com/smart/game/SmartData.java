/*
 * Holds static state shared with the activity: SDK credentials read from manifest meta-data, CDN
 * locations that the remote config can overwrite, and the last login, role and pay objects. URLs
 * are composed on each call from the current fields, so they follow any config update. The
 * installed game version persists in private SharedPreferences, and two parsers turn page JSON
 * into the SDK's role and pay objects, filling absent keys with defaults.
 */
package com.smart.game;

import android.app.Activity;
import android.content.Context;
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

    static String SAVE_PREF_NAME = "SmartGame";
    static String GAME_VER_KEY = "GAME_VERSION";
    static String APP_CACHE_DIRNAME = "SmartCache";
    /**
     * Last user from login or account switch; initRoleInfo needs it to be set.
     */
    static UserInfo loginInfo;
    static CollectInfo roleInfo;
    static PayConfig payInfo;

    /**
     * Empty until init fills them; initSDK and startGame read them, so init must run first.
     */
    static String gameId = "";
    static String signKey = "";
    static String packageId = "";
    static String platform = "";
    static String channel  = "";

    /**
     * Returned by getGameVersion until a version has been saved.
     */
    static String localVersion = "1.0.1";  //本地版本
    /**
     * Defaults used when the remote config cannot be fetched; checkGameUrl overwrites them from
     * its JSON.
     */
    static String cdnUrl = "https://cdn.game.example";
    static String versionFile = "init/config/version.json";
    static String gamePath = "qudao";
    static String gameFile = "index_qudao.html";
    /**
     * Location of the remote config itself; no config field changes it.
     */
    static String gameCfgUrl = "https://cdn.game.example/config/game_qudao.json";

    public static void init(Activity act){
        SmartData.platform = "1";
        // Values come from manifest meta-data by key; platform is set directly while channel keeps
        // its default.
        SmartData.gameId = AppUtil.getMetaData(act, "EWAN_APP_ID");
        SmartData.signKey = AppUtil.getMetaData(act, "EWAN_SIGN_KEY");
        SmartData.packageId = AppUtil.getMetaData(act, "EWAN_PACKET_ID");
    }

    static String getGameUrl(){
        // Built from the current fields on each call, so it follows a config update; the activity
        // also uses it for its same-origin check.
        return cdnUrl + "/" + gamePath + "/" + gameFile;
    }

    static String getVersionUrl(){
        return cdnUrl + "/" + gamePath + "/" + versionFile;
    }

    static String getAppCachePath(Activity act){
        return act.getFilesDir().getAbsolutePath() + "/" + APP_CACHE_DIRNAME;
    }

    static String getGameVersion(Activity act){
        SharedPreferences sharedPreferences = act.getSharedPreferences(SAVE_PREF_NAME,  Context.MODE_PRIVATE);
        // Before any save this returns localVersion, so the first remote version that differs from
        // it clears the cache.
        return sharedPreferences.getString(GAME_VER_KEY, localVersion);
    }
    static void saveGameVersion(Activity act, String version){
        SharedPreferences sharedPreferences = act.getSharedPreferences(SAVE_PREF_NAME,  Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null or empty version removes the key so reads fall back to localVersion; commit
        // writes synchronously.
        if(!TextUtils.isEmpty(version)){
            editor.putString(GAME_VER_KEY, version);
        }else{
            editor.remove(GAME_VER_KEY);
        }
        editor.commit();
    }

    static boolean initRoleInfo(String paramJsonStr){
        // The new object replaces the old one only if parsing gets through every field; a JSON
        // failure restores the saved previous role.
        CollectInfo previous = SmartData.roleInfo;
        try{
            JSONObject jsonObject = new JSONObject(paramJsonStr);
            SmartData.roleInfo = new CollectInfo();
            // Absent keys get defaults: type 0, roleId, roleName and serverId "1", an empty level
            // and server name "1服". openId comes from loginInfo, so a login must precede
            // submission.
            SmartData.roleInfo.setEventType(jsonObject.has("type") ? jsonObject.getInt("type") : 0);  //事件类型
            SmartData.roleInfo.setOpenId(SmartData.loginInfo.getOpenId());
            SmartData.roleInfo.setRoleId(jsonObject.has("roleId") ? jsonObject.getString("roleId") : "1");
            SmartData.roleInfo.setRoleName(jsonObject.has("roleName") ? jsonObject.getString("roleName") : "1");
            SmartData.roleInfo.setLevel(jsonObject.has("roleLv") ? jsonObject.getString("roleLv") : "");
            SmartData.roleInfo.setServerId(jsonObject.has("serverId") ? jsonObject.getString("serverId") : "1");
            SmartData.roleInfo.setServerName(jsonObject.has("serverName") ? jsonObject.getString("serverName") : "1服");
            // A "time" value becomes the extra parameter lvuptime; without it null is passed.
            if(jsonObject.has("time")){
                Map<String, String> extraParams = new HashMap<>();
                extraParams.put("lvuptime",  jsonObject.getString("time"));
                SmartData.roleInfo.addExtraParams(extraParams);
            }else{
                SmartData.roleInfo.addExtraParams(null);
            }
            return true;
        }catch (JSONException e){
            SmartData.roleInfo = previous;  //解析失败时保留上一次的角色信息
            return false;
        }
    }

    /**
     * Server and role ids come from the last parsed role, so a role must exist first. Absent keys
     * default to an empty price and sign, quantity 1, productId "1" and name "游戏币"; orderId goes
     * into the custom info.
     */
    static void initPayInfo(String paramJsonStr){
        try{
            JSONObject jsonObject = new JSONObject(paramJsonStr);
            SmartData.payInfo = new PayConfig();
            SmartData.payInfo.setPrice(jsonObject.has("price") ? jsonObject.getString("price") : "");  //支付金额
            SmartData.payInfo.setServerId(SmartData.roleInfo.getServerId());
            SmartData.payInfo.setRoleId(SmartData.roleInfo.getRoleId());
            SmartData.payInfo.setSign(jsonObject.has("sign") ? jsonObject.getString("sign") : "");
            SmartData.payInfo.setQuantity(jsonObject.has("count") ? jsonObject.getLong("count") : 1);
            SmartData.payInfo.setProductId(jsonObject.has("productId") ? jsonObject.getString("productId") : "1");
            SmartData.payInfo.setProductName( jsonObject.has("productName") ? jsonObject.getString("productName") : "游戏币");
            SmartData.payInfo.setCustomInfo(jsonObject.has("orderId") ? jsonObject.getString("orderId") : "");
        }catch (JSONException e){}
    }
}
