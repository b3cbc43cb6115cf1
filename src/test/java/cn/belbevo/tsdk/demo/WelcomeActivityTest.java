/*
 * Checks where WelcomeActivity takes its three init parameters from and what its confirm button
 * does. With nothing saved, the screen picks a preset by orientation and keeps the fields
 * disabled. Values saved in the belbevo_demo shared preferences select the saved source and enable
 * the fields, and lines of supersdk/test/init.txt on external storage override them. Confirm
 * refuses blank fields; otherwise it saves them, starts MainActivity with them as extras and
 * finishes. assertScreen reads the two radio groups and joins the three fields as app|key|packet.
 */
package cn.belbevo.tsdk.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.belbevo.sdk.channel.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Where the start screen's init parameters come from and what confirm does. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * The portrait preset in app|key|packet order, as assertScreen joins the fields.
     */
    private static final String PORTRAIT = "YOUR_APP_ID|YOUR_INIT_KEY|YOUR_PACKET_ID";
    private WelcomeActivity a;

    private void start() {
        a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    /** Checks the chosen source and debug mode, the fields ("app|key|packet") and if enabled. */
    private void assertScreen(int source, int debug, boolean enabled, String values) {
        // belbevo_list_view is the group whose checked id tells the parameter source,
        // belbevo_cp_psw_et the group for debug mode.
        assertEquals(source, ((RadioGroup) a.findViewById(R.id.belbevo_list_view)).getCheckedRadioButtonId());
        assertEquals(debug, ((RadioGroup) a.findViewById(R.id.belbevo_cp_psw_et)).getCheckedRadioButtonId());
        String shown = "";
        // App id, init key and packet id fields in that order; all three must share the expected
        // enabled state.
        for (int id : new int[] {R.id.belbevo_count_tv, R.id.belbevo_progress_bar, R.id.belbevo_desc_tv}) {
            EditText field = a.findViewById(id);
            shown += (shown.isEmpty() ? "" : "|") + field.getText();
            assertEquals(enabled, field.isEnabled());
        }
        assertEquals(values, shown);
    }

    @Test
    public void nothingSavedOrientationPicksPresetAndHandWrittenEnablesFields() {
        start();
        assertScreen(R.id.belbevo_get_code_btn, R.id.belbevo_cp_switch_btn, false, PORTRAIT);
        // Switching to the hand-written source enables the fields but leaves the preset's text in
        // them.
        click(R.id.belbevo_download_size_bg);
        assertScreen(R.id.belbevo_download_size_bg, R.id.belbevo_cp_switch_btn, true, PORTRAIT);

        // Landscape makes the next start pick the other preset: app id and init key change, the
        // packet id stays the same.
        RuntimeEnvironment.setQualifiers("+land");
        start();
        assertScreen(R.id.belbevo_download_size_tv, R.id.belbevo_cp_switch_btn, false,
                "YOUR_ALT_APP_ID|YOUR_ALT_INIT_KEY|YOUR_PACKET_ID");
    }

    @Test
    public void savedValuesAreChosenAndInitTxtLinesOverrideThem() throws Exception {
        // commit writes at once, so the next start reads these values; a saved DEBUG_MODE of false
        // shows as belbevo_cp_progress_bar checked.
        RuntimeEnvironment.getApplication().getSharedPreferences("belbevo_demo", 0).edit().putString("APP_ID", "app1").putString("INIT_KEY", "key1")
                .putString("PACKET_ID", "packet1").putBoolean("DEBUG_MODE", false).commit();
        start();
        assertScreen(R.id.belbevo_left_btn, R.id.belbevo_cp_progress_bar, true, "app1|key1|packet1");

        // The file is read on each start; its lines are taken as app id, init key and packet id in
        // order.
        File file = new File(Environment.getExternalStorageDirectory(), "supersdk/test/init.txt");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "fileApp\n\nfilePacket\n"); // a blank line keeps the value
        start();
        assertScreen(R.id.belbevo_left_btn, R.id.belbevo_cp_progress_bar, true, "fileApp|key1|filePacket");
    }

    @Test
    public void confirmNeedsAllFieldsThenSavesAndStartsMain() {
        start();
        click(R.id.belbevo_download_size_bg);
        // Checking belbevo_cp_progress_bar is what makes DEBUG_MODE 1 in the extras checked below.
        click(R.id.belbevo_cp_progress_bar);
        EditText packet = a.findViewById(R.id.belbevo_desc_tv);
        // A lone space counts as empty, so values are trimmed before the check; " packet9 "
        // arriving as packet9 below shows the same trim.
        packet.setText(" ");
        click(R.id.belbevo_cp_login_success_btn);
        assertEquals("参数不能为空", getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        packet.setText(" packet9 ");
        click(R.id.belbevo_cp_login_success_btn);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("YOUR_APP_ID|YOUR_INIT_KEY|packet9|1", main.getStringExtra("APP_ID") + "|"
                + main.getStringExtra("INIT_KEY") + "|" + main.getStringExtra("PACKET_ID") + "|" + main.getIntExtra("DEBUG_MODE", -1));
        assertTrue(a.isFinishing());
        // The next start shows the saved source with the trimmed values that confirm stored.
        start(); // the next start offers what was saved
        assertScreen(R.id.belbevo_left_btn, R.id.belbevo_cp_progress_bar, true, "YOUR_APP_ID|YOUR_INIT_KEY|packet9");
    }

    @Test
    public void authorizeToastsAndBackIsIgnored() {
        start();
        // belbevo_name_tv only toasts; back is ignored, so the activity does not finish.
        click(R.id.belbevo_name_tv);
        assertEquals("已授权", getTextOfLatestToast());
        a.onBackPressed();
        assertFalse(a.isFinishing());
    }
}
