/*
 * Drives the demo game screen under Robolectric, starting it through the welcome screen's confirm
 * button so it receives the same intent extras it gets in use. launch builds the welcome activity,
 * clicks confirm and sets up MainActivity with the intent that click started. login then answers
 * the sign-in screen with an account and advances the main looper one second, past the simulated
 * role loading. The view helpers read from the current main, so every test calls launch or login
 * first. Toasts and dialogs are read from Robolectric's global shadows, and role reports from
 * SdkServer.roleReports, which tests count relative to a size taken beforehand.
 */
package cn.belbevo.tsdk.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.belbevo.sdk.BelbeVo;
import com.belbevo.sdk.channel.R;
import com.belbevo.sdk.server.SdkServer;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The game screen as the welcome screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A sign-in result whose account carries player id p7; the user panel is expected to show
     * TpUid p7 from it.
     */
    private final Intent account = new Intent().putExtra(AuthHuaweiId.EXTRA, new AuthHuaweiId("p7", "Tom", true, true));
    /**
     * Kept so recreatedActivityKeepsItsParameters can save this activity's instance state.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Confirms the welcome screen's portrait preset, starts the intent it sends. */
    private void launch() {
        // With nothing saved and no intent, the welcome screen offers its portrait preset, so the
        // main screen inits with YOUR_APP_ID.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.belbevo_cp_login_success_btn).performClick();
        // getNextStartedActivityForResult takes the intent the confirm click queued, so
        // MainActivity gets exactly the extras confirm put in it.
        controller = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivityForResult().intent).setup();
        main = controller.get();
    }

    /** Clicks, then answers the screen it started for result. */
    private void answer(int button, int requestCode, Intent result) {
        click(button);
        // The request code shows which screen the click started; receiveResult then delivers
        // result to MainActivity's onActivityResult as the system would.
        var started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(main).receiveResult(started.intent, MainActivity.RESULT_OK, result);
    }

    private void login() {
        launch();
        answer(R.id.belbevo_custom_service_tv, 3000, account);
        // Runs the delayed work posted during login so the user panel is showing when the test
        // continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private void type(int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a view inside a
     * hidden panel reads false.
     */
    private boolean shown(int id) {
        return main.findViewById(id).isShown();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Checks the exit dialog is up and the button's label, then presses it. */
    private static void press(int button, String label) {
        // Both the exit button and back open this dialog; the title check confirms it is the exit
        // dialog and not one of the info dialogs.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        assertEquals(label, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        // Runs what the click posted, so dismissal or finishing has happened before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startInitsSdkWithExtrasAndFailsWithoutThem() {
        launch();
        assertEquals("Demo:初始化成功！AppId: YOUR_APP_ID", getTextOfLatestToast());
        assertTrue(shown(R.id.belbevo_custom_service_tv));

        // Built with no extras at all, init has no parameters and fails, which the toast prefix
        // shows.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(getTextOfLatestToast().startsWith("Demo:初始化失败: "));
    }

    @Test
    public void loginLoadsThenShowsUserPanelAndFailsWithoutAccount() {
        launch();
        answer(R.id.belbevo_custom_service_tv, 3000, account);
        assertTrue(getTextOfLatestToast().startsWith("Demo:登入成功"));
        // Right after login only the loading text is set; the user panel appears after the
        // one-second wait below.
        assertEquals("模拟加载数据角色中，请稍候...", text(R.id.belbevo_progress_tv));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(R.id.belbevo_cp_login_fail_btn));
        BelbeVo sdk = BelbeVo.getInstance();
        // A regex: OAID and UUID are inserted as they are, OpenId must be 32 lowercase hex
        // characters, and zone and birthday may be anything.
        assertTrue(text(R.id.belbevo_cp_version_tv).matches("OAID: " + sdk.getOAID() + "\nUUID: " + sdk.getSdkUUID()
                + "\nAppId: YOUR_APP_ID\nTpUid: p7\nMode: 0\nOpenId: [0-9a-f]{32}\nZoneId: .*\nBirthday: .*"));

        // An empty result intent has no account extra, so this second login fails.
        answer(R.id.belbevo_custom_service_tv, 3000, new Intent());
        assertTrue(getTextOfLatestToast().startsWith("Demo:登入失败"));
    }

    @Test
    public void payStartsPurchaseOnlyForPositiveAmount() {
        login();
        // Empty, zero and non-numeric amounts each toast and start no purchase screen; bad is the
        // assertion message, naming the case that failed.
        for (String bad : new String[] {"", "0", "abc"}) {
            type(R.id.belbevo_need_pay_tv, bad);
            click(R.id.belbevo_logo_iv);
            assertEquals(bad, "支付金额", getTextOfLatestToast());
            assertNull(bad, shadowOf(main).getNextStartedActivityForResult());
        }
        type(R.id.belbevo_need_pay_tv, "6");
        // An amount of 6 starts the purchase screen with request code 3002; answering it with an
        // empty intent counts as a cancelled payment.
        answer(R.id.belbevo_logo_iv, 3002, new Intent());
        assertEquals("Demo:取消支付！", getTextOfLatestToast());
    }

    @Test
    public void roleButtonsReportTypedRoleToServer() throws Exception {
        // The four role buttons in click order; the loop below expects event types 2, 1, 3 and 4
        // in that same order.
        int[] buttons = {R.id.belbevo_cp_area_id_tv, R.id.belbevo_cp_back_btn, R.id.belbevo_cp_login_cancel_btn,
                R.id.belbevo_cp_close_btn};
        launch();
        int before = SdkServer.roleReports().size();
        for (int id : buttons) click(id); // nobody logged in: nothing to report
        assertEquals(before, SdkServer.roleReports().size());
        login();
        // These four fields are read as server id, server name, role id and role name, as the
        // joined assertion below shows.
        type(R.id.belbevo_phone_et, "s3");
        type(R.id.belbevo_price_tv, "S3");
        type(R.id.belbevo_other_btn, "r9");
        type(R.id.belbevo_pay_info_bg, "Hero");
        for (int id : buttons) click(id);
        List<JSONObject> reports = SdkServer.roleReports();
        for (int i = 0; i < 4; i++) {
            // The last four reports belong to this loop's clicks; i indexes both the button order
            // and the expected event type.
            JSONObject r = reports.get(reports.size() - 4 + i);
            assertEquals(new int[] {2, 1, 3, 4}[i], r.getInt("eventType"));
            assertEquals("s3|S3|r9|Hero", r.getString("serverId") + "|" + r.getString("serverName")
                    + "|" + r.getString("roleId") + "|" + r.getString("roleName"));
        }
    }

    @Test
    public void switchAccountBackToStartAndIdButtonsShowDialogs() {
        login();
        // Clicking belbevo_progress_bg switches account: the login button shows again and the user
        // panel, web view and version text are hidden.
        click(R.id.belbevo_progress_bg);
        assertEquals("Demo:用户退出登录, 游戏回到登入页面", getTextOfLatestToast());
        assertTrue(shown(R.id.belbevo_custom_service_tv));
        assertFalse(shown(R.id.belbevo_cp_login_fail_btn) || shown(R.id.belbevo_cp_web_view)
                || shown(R.id.belbevo_cp_version_tv));

        // These two buttons open dialogs whose message is the SDK's UUID and OAID respectively.
        click(R.id.belbevo_retry_btn);
        assertEquals(BelbeVo.getInstance().getSdkUUID(), message());
        click(R.id.belbevo_delete_btn);
        assertEquals(BelbeVo.getInstance().getOAID(), message());
    }

    @Test
    public void exitButtonAndBackAskThenQuitFinishes() {
        launch();
        // belbevo_cp_title_tv opens the exit dialog; cancelling keeps the activity, back reopens
        // the dialog, and quitting finishes.
        click(R.id.belbevo_cp_title_tv);
        press(AlertDialog.BUTTON_NEGATIVE, "取消");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE, "退出");
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedActivityKeepsItsParameters() {
        launch();
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // Clearing toasts first makes sure the success toast below comes from the recreated
        // activity, which has no extras and so must take its parameters from the saved bundle.
        ShadowToast.reset();
        Robolectric.buildActivity(MainActivity.class).setup(state);
        assertEquals("Demo:初始化成功！AppId: YOUR_APP_ID", getTextOfLatestToast());
    }
}
