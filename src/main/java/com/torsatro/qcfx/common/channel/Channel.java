/*
 * The game talks to a channel only through these calls and gets results back through the
 * ChannelCallBackListener passed with each call. The abstract methods cover configuration, init,
 * login, logout, pay and role reports. exit and every lifecycle hook have empty default bodies
 * here.
 */
package com.torsatro.qcfx.common.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.HashMap;

/**
 * A channel plug-in as the game sees it. The lifecycle calls and exit do nothing here; a channel
 * overrides what its SDK needs.
 */
public abstract class Channel {

    public abstract void initChannel(String channelConfig);

    public abstract boolean isNeedUploadRealNameInfo();

    public abstract String getSdkPlatform(Activity activity);

    /**
     * The listener passed here receives onInitResult; ChannelImplTest shows later calls reaching
     * the SDK only after a successful init.
     */
    public abstract void init(Activity activity, HashMap<String, Object> initData, ChannelCallBackListener channelCallBackListener);

    public abstract void login(Activity activity, HashMap<String, Object> loginData, ChannelCallBackListener channelCallBackListener);

    public abstract void logout(Activity activity, ChannelCallBackListener channelCallBackListener);

    public abstract void pay(Activity activity, String orderJson, ChannelCallBackListener channelCallBackListener);

    public abstract void reportRoleInfo(Activity activity, String roleInfoJson, ChannelCallBackListener channelCallBackListener);

    /**
     * By default nothing happens and the listener is not called; ChannelImpl overrides it to show
     * a confirmation dialog.
     */
    public void exit(Activity activity, int keyCode, KeyEvent event) {
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
