/*
 * Login events for the game; BelbeVo calls onNoticeGameToSwitchAccount from switchAccount after
 * clearing the user.
 */
package com.belbevo.sdk.open;

public interface LoginListener {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginCancel();

    void onLoginFail(String msg);

    void onNoticeGameToSwitchAccount();

    void onSwitchAccountSuccess(UserInfo userInfo);
}
