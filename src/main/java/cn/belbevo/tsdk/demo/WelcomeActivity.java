/*
 * Collects the app id, init key and packet id that MainActivity passes to BelbeVo init, plus a
 * debug mode, then saves them and starts MainActivity. One radio group picks where the three
 * values come from: two built-in presets, the last saved values, or manual entry. It fills or
 * unlocks the fields to match. A second group picks MODE_SWITCH or MODE_PROGRESS. When the fields
 * are unlocked, a text file on external storage can override them line by line, and initDefaults
 * chooses the starting source from the saved values and the screen orientation.
 */
package cn.belbevo.tsdk.demo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.belbevo.tsdk.demo.utils.BaseActivity;
import cn.belbevo.tsdk.demo.utils.FileUtils2;
import com.smart.utils.StringUtil;

import com.belbevo.sdk.channel.R;

import java.io.File;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Presets reach fillFields by position. belbevo_get_code_btn uses DEFAULT_APP_ID and
     * DEFAULT_INIT_KEY, and belbevo_download_size_tv uses DEFAULT_ALT_APP_ID and
     * DEFAULT_ALT_INIT_KEY. Both use DEFAULT_PACKET_ID as the packet id.
     */
    private static final String DEFAULT_APP_ID = "YOUR_APP_ID";
    private static final String DEFAULT_INIT_KEY = "YOUR_INIT_KEY";
    private static final String DEFAULT_ALT_APP_ID = "YOUR_ALT_APP_ID";
    private static final String DEFAULT_ALT_INIT_KEY = "YOUR_ALT_INIT_KEY";
    private static final String DEFAULT_PACKET_ID = "YOUR_PACKET_ID";
    /**
     * MODE_SWITCH is saved as true and MODE_PROGRESS as false, while the int itself is sent to
     * MainActivity as its debug mode.
     */
    private static final int MODE_SWITCH = 0;// 切换
    private static final int MODE_PROGRESS = 1;

    private EditText appIdEdit;
    private EditText initKeyEdit;
    private EditText packetIdEdit;
    private Button confirmButton;
    private RadioGroup sourceGroup;
    private RadioGroup debugGroup;
    private Button authorizeButton;
    /**
     * Starts at 0, equal to MODE_SWITCH, until a button in debugGroup is checked.
     */
    private int debugMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belbevo_activity_convert);

        initViews();
        initDefaults();
    }

    private void initViews() {
        appIdEdit = findViewById(R.id.belbevo_count_tv);
        initKeyEdit = findViewById(R.id.belbevo_progress_bar);
        packetIdEdit = findViewById(R.id.belbevo_desc_tv);

        sourceGroup = findViewById(R.id.belbevo_list_view);
        // The listeners are attached before initDefaults runs, so its check calls go through
        // onCheckedChanged and fill the fields and debugMode.
        sourceGroup.setOnCheckedChangeListener(this);
        debugGroup = findViewById(R.id.belbevo_cp_psw_et);
        debugGroup.setOnCheckedChangeListener(this);
        confirmButton = findViewById(R.id.belbevo_cp_login_success_btn);
        confirmButton.setOnClickListener(this);
        authorizeButton = findViewById(R.id.belbevo_name_tv);
        authorizeButton.setOnClickListener(this);
    }

    private void initDefaults() {
        // All three saved strings must be non-empty. A missing preference reads as empty, so a
        // saved app id and init key without a packet id fall through to a preset.
        boolean hasUserParams = !TextUtils.isEmpty(readSavedAppId())
                && !TextUtils.isEmpty(readSavedInitKey())
                && !TextUtils.isEmpty(readSavedPacketId());

        if (hasUserParams) {
            sourceGroup.check(R.id.belbevo_left_btn);
            // A saved false selects the progress button (MODE_PROGRESS); true, or nothing saved,
            // selects the switch button (MODE_SWITCH), because readSavedDebugMode defaults to
            // true.
            debugGroup.check(!readSavedDebugMode() ? R.id.belbevo_cp_progress_bar : R.id.belbevo_cp_switch_btn);
            // The checked-change handler has already enabled the fields; this second call reads
            // the override file again.
            setInputsEnabled(true);
        } else if (isPortrait()) {
            sourceGroup.check(R.id.belbevo_get_code_btn);
            debugGroup.check(R.id.belbevo_cp_switch_btn);
            setInputsEnabled(false);
        } else {
            sourceGroup.check(R.id.belbevo_download_size_tv);
            debugGroup.check(R.id.belbevo_cp_switch_btn);
            setInputsEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.belbevo_download_size_tv://预置的
                setInputsEnabled(false);
                fillFields(DEFAULT_ALT_APP_ID, DEFAULT_ALT_INIT_KEY, DEFAULT_PACKET_ID);
                break;
            case R.id.belbevo_get_code_btn://预置的
                setInputsEnabled(false);
                fillFields(DEFAULT_APP_ID, DEFAULT_INIT_KEY, DEFAULT_PACKET_ID);
                break;
            case R.id.belbevo_left_btn://最后写入
                // Fields are filled before they are enabled, so values from the override file,
                // applied by setInputsEnabled, replace the saved ones.
                fillFields(readSavedAppId(), readSavedInitKey(), readSavedPacketId());
                setInputsEnabled(true);
                break;
            case R.id.belbevo_download_size_bg://手写
                // Manual entry keeps whatever text is already in the fields, apart from any
                // override the file supplies.
                setInputsEnabled(true);
                break;
            case R.id.belbevo_cp_progress_bar:
                debugMode = MODE_PROGRESS;
                break;
            case R.id.belbevo_cp_switch_btn:
                debugMode = MODE_SWITCH;
                break;
        }

    }

    private void fillFields(String appId, String initKey, String packetId) {
        appIdEdit.setText(appId);
        initKeyEdit.setText(initKey);
        packetIdEdit.setText(packetId);
    }

    private void setInputsEnabled(boolean enabled) {
        appIdEdit.setEnabled(enabled);
        initKeyEdit.setEnabled(enabled);
        packetIdEdit.setEnabled(enabled);
        // Locking returns before the file is read, so preset values are never overwritten by it.
        if (!enabled) {
            return;
        }

        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(path + "/supersdk/test/init.txt");

        if (!file.exists()) {
            return;
        }

        List<String> list = FileUtils2.readLines(file.getAbsolutePath(), "UTF-8");
        // Empty lines are skipped, and the matching field keeps its text. For example, a file
        // holding "a" and an empty second line sets only the app id and leaves the init key and
        // packet id unchanged.
        if (list != null && !list.isEmpty()) {
            if (!StringUtil.isEmpty(list.get(0))) {
                appIdEdit.setText(list.get(0));
            }

            if (list.size() >= 2 && !StringUtil.isEmpty(list.get(1))) {
                initKeyEdit.setText(list.get(1));
            }

            if (list.size() >= 3 && !StringUtil.isEmpty(list.get(2))) {
                packetIdEdit.setText(list.get(2));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(confirmButton)) {
            String appId = appIdEdit.getText().toString().trim();
            String initKey = initKeyEdit.getText().toString().trim();
            String packetId = packetIdEdit.getText().toString().trim();

            // The values are trimmed first, so whitespace-only input counts as empty; nothing is
            // saved and no navigation happens.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(initKey) || TextUtils.isEmpty(packetId)) {
                showToast("参数不能为空");
                return;
            }

            saveString(MainActivity.KEY_APP_ID, appId);
            saveString(MainActivity.KEY_INIT_KEY, initKey);
            saveString(MainActivity.KEY_PACKET_ID, packetId);
            // The mode is saved as a boolean here but sent as the int value in the intent below.
            saveBoolean(MainActivity.KEY_DEBUG_MODE, debugMode == MODE_SWITCH);

            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            intent.putExtra(MainActivity.KEY_APP_ID, appId);
            intent.putExtra(MainActivity.KEY_INIT_KEY, initKey);
            intent.putExtra(MainActivity.KEY_PACKET_ID, packetId);
            intent.putExtra(MainActivity.KEY_DEBUG_MODE, debugMode);
            startActivity(intent);
            // Finishing removes this screen from the back stack once MainActivity is started.
            finish();
        } else if (v.equals(authorizeButton)) {
            // Only shows a toast; no permission is requested here.
            Toast.makeText(this, "已授权", Toast.LENGTH_SHORT).show();
        }
    }

    private String readSavedAppId() {
        return loadString(MainActivity.KEY_APP_ID, "");
    }

    private String readSavedInitKey() {
        return loadString(MainActivity.KEY_INIT_KEY, "");
    }

    private String readSavedPacketId() {
        return loadString(MainActivity.KEY_PACKET_ID, "");
    }

    private boolean readSavedDebugMode() {
        // Defaults to true, so a first run maps to MODE_SWITCH in initDefaults.
        return loadBoolean(MainActivity.KEY_DEBUG_MODE, true);
    }
}
