/*
 * Drives the channel through the calls a game makes, each result printed as a "game:" line: init,
 * login, role report, pay, logout, and the exit dialog, which is cancelled. If -Dexample.url is
 * set, it then sends a POST through HttpRequest and a GET through HttpOkHttpRequestManager to that
 * URL. It idles the main looper until both requests have answered or about ten seconds pass. It
 * ends by logging a warning and building a LollipopFixedWebView.
 */
package com.torsatro.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.tellerel.gamesdk.common.utils_base.log.SdkLog;
import com.tellerel.gamesdk.common.utils_base.net.HttpRequest;
import com.tellerel.gamesdk.common.utils_base.net.connection.ResponseCallback;
import com.tellerel.gamesdk.common.utils_base.net.request.HttpOkHttpRequestManager;
import com.tellerel.gamesdk.common.utils_base.net.request.RequestCallback;
import com.torsatro.gamesdk.channel.ChannelImpl;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.micro.LollipopFixedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays the game's part on Robolectric: mvn -Pexample test -Dexample.url=http://127.0.0.1:8000/
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws InterruptedException {
        // Sends Log output to the console, so SDK log lines appear alongside the game's lines.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, so it can host the exit
        // dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelImpl channel = new ChannelImpl();
        ChannelCallBackListener listener = new ChannelCallBackListener() {
            @Override
            public void onInitResult(boolean success) {
                System.out.println("game: init " + success);
            }

            @Override
            public void onLoginResult(LoginResult loginResult) {
                System.out.println("game: login " + loginResult.getType() + " " + loginResult.getData());
            }

            @Override
            public void onLogout() {
                System.out.println("game: logout");
            }

            @Override
            public void onPayResult(PayResult payResult) {
                System.out.println("game: pay " + payResult.getType());
            }

            @Override
            public void onReportRoleResult(boolean success) {
                System.out.println("game: role report " + success);
            }
        };
        // init comes first, as ChannelImplTest also does before every other call.
        channel.init(activity, new HashMap<>(), listener);
        channel.login(activity, new HashMap<>(), listener);
        // The keys match RoleInfoJsonBean's fields; reportId "2.0" is a decimal string, which
        // ChannelImplTest expects to be logged as 2.
        channel.reportRoleInfo(activity, "{\"reportId\":\"2.0\",\"charId\":\"c1\",\"roleName\":\"Hero\",\"level\":\"10\","
                + "\"power\":\"500\",\"serverId\":\"s1\",\"serverName\":\"One\"}", listener);
        // The keys match OrderJsonBean's fields; amount is sent as text.
        channel.pay(activity, "{\"orderId\":\"G100\",\"productId\":\"gems60\",\"productName\":\"60 gems\",\"amount\":\"6\","
                + "\"charId\":\"c1\",\"serverId\":\"s1\"}", listener);
        channel.logout(activity, listener);
        channel.exit(activity, KeyEvent.KEYCODE_BACK, null);
        System.out.println("game: exit dialog shown, pressing Cancel");
        // Pressing Cancel in the dialog that exit just showed leaves the activity unfinished, as
        // ChannelImplTest checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        String url = System.getProperty("example.url");
        AtomicInteger answers = new AtomicInteger();
        // Implements both callback types, so one class serves HttpRequest (ResponseCallback) and
        // the OkHttp manager (RequestCallback).
        class Answer implements ResponseCallback, RequestCallback {
            private final String request;

            Answer(String request) {
                this.request = request;
            }

            @Override
            public void onSuccess(String response) {
                System.out.println("game: " + request + " answered " + response);
                // A local class can only capture effectively final variables, so the count is kept
                // in an AtomicInteger that both outcomes increment.
                answers.incrementAndGet();
            }

            @Override
            public void onFailure(int code, String message) {
                System.out.println("game: " + request + " failed " + code + " " + message);
                answers.incrementAndGet();
            }
        }
        if (url == null) {
            System.out.println("game: no -Dexample.url given, no HTTP requests sent");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", "guest");
            new HttpRequest.Builder().post(url).setParams(params).setCallback(new Answer("HttpRequest POST")).build().execute();
            // This manager gets no user agent or header, unlike in its own test.
            new HttpOkHttpRequestManager().get(url, params, new Answer("OkHttp GET"));
        }
        // Waits up to 500 rounds of 20 ms, about 10 s, stopping as soon as both answers are in.
        // Idling the main looper runs the callbacks posted there. The url check skips the wait
        // when nothing was sent.
        for (int i = 0; i < 500 && url != null && answers.get() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // SDK warnings reach Logcat, and through ShadowLog.stream the console.
        SdkLog.warn("example finished");
        System.out.println("game: web view made, font scale "
                + new LollipopFixedWebView(activity).getContext().getResources().getConfiguration().fontScale);
    }
}
