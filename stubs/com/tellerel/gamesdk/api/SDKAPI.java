// Stand-in for the login and payment SDK (a sign-in and billing service that can't be had here):
// only the members that ChannelImpl calls. It signs in a made-up guest, never takes a payment and
// writes one Logcat line for each call that it only receives.
package com.tellerel.gamesdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tellerel.gamesdk.GameInfoSetting;
import com.tellerel.gamesdk.bean.info.AccountEventResultInfo;
import com.tellerel.gamesdk.bean.info.PlayerInfo;
import com.tellerel.gamesdk.bean.params.GameRoleParams;
import com.tellerel.gamesdk.bean.params.PayParams;
import com.tellerel.gamesdk.listener.AccountCallBackLister;
import com.tellerel.gamesdk.listener.ExitCallBackLister;
import com.tellerel.gamesdk.listener.InitCallBackLister;
import com.tellerel.gamesdk.listener.PurchaseCallBackListener;

import java.util.Arrays;
import java.util.UUID;

public class SDKAPI {
    private static final String TAG = "SDKAPI";
    private static final SDKAPI INSTANCE = new SDKAPI();

    private AccountCallBackLister accountCallBackLister;
    private PlayerInfo player;

    private SDKAPI() {
    }

    public static SDKAPI getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, GameInfoSetting gameInfoSetting, AccountCallBackLister accountCallBackLister,
                     InitCallBackLister initCallBackLister) {
        this.accountCallBackLister = accountCallBackLister;
        initCallBackLister.onSuccess();
    }

    public void login(Activity activity) {
        player = new PlayerInfo("guest-" + UUID.randomUUID(), UUID.randomUUID().toString());
        accountCallBackLister.onAccountEventCallBack(new AccountEventResultInfo(1000, player));
    }

    public void logout(Activity activity) {
        if (player != null) {
            accountCallBackLister.onAccountEventCallBack(new AccountEventResultInfo(1003, player));
            player = null;
        }
    }

    public void pay(Activity activity, PayParams payParams, PurchaseCallBackListener listener) {
        Log.d(TAG, "pay gorder=" + payParams.getGorder() + " product=" + payParams.getProductId()
                + " money=" + payParams.getMoney());
        listener.onFailure(-1, "unpaid: no billing service here");
    }

    public void submitRoleInfo(Activity activity, GameRoleParams gameRoleParams) {
        Log.d(TAG, "submitRoleInfo reportId=" + gameRoleParams.getReportId() + " roleId=" + gameRoleParams.getRoleId());
    }

    public void exit(Activity activity, ExitCallBackLister listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExitDialogSuccess())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExitDialogCancel())
                .show();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        received("onCreate", activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        received("onStart", activity);
    }

    public void onRestart(Activity activity) {
        received("onRestart", activity);
    }

    public void onResume(Activity activity) {
        received("onResume", activity);
    }

    public void onPause(Activity activity) {
        received("onPause", activity);
    }

    public void onStop(Activity activity) {
        received("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        received("onDestroy", activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        received("onActivityResult", activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        received("onRequestPermissionsResult", activity, requestCode, Arrays.toString(permissions),
                Arrays.toString(grantResults));
    }

    private void received(String call, Object... got) {
        Log.d(TAG, call + " " + Arrays.toString(got));
    }
}
