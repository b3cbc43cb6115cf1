/*
 * Hosts the SDK demo flow. It reads launch parameters from saved state or the launching intent,
 * initializes BelbeVo with them, and drives login, account switch, payment, data collection, bonus
 * and exit through BelbeVo calls wired to buttons. Three views act as screen states: the login
 * button, a loading view and a logged-in view. showStartView and showLoadingRole switch between
 * them, and both are called from SDK callbacks. The userInfo field is set by the login listener
 * and cleared when the SDK asks the game to switch account. It gates the bonus and data-collection
 * calls, whose role and server values are read from input fields at click time.
 */
package cn.belbevo.tsdk.demo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.belbevo.tsdk.demo.utils.BaseActivity;

import com.belbevo.sdk.BelbeVo;
import com.belbevo.sdk.channel.R;
import com.belbevo.sdk.open.BonusConfig;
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

/**
 * Demo host screen. Every lifecycle callback below calls super first and then forwards the same
 * event to BelbeVo.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "Ewan_Demo_MainActivity";

    /**
     * These four keys are shared with WelcomeActivity, which uses them both as intent extra names
     * and as keys for its saved preferences. Here they also name the saved-state bundle entries.
     */
    public static final String KEY_APP_ID = "APP_ID";
    public static final String KEY_INIT_KEY = "INIT_KEY";
    public static final String KEY_PACKET_ID = "PACKET_ID";
    public static final String KEY_DEBUG_MODE = "DEBUG_MODE";

    private String appId;
    private String initKey;
    private String packetId;
    /**
     * Handed unchanged to InitConfig.setDebugMode; WelcomeActivity sends 0 (MODE_SWITCH) or 1
     * (MODE_PROGRESS).
     */
    private int debugMode;

    private Button loginButton;
    private View loadingView;
    private TextView progressText;
    private EditText payAmountEdit;
    private View loggedInView;
    private TextView userInfoText;

    /**
     * Null until login or account-switch success, and reset to null when the SDK notices the game
     * to switch account.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belbevo_activity_common_web);
        // Order matters: the fields must be loaded before initSdk builds InitConfig from them, and
        // the views must be bound before init callbacks call showStartView.
        loadLaunchParams(savedInstanceState);
        initViews();
        initSdk();
    }

    private void loadLaunchParams(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated, so the values written by
        // onSaveInstanceState take precedence over the intent.
        if (savedInstanceState != null) {
            appId = savedInstanceState.getString(KEY_APP_ID);
            initKey = savedInstanceState.getString(KEY_INIT_KEY);
            packetId = savedInstanceState.getString(KEY_PACKET_ID);
            // The default of 1 applies only when the key is absent; onSaveInstanceState always
            // writes it, so it matters mainly for an intent without the extra.
            debugMode = savedInstanceState.getInt(KEY_DEBUG_MODE, 1);
        } else {
            appId = getIntent().getStringExtra(KEY_APP_ID);
            initKey = getIntent().getStringExtra(KEY_INIT_KEY);
            packetId = getIntent().getStringExtra(KEY_PACKET_ID);
            debugMode = getIntent().getIntExtra(KEY_DEBUG_MODE, 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Persisting the launch values lets a recreated activity run init again with the same
        // parameters without relying on the intent.
        outState.putString(KEY_APP_ID, appId);
        outState.putString(KEY_INIT_KEY, initKey);
        outState.putString(KEY_PACKET_ID, packetId);
        outState.putInt(KEY_DEBUG_MODE, debugMode);
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        // The resource ids do not match the roles of the fields; these three views are the screen
        // states toggled together by showStartView and showLoadingRole.
        loggedInView = findViewById(R.id.belbevo_cp_login_fail_btn);
        loadingView = findViewById(R.id.belbevo_cp_web_view);
        progressText = findViewById(R.id.belbevo_progress_tv);
        userInfoText = findViewById(R.id.belbevo_cp_version_tv);
        // The movement method lets the text view scroll its own content, and the touch listener
        // below keeps a scrolling parent from taking over that gesture.
        userInfoText.setMovementMethod(ScrollingMovementMethod.getInstance());
        userInfoText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || (event.getAction() == MotionEvent.ACTION_MOVE)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Lifting the finger hands touch interception back to the parent, so the outer
                // layout can scroll again on the next gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the text view's own scrolling
                // still handles it.
                return false;
            }
        });
        payAmountEdit = findViewById(R.id.belbevo_need_pay_tv);
        loginButton = findViewById(R.id.belbevo_custom_service_tv);
        // Every clickable id shares this activity as its listener, and onClick dispatches on the
        // view id.
        loginButton.setOnClickListener(this);

        // 点击弹出帐号中心
        findViewById(R.id.belbevo_psw_et).setOnClickListener(this);
        // 点击切换账号
        findViewById(R.id.belbevo_progress_bg).setOnClickListener(this);

        // 点击模拟支付
        findViewById(R.id.belbevo_logo_iv).setOnClickListener(this);

        // These four ids feed collectData in onClick with different CollectInfo event types.
        findViewById(R.id.belbevo_cp_area_id_tv).setOnClickListener(this);
        findViewById(R.id.belbevo_cp_back_btn).setOnClickListener(this);
        findViewById(R.id.belbevo_cp_login_cancel_btn).setOnClickListener(this);
        findViewById(R.id.belbevo_cp_close_btn).setOnClickListener(this);

        findViewById(R.id.belbevo_cp_account_et).setOnClickListener(this);

        findViewById(R.id.belbevo_right_btn).setOnClickListener(this);

        // 点击调起退出界面
        findViewById(R.id.belbevo_cp_title_tv).setOnClickListener(this);
        // Retry, delete and notice open the UUID dialog, the OAID dialog and the bonus screen
        // respectively.
        findViewById(R.id.belbevo_retry_btn).setOnClickListener(this);
        findViewById(R.id.belbevo_delete_btn).setOnClickListener(this);
        findViewById(R.id.belbevo_notice_tv).setOnClickListener(this);
    }

    private void showBonus() {
        // Without a logged-in user there is no open id, and buildCollectInfo would dereference the
        // null userInfo.
        if (userInfo == null) return;

        // The CollectInfo is built only to pick up the current server and role input values; its
        // event type and level are not passed on.
        CollectInfo collectInfo = buildCollectInfo(1);
        BonusConfig config = new BonusConfig();
        config.setOpenId(userInfo.getOpenId());
        config.setServerId(collectInfo.getServerId());
        config.setServerName(collectInfo.getServerName());
        config.setRoleId(collectInfo.getRoleId());
        config.setRoleName(collectInfo.getRoleName());
        BelbeVo.getInstance().showBonusPoints(this, config);
    }

    private void onAccountClick() {

    }

    private void onRightClick() {
    }

    // --------------------------------初始化SDK-----------------------------

    private void initSdk() {
        // The activity is handed to BelbeVo before init runs.
        BelbeVo.getInstance().onCreate(this);
        initBelbevo();
    }

    /**
     * 初始化
     */
    private void initBelbevo() {
        // Uses the fields set by loadLaunchParams, so any null extra reaches InitConfig as null.
        InitConfig config = new InitConfig(this.appId, this.initKey, this.packetId);
        config.setDebugMode(this.debugMode);

        BelbeVo.getInstance().init(this, config, new InitListener() {
            @Override
            public void onSuccess(InitResult result) {
                // The app id shown is the one BelbeVo reports after init, not the local field.
                showToast("Demo:初始化成功！AppId: " + BelbeVo.getInstance().getAppId());
                showStartView();
            }

            @Override
            public void onFail(String errormsg) {
                // Failure only shows a toast; no view state changes, so the login button is not
                // switched on by this path.
                showToast("Demo:初始化失败: " + errormsg);
            }
        });
    }

    /**
     * A single listener instance is kept as a field so that login and any later account-switch
     * results from BelbeVo arrive in the same handlers.
     */
    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            // The parameter shadows the field, so the outer field is named explicitly; it is set
            // before showLoadingRole, whose delayed step reads it.
            MainActivity.this.userInfo = userInfo;
            showToast("Demo:登入成功\n加载数据角色！");
            showLoadingRole(false);
        }

        @Override
        public void onLoginCancel() {
            showToast("Demo:取消登入");
        }

        @Override
        public void onLoginFail(String msg) {
            showToast("Demo:登入失败 msg = " + msg);
        }

        @Override
        public void onNoticeGameToSwitchAccount() {
            // Clearing the user disables bonus and collect actions until the next login succeeds.
            userInfo = null;
            showToast("Demo:用户退出登录, 游戏回到登入页面");
            showStartView();
        }

        @Override
        public void onSwitchAccountSuccess(UserInfo userInfo) {
            // Passing true to showLoadingRole selects the reload progress text; the rest of the
            // flow matches a first login.
            MainActivity.this.userInfo = userInfo;
            showToast("切换帐号成功\n先释放旧角色，再重新加载游戏角色！");
            showLoadingRole(true);
        }
    };

    public void showExit() {
        BelbeVo.getInstance().showExit(this, new ExitListener() {
            @Override
            public void onGameExit() {
                // exitToHome is called only when BelbeVo reports that the game should exit.
                MainActivity.this.exitToHome();
            }

            @Override
            public void onShowGameExitDialog() {
            }
        });
    }

    /**
     * 登录
     */
    protected void login() {
        // The outcome arrives asynchronously through loginListener, not as a return value.
        BelbeVo.getInstance().login(this, loginListener);
    }

    /**
     * 发起支付
     */
    private void pay() {

        // A parse failure leaves money at 0. Empty, non-numeric and out-of-int-range input is then
        // rejected by the check below, along with zero and negatives.
        int money = 0;
        try {
            money = Integer.parseInt(payAmountEdit.getText().toString());
        } catch (Exception e) {
        }
        if (money <= 0) {
            showToast("支付金额");
            return;
        }

        // The listener callbacks below only show toasts and leave the activity state unchanged.
        PayConfig payConfig = buildPayConfig(money);

        BelbeVo.getInstance().pay(this, payConfig, new PayListener() {

            @Override
            public void onFinished(PayResult payResult) {
                showToast("Demo:支付完成！");

            }

            @Override
            public void onCancel() {
                showToast("Demo:取消支付！");

            }

            @Override
            public void onFail(String msg) {
                showToast("Demo:支付失败！");

            }
        });
    }

    /**
     * Derives the order from the entered amount: money 6 gives price "6" and quantity 60. The
     * quantity uses int arithmetic, so amounts above 214748364 wrap around. Custom info is appId,
     * a dash and the current epoch milliseconds, so two orders with the same amount still differ.
     */
    private PayConfig buildPayConfig(int money){
        PayConfig payConfig = new PayConfig();

        // 价格
        payConfig.setPrice(String.valueOf(money));

        // 物品名字
        payConfig.setProductName("元宝");

        // 物品id
        payConfig.setProductId("1");

        // 物品个数
        payConfig.setQuantity(10 * money);

        // 自定义信息
        payConfig.setCustomInfo(appId + "-" + System.currentTimeMillis());

        // Sign, server id and role id are fixed at "1" here; the server and role input fields used
        // for data collection are not read for payments.
        payConfig.setSign("1");

        // 该角色所选的服
        payConfig.setServerId("1");

        // 角色Id
        payConfig.setRoleId("1");

        return payConfig;
    }

    private void showStartView() {
        // runOnUiThread runs the block at once on the main thread and posts it otherwise, so this
        // is usable from any SDK callback thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginButton.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                loggedInView.setVisibility(View.GONE);
                hideUserInfo();
            }
        });

    }

    private void showLoadingRole(final boolean isReload) {
        // Shows the loading state immediately, then after a fixed 1000 ms delay on the main looper
        // switches to the logged-in state and fills the user text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginButton.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loggedInView.setVisibility(View.GONE);
                if (isReload) {
                    progressText.setText("模拟重新加载数据角色中，请稍候...");
                } else {
                    progressText.setText("模拟加载数据角色中，请稍候...");
                }

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginButton.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        loggedInView.setVisibility(View.VISIBLE);
                        // userInfo is read when the delayed task runs, not when it was scheduled;
                        // if it was cleared within that second the text becomes empty.
                        showUserInfo();
                    }
                }, 1000);
            }
        });

    }

    /**
     * Null yields an empty string. Otherwise it builds eight labelled lines with no trailing
     * newline: four values queried from BelbeVo at call time, the local debugMode, and three
     * fields of the user.
     */
    private String buildUserInfoText(UserInfo userInfo) {
        if (userInfo == null) return "";
        StringBuilder text = new StringBuilder();
        text.append("OAID: ").append(BelbeVo.getInstance().getOAID()).append("\n");
        text.append("UUID: ").append(BelbeVo.getInstance().getSdkUUID()).append("\n");
        text.append("AppId: ").append(BelbeVo.getInstance().getAppId()).append("\n");
        text.append("TpUid: ").append(BelbeVo.getInstance().getTpUid()).append("\n");
        text.append("Mode: ").append(debugMode).append("\n");
        text.append("OpenId: ").append(userInfo.getOpenId()).append("\n");
        text.append("ZoneId: ").append(userInfo.getAreaId()).append("\n");
        text.append("Birthday: ").append(userInfo.getBirthday());
        return text.toString();
    }
    private void showUserInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Routes through runOnUiThread like the other view updates, so it can be called
                // from any thread.
                userInfoText.setText(MainActivity.this.buildUserInfoText(userInfo));
                userInfoText.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideUserInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the text as well as hiding it leaves no stale user data if the view is
                // shown again before new text is set.
                userInfoText.setText("");
                userInfoText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requires a non-null userInfo. Types 1 and 2 set level "1" and types 3 and 4 set level "2";
     * any other type yields the same result as type 1. Role and server values come from the input
     * fields at call time.
     */
    private CollectInfo buildCollectInfo(int type) {
        CollectInfo collectInfo = new CollectInfo();
        switch (type) {
            case 1:
                collectInfo.setEventType(1);
                collectInfo.setOpenId(userInfo.getOpenId());
                collectInfo.setRoleId(getRoleId());
                collectInfo.setRoleName(getRoleName());
                collectInfo.setServerId(getServerId());
                collectInfo.setServerName(getServerName());
                collectInfo.setLevel("1");
                collectInfo.setExtra("");
                break;

            case 2:
                collectInfo.setEventType(2);
                collectInfo.setOpenId(userInfo.getOpenId());
                collectInfo.setRoleId(getRoleId());
                collectInfo.setRoleName(getRoleName());
                collectInfo.setServerId(getServerId());
                collectInfo.setServerName(getServerName());
                collectInfo.setLevel("1");
                collectInfo.setExtra("");
                break;

            case 3:
                collectInfo.setEventType(3);
                collectInfo.setOpenId(userInfo.getOpenId());
                collectInfo.setRoleId(getRoleId());
                collectInfo.setRoleName(getRoleName());
                collectInfo.setServerId(getServerId());
                collectInfo.setServerName(getServerName());
                collectInfo.setLevel("2");
                collectInfo.setExtra("");
                break;

            case 4:
                collectInfo.setEventType(4);
                collectInfo.setOpenId(userInfo.getOpenId());
                collectInfo.setRoleId(getRoleId());
                collectInfo.setRoleName(getRoleName());
                collectInfo.setServerId(getServerId());
                collectInfo.setServerName(getServerName());
                collectInfo.setLevel("2");
                collectInfo.setExtra("");
                break;

            // Unknown types fall back to event type 1 and level "1" instead of failing.
            default:
                collectInfo.setEventType(1);
                collectInfo.setOpenId(userInfo.getOpenId());
                collectInfo.setRoleId(getRoleId());
                collectInfo.setRoleName(getRoleName());
                collectInfo.setServerId(getServerId());
                collectInfo.setServerName(getServerName());
                collectInfo.setLevel("1");
                collectInfo.setExtra("");
                break;
        }
        return collectInfo;
    }

    /**
     * Each getter looks up its view and casts it to EditText on every call, so it always returns
     * the current text, possibly empty.
     */
    private String getServerId() {
        return ((EditText) findViewById(R.id.belbevo_phone_et)).getText().toString();
    }

    private String getServerName() {
        return ((EditText) findViewById(R.id.belbevo_price_tv)).getText().toString();
    }

    private String getRoleId() {
        return ((EditText) findViewById(R.id.belbevo_other_btn)).getText().toString();
    }

    private String getRoleName() {
        return ((EditText) findViewById(R.id.belbevo_pay_info_bg)).getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Cases compare against resource id constants; ids without a case, such as unregistered
        // views, fall through and do nothing.
        switch (v.getId()) {
            case R.id.belbevo_custom_service_tv:// 点击登录
                login();
                break;
            case R.id.belbevo_psw_et:// 点击弹出帐号中心
                BelbeVo.getInstance().showUserCenter(this);
                break;
            case R.id.belbevo_progress_bg:// 点击切换账号
                BelbeVo.getInstance().switchAccount(this);
                break;
            case R.id.belbevo_logo_iv:// 点击模拟支付
                pay();
                break;
            case R.id.belbevo_cp_title_tv:// 点击退出
                showExit();
                break;

            // These four buttons report event types 2, 1, 3 and 4, in that order, and do nothing
            // until login has stored userInfo, which buildCollectInfo dereferences.
            case R.id.belbevo_cp_area_id_tv:
                if (userInfo == null) break;
                CollectInfo collectInfo = buildCollectInfo(2);
                BelbeVo.getInstance().collectData(this, collectInfo);
                break;
            case R.id.belbevo_cp_back_btn:
                if (userInfo == null) break;
                collectInfo = buildCollectInfo(1);
                BelbeVo.getInstance().collectData(this, collectInfo);
                break;
            case R.id.belbevo_cp_login_cancel_btn:
                if (userInfo == null) break;
                collectInfo = buildCollectInfo(3);
                BelbeVo.getInstance().collectData(this, collectInfo);
                break;
            case R.id.belbevo_cp_close_btn:
                if (userInfo == null) break;
                collectInfo = buildCollectInfo(4);
                BelbeVo.getInstance().collectData(this, collectInfo);
                break;

            case R.id.belbevo_cp_account_et:
                onAccountClick();
                break;
            case R.id.belbevo_right_btn:
                onRightClick();
                break;

            case R.id.belbevo_retry_btn:
                // Shows the value BelbeVo returns at click time. The button only dismisses the
                // dialog.
                showDialog("UUID", BelbeVo.getInstance().getSdkUUID(), "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.belbevo_delete_btn:
                // Same one-button dialog as the UUID case, showing the OAID value BelbeVo returns
                // at click time.
                showDialog("OAID", BelbeVo.getInstance().getOAID(), "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.belbevo_notice_tv:
                // showBonus does nothing while no user is logged in.
                showBonus();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BelbeVo.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BelbeVo.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BelbeVo.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BelbeVo.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BelbeVo.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BelbeVo.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Activity.onNewIntent does not replace getIntent, so the launch fields keep their
        // original values and only BelbeVo sees the new intent.
        BelbeVo.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BelbeVo.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BelbeVo.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        BelbeVo.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity directly; leaving
        // depends on BelbeVo reporting onGameExit.
        showExit();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
