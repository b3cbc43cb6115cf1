/*
 * Exercises BelbeVo through its public calls on a bare Robolectric activity. The listeners append
 * event names to one list in call order, so tests assert exact sequences. The sign-in and purchase
 * screens the SDK starts are answered by handing their intents to sdk.onActivityResult, because a
 * plain Activity does not forward results. Purchases are staged with IapClient.setPurchase as data
 * plus signature and cleared after every test. setUp passes each new activity to onCreate, and
 * tests call init before login and login before pay, the order the SDK is used in.
 */
package com.belbevo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.belbevo.sdk.channel.Channel;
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
import com.belbevo.sdk.server.SdkServer;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The SDK as the apps call it, on a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class BelbeVoTest {
    /**
     * Request codes the SDK starts the sign-in and purchase screens with; the helpers assert them
     * before answering.
     */
    private static final int SIGN_IN_INTENT = 3000;
    private static final int PAY_INTENT = 3002;

    /**
     * Names of every listener callback in arrival order, shared by all three listeners.
     */
    private final List<String> events = new ArrayList<>();
    private final BelbeVo sdk = BelbeVo.getInstance();
    private Activity activity;
    /**
     * Set by onLoginSuccess, so loginGivesUnionUser can check the openId the SDK produced.
     */
    private UserInfo user;

    private final InitListener initListener = new InitListener() {
        public void onSuccess(InitResult result) {
            events.add("initSuccess");
        }

        public void onFail(String msg) {
            events.add("initFail");
        }
    };

    private final LoginListener loginListener = new LoginListener() {
        public void onLoginSuccess(UserInfo userInfo) {
            user = userInfo;
            events.add("loginSuccess");
        }

        public void onLoginCancel() {
            events.add("loginCancel");
        }

        public void onLoginFail(String msg) {
            events.add("loginFail");
        }

        public void onNoticeGameToSwitchAccount() {
            events.add("switch");
        }

        public void onSwitchAccountSuccess(UserInfo userInfo) {
            events.add("switchSuccess");
        }
    };

    private final PayListener payListener = new PayListener() {
        public void onFinished(PayResult payResult) {
            events.add("payFinished");
        }

        public void onCancel() {
            events.add("payCancel");
        }

        public void onFail(String msg) {
            events.add("payFail");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // onCreate hands the SDK this test's activity before any other call.
        sdk.onCreate(activity);
    }

    @After
    public void tearDown() {
        // Drops any purchase a test staged, so the next test's pay finds none.
        IapClient.clearPurchase();
    }

    private void init() {
        sdk.init(activity, new InitConfig("app1", "key1", "packet1"), initListener);
    }

    /** Starts login and answers the sign-in screen with the given result intent. */
    private void login(Intent signInResult) {
        sdk.login(activity, loginListener);
        // The next for-result intent must be the sign-in screen; its answer goes straight to the
        // SDK with RESULT_OK.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SIGN_IN_INTENT, signIn.requestCode);
        sdk.onActivityResult(activity, signIn.requestCode, Activity.RESULT_OK, signInResult);
    }

    private static Intent account(String playerId) {
        return new Intent().putExtra(AuthHuaweiId.EXTRA, new AuthHuaweiId(playerId, "Tom", true, true));
    }

    /**
     * Product 1, quantity 60, at the given price; a pay of "6" is matched by purchase data whose
     * price is 600.
     */
    private void pay(String price) {
        PayConfig config = new PayConfig();
        config.setPrice(price);
        config.setProductId("1");
        config.setQuantity(60);
        sdk.pay(activity, config, payListener);
    }

    /** Answers the purchase screen that pay started. */
    private void finishPurchase() {
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PAY_INTENT, purchase.requestCode);
        sdk.onActivityResult(activity, purchase.requestCode, Activity.RESULT_OK, new Intent());
    }

    /**
     * Signs the UTF-8 bytes with SHA256withRSA and encodes the signature in Base64 without line
     * breaks, the form the purchase check accepts with the IAP_PUBLIC_KEY meta-data.
     */
    private static String sign(KeyPair keys, String data) throws Exception {
        Signature signature = Signature.getInstance("SHA256WithRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    @Test
    public void initSucceedsAndFailsOnEmptyAppId() {
        // An empty app id fails, then a valid init succeeds, giving exactly these two events in
        // this order; getAppId keeps the successful one.
        sdk.init(activity, new InitConfig("", "key1", "packet1"), initListener);
        init();
        assertEquals(List.of("initFail", "initSuccess"), events);
        assertEquals("app1", sdk.getAppId());
    }

    @Test
    public void loginGivesUnionUserAndFailsWithoutAccount() throws Exception {
        init();
        login(account("player-7"));
        assertTrue(events.contains("loginSuccess"));
        assertFalse(user.getOpenId().isEmpty());
        assertEquals("player-7", sdk.getTpUid());

        events.clear();
        // No account extra: exactly one loginFail and nothing else.
        login(new Intent());
        assertEquals(List.of("loginFail"), events);

        // Signed in, but HMS gives no player (it answers 7013 without an account): the login fails.
        events.clear();
        sdk.login(activity, loginListener);
        // The private channel field is read by reflection to call getCurrentPlayer directly with a
        // null player, the case the comment above describes.
        Field channel = BelbeVo.class.getDeclaredField("channel");
        channel.setAccessible(true);
        ((Channel) channel.get(sdk)).getCurrentPlayer(null);
        assertEquals(List.of("loginFail"), events);
    }

    @Test
    public void payWithoutPurchaseEndsInCancel() {
        init();
        login(account("player-7"));
        // Nothing staged on IapClient, so the purchase screen's answer holds no purchase and the
        // payment ends in payCancel.
        pay("6");
        finishPurchase();
        assertEquals("payCancel", events.get(events.size() - 1));
    }

    @Test
    public void signedPurchaseFinishesAndWrongSignatureDoesNot() throws Exception {
        // A fresh 2048-bit RSA pair per run; its public key goes into the app's meta-data as
        // IAP_PUBLIC_KEY, X.509-encoded and Base64 without line breaks, before init.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("IAP_PUBLIC_KEY",
                        Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        init();
        login(account("player-7"));
        String data = "{\"productId\":\"1\",\"price\":600}";

        IapClient.setPurchase(data, sign(keys, data));
        pay("6");
        finishPurchase();
        assertEquals("payFinished", events.get(events.size() - 1));

        events.clear();
        // A signature over different data does not verify against this data: no listener fires at
        // all, neither finished nor failed.
        IapClient.setPurchase(data, sign(keys, "{\"productId\":\"1\",\"price\":1}"));
        pay("6");
        finishPurchase();
        assertEquals(List.of(), events);
    }

    @Test
    public void exitDialogQuitGivesOnGameExit() {
        sdk.showExit(activity, new ExitListener() {
            public void onGameExit() {
                events.add("exit");
            }

            public void onShowGameExitDialog() {
            }
        });
        // showExit builds an AlertDialog; the positive button's label is checked, and idling the
        // looper after the click delivers onGameExit.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("exit"), events);
    }

    @Test
    public void switchAccountLogsOutAndTellsTheGame() {
        init();
        login(account("player-7"));
        // switchAccount logs out, so getTpUid is empty and the game hears
        // onNoticeGameToSwitchAccount.
        sdk.switchAccount(activity);
        assertEquals("switch", events.get(events.size() - 1));
        assertEquals("", sdk.getTpUid());

        pay("6"); // nobody logged in
        assertEquals("payFail", events.get(events.size() - 1));
        // The failing pay starts no purchase screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void collectDataReachesTheServer() throws Exception {
        CollectInfo info = new CollectInfo();
        info.setEventType(2);
        info.setRoleId("r9");
        info.setServerId("s3");
        sdk.collectData(activity, info);
        List<JSONObject> reports = SdkServer.roleReports();
        // collectData has reported by the time it returns, so the newest entry is this one.
        JSONObject report = reports.get(reports.size() - 1);
        assertEquals(2, report.getInt("eventType"));
        assertEquals("r9", report.getString("roleId"));
        assertEquals("s3", report.getString("serverId"));
    }
}
