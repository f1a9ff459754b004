/*
 * Adapts one game SDK to the common Channel contract. init reads APPID, LOGIN_KEY and PAY_KEY from
 * the channel_configs.json asset, starts the SDK singleton with them and the account listener, and
 * reports the outcome to the ChannelCallBackListener it stores. Login and logout only ask the SDK
 * to act; their results come back later through the account listener, which turns SDK event codes
 * into login results or logouts. Pay and role reporting parse game JSON with Gson and copy the
 * fields into SDK parameter objects. Lifecycle callbacks go to the superclass and then, once a
 * successful init has set isInit, to the SDK.
 */
package com.torsatro.gamesdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.tellerel.gamesdk.GameInfoSetting;
import com.tellerel.gamesdk.api.SDKAPI;
import com.tellerel.gamesdk.bean.info.AccountEventResultInfo;
import com.tellerel.gamesdk.bean.params.GameRoleParams;
import com.tellerel.gamesdk.bean.params.PayParams;
import com.tellerel.gamesdk.listener.AccountCallBackLister;
import com.tellerel.gamesdk.listener.ExitCallBackLister;
import com.tellerel.gamesdk.listener.InitCallBackLister;
import com.tellerel.gamesdk.listener.PurchaseCallBackListener;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.common.utils.FileUtils;
import com.torsatro.qcfx.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChannelImpl extends Channel {
    private final static String TAG = "DemoChannel";

    /**
     * Filled only by init from the config asset; if reading fails they stay unset and init returns
     * before the SDK is started.
     */
    private String APPID;
    private String LOGIN_KEY;
    private String PAY_KEY;
    /**
     * Stored by init and used by every callback here, including pay and reportRoleInfo, which do
     * not use the listener passed to them, so init must run before either.
     */
    private ChannelCallBackListener mChannelCallBackListener;

    // set once the SDK reports a successful init; lifecycle calls are forwarded only after that
    private boolean isInit;

    /**
     * Registered with the SDK in init; the token and player id are read before the switch, so they
     * are fetched for every event code, including ones that reach the default branch.
     */
    private AccountCallBackLister accountCallBackLister = new AccountCallBackLister() {
        @Override
        public void onAccountEventCallBack(AccountEventResultInfo accountEventResultInfo) {
            String token = accountEventResultInfo.getPlayerInfo().getToken();
            String userId = accountEventResultInfo.getPlayerInfo().getPlayerId();
            switch (accountEventResultInfo.getEventType()) {
                //登录成功
                case 1000:
                    Log.d(TAG, "loginSuccess");
                    // Packs the session as a JSON object string with token, uid and fixed type and
                    // value entries; it becomes the last LoginResult argument, and the two middle
                    // arguments stay empty.
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("token", token);
                    stringMap.put("uid", userId);
                    stringMap.put("type", "1");
                    stringMap.put("value", "18");
                    mChannelCallBackListener.onLoginResult(new LoginResult(LoginResult.Type.SUCCESS, "", "", GsonUtils.toJson(stringMap)));
                    break;
                //登录失败
                case 1001:
                    Log.d(TAG, "loginFailed");
                    mChannelCallBackListener.onLoginResult(new LoginResult(LoginResult.Type.FAILED));
                    break;
                // Code 1002 reaches the game the same way as a failed login.
                case 1002:
                    mChannelCallBackListener.onLoginResult(new LoginResult(LoginResult.Type.FAILED));
                    break;
                // Codes 1003 and 1006 both end the session on the game side through onLogout; any
                // other code is ignored.
                case 1003:
                    mChannelCallBackListener.onLogout();
                    break;
                case 1006:
                    mChannelCallBackListener.onLogout();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initChannel(String channelConfig) {

    }

    @Override
    public boolean isNeedUploadRealNameInfo() {
        return false;
    }

    @Override
    public String getSdkPlatform(Activity activity) {
        return "lefuhuyudefault";
    }

    @Override
    public void init(final Activity activity, HashMap<String, Object> initData, ChannelCallBackListener channelCallBackListener) {
        mChannelCallBackListener = channelCallBackListener;
        //初始化SDK
        try {
            // A missing asset, unreadable JSON or any absent key lands in the catch, which reports
            // a failed init and skips starting the SDK.
            JSONObject configs = FileUtils.readAssetAsJson(activity, "channel_configs.json");

            APPID = configs.getString("APPID");
            LOGIN_KEY = configs.getString("LOGIN_KEY");
            PAY_KEY = configs.getString("PAY_KEY");
        } catch (Exception e) {
            e.printStackTrace();
            mChannelCallBackListener.onInitResult(false);
            return;
        }
        GameInfoSetting gameInfoSetting = new GameInfoSetting(APPID, LOGIN_KEY, PAY_KEY);

        // The SDK answers asynchronously; on failure isInit stays false, so lifecycle forwarding
        // stays off.
        SDKAPI.getInstance().init(activity, gameInfoSetting, accountCallBackLister, new InitCallBackLister() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "initSuccess");
                // The game is told of success before isInit is set; onCreate is then replayed with
                // a null bundle so the SDK gets the create call that was not forwarded while
                // isInit was false.
                mChannelCallBackListener.onInitResult(true);
                isInit = true;
                onCreate(activity, null);
            }

            @Override
            public void onFailure(int code, String message) {
                Log.d(TAG, "initFailed");
                mChannelCallBackListener.onInitResult(false);
            }
        });
    }

    @Override
    public void login(Activity activity, HashMap<String, Object> loginData, ChannelCallBackListener channelCallBackListener) {
        Log.d(TAG, "login:");
        // Only starts the SDK login; the outcome arrives through accountCallBackLister, not
        // through the listener passed here.
        SDKAPI.getInstance().login(activity);
    }

    @Override
    public void logout(Activity activity, ChannelCallBackListener channelCallBackListener) {
        Log.d(TAG, "logout:");
        // Reports nothing itself; the game hears of a logout only from the account listener.
        SDKAPI.getInstance().logout(activity);
    }

    @Override
    public void pay(Activity activity, String orderJson, ChannelCallBackListener channelCallBackListener) {

        Log.d(TAG, "pay:" + orderJson);
        OrderJsonBean orderJsonBean = null;
        // Malformed JSON makes Gson throw, which reports a failed payment and returns before any
        // SDK call.
        try {
            orderJsonBean = new Gson().fromJson(orderJson, OrderJsonBean.class);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.FAILED));
            return;
        }

        // Field names differ between the order and the SDK: amount goes to money, charId to the
        // role id, extra to the extension, and orderId to setGorder.
        PayParams payParams = new PayParams();
        payParams.setProductName(orderJsonBean.getProductName());
        payParams.setProductDesc(orderJsonBean.getProductDesc());
        payParams.setProductId(orderJsonBean.getProductId());
        payParams.setMoney(orderJsonBean.getAmount());
        payParams.setRoleID(orderJsonBean.getCharId());
        payParams.setRoleName(orderJsonBean.getRoleName());
        payParams.setRoleLevel(orderJsonBean.getRoleLevel());
        payParams.setServerID(orderJsonBean.getServerId());
        payParams.setServerName(orderJsonBean.getServerName());
        payParams.setNotifyUrl(orderJsonBean.getNotifyUrl());
        payParams.setExtension(orderJsonBean.getExtra());
        payParams.setGorder(orderJsonBean.getOrderId());

        // Only onSuccess, onFailure and onCancel send a PayResult to the game; onOrderId does
        // nothing and onComplete only logs.
        SDKAPI.getInstance().pay(activity, payParams, new PurchaseCallBackListener() {
            @Override
            public void onSuccess() {
                mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.SUCCESS));
            }

            @Override
            public void onFailure(int code, String message) {
                mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.FAILED));
            }

            @Override
            public void onOrderId(String orderId) {

            }

            @Override
            public void onCancel() {
                mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.CANCEL));
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "支付完成，未正确回调");
            }
        });

    }

    @Override
    public void reportRoleInfo(Activity activity, String roleInfoJson, ChannelCallBackListener channelCallBackListener) {
        Log.d(TAG, "reportRoleInfo: " + roleInfoJson);
        RoleInfoJsonBean roleInfoJsonBean = null;
        // A parse failure is reported as a failed role report; a successful submit sends no result
        // back to the game.
        try {
            roleInfoJsonBean = new Gson().fromJson(roleInfoJson, RoleInfoJsonBean.class);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            mChannelCallBackListener.onReportRoleResult(false);
            return;
        }
        GameRoleParams gameRoleParams = new GameRoleParams();
        // The report id is parsed as a float and truncated, so "3.0" becomes 3 and "2.9" becomes
        // 2.
        gameRoleParams.setReportId((int) Float.parseFloat(roleInfoJsonBean.getReportId()));
        gameRoleParams.setRoleId(roleInfoJsonBean.getCharId());
        gameRoleParams.setRoleName(roleInfoJsonBean.getRoleName());
        gameRoleParams.setRoleLevel(roleInfoJsonBean.getLevel());
        gameRoleParams.setPower(roleInfoJsonBean.getPower());
        gameRoleParams.setServerId(roleInfoJsonBean.getServerId());
        gameRoleParams.setServerName(roleInfoJsonBean.getServerName());

        SDKAPI.getInstance().submitRoleInfo(activity, gameRoleParams);

    }

    @Override
    public void exit(final Activity activity, int keyCode, KeyEvent event) {
        // The superclass handles the key first; in the SDK exit dialog, confirming tears down the
        // SDK and ends the process with System.exit(0), while the other two callbacks do nothing.
        super.exit(activity, keyCode, event);
        SDKAPI.getInstance().exit(activity, new ExitCallBackLister() {
            @Override
            public void onExitDialogSuccess() {
                Log.d(TAG, "退出成功");
                SDKAPI.getInstance().onDestroy(activity);
                System.exit(0);
            }

            @Override
            public void onNotExitDialog() {

            }

            @Override
            public void onExitDialogCancel() {

            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Forwarding waits for a successful init, as in the lifecycle methods below.
        if(isInit) {
            SDKAPI.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // Not forwarded to the SDK, unlike the other lifecycle callbacks.
        super.onNewIntent(activity, intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        if(isInit) {
            SDKAPI.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        if(isInit) {
            SDKAPI.getInstance().onRestart(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        if(isInit) {
            SDKAPI.getInstance().onStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if(isInit) {
            SDKAPI.getInstance().onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if(isInit) {
            SDKAPI.getInstance().onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        if(isInit) {
            SDKAPI.getInstance().onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // Reverse order from the other callbacks: the SDK is torn down before the superclass's
        // onDestroy runs.
        if(isInit) {
            SDKAPI.getInstance().onDestroy(activity);
        }
        super.onDestroy(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        if(isInit) {
            SDKAPI.getInstance().onCreate(activity, savedInstanceState);
        }
    }
}
