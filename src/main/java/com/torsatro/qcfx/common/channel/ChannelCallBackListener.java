package com.torsatro.qcfx.common.channel;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

/**
 * Handed in by the game: how a channel reports back.
 */
public interface ChannelCallBackListener {
    void onInitResult(boolean success);

    void onLoginResult(LoginResult loginResult);

    void onLogout();

    void onPayResult(PayResult payResult);

    void onReportRoleResult(boolean success);
}
