// Stand-in for the SDK's own server (a game's server, not rebuilt here): union login, orders,
// payment confirmation and role reports, answered in-process with the JSON a server would send.
package com.belbevo.sdk.server;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkServer {
    private static final Map<String, BigDecimal> orders = new HashMap<>();
    private static final Set<String> confirmed = new HashSet<>();
    private static final List<JSONObject> roleReports = new ArrayList<>();
    private static long orderCount;

    private SdkServer() {
    }

    /**
     * Turns a channel user into the union user: the openId is made from the packet id and the
     * channel uid, the sign over openId, timestamp and init key.
     */
    public static synchronized JSONObject unionLogin(String packetId, String initKey, String uid,
            JSONObject extra) throws JSONException {
        if (TextUtils.isEmpty(uid)) {
            return answer(1, "渠道用户为空");
        }
        String openId = md5(packetId + "_" + uid);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject user = new JSONObject()
                .put("openId", openId)
                .put("timestamp", timestamp)
                .put("sign", md5(openId + timestamp + initKey))
                .put("isAuthenticated", extra.optBoolean("isAuthenticated"))
                .put("birthday", "")
                .put("areaId", "")
                .put("uid", uid);
        return answer(0, "ok").put("data", user);
    }

    /** Makes an order with a new number for a positive price. */
    public static synchronized JSONObject createOrder(String openId, String price) throws JSONException {
        BigDecimal amount = parsePrice(price);
        if (TextUtils.isEmpty(openId) || amount == null || amount.signum() <= 0) {
            return answer(1, "订单参数错误");
        }
        String orderNum = System.currentTimeMillis() + String.format("%04d", ++orderCount % 10000);
        orders.put(orderNum, amount);
        return answer(0, "ok").put("orderNum", orderNum);
    }

    /** Confirms a known, not yet confirmed order of the same price. */
    public static synchronized JSONObject confirmPayment(String orderNum, String price) throws JSONException {
        BigDecimal ordered = orders.get(orderNum);
        BigDecimal paid = parsePrice(price);
        if (ordered == null) {
            return answer(1, "订单不存在");
        }
        if (confirmed.contains(orderNum)) {
            return answer(2, "订单已到账");
        }
        if (paid == null || ordered.compareTo(paid) != 0) {
            return answer(3, "订单金额不符");
        }
        confirmed.add(orderNum);
        return answer(0, "ok");
    }

    public static synchronized void reportRole(JSONObject role) {
        roleReports.add(role);
    }

    /** The role reports received so far, oldest first. */
    public static synchronized List<JSONObject> roleReports() {
        return new ArrayList<>(roleReports);
    }

    private static JSONObject answer(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static BigDecimal parsePrice(String price) {
        try {
            return new BigDecimal(price);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
