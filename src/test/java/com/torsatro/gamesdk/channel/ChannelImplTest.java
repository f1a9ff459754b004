/*
 * Drives ChannelImpl with a Robolectric activity and records each listener callback as a short
 * string in results. SDK calls are read from Logcat lines tagged "SDKAPI". It covers loading the
 * config, the login payload, account events fired through reflection, parsing of orders and role
 * reports, the exit dialog, and lifecycle calls that are held back until init.
 */
package com.torsatro.gamesdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.tellerel.gamesdk.bean.info.AccountEventResultInfo;
import com.tellerel.gamesdk.bean.info.PlayerInfo;
import com.tellerel.gamesdk.listener.AccountCallBackLister;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelImplTest {
    /**
     * Holds the fake apk files, removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ChannelImpl channel = new ChannelImpl();
    private final List<String> results = new ArrayList<>();
    /**
     * Keeps the last LoginResult so its data can be parsed.
     */
    private LoginResult login;
    private final ChannelCallBackListener listener = new ChannelCallBackListener() {
        @Override
        public void onInitResult(boolean success) {
            results.add("init " + success);
        }

        @Override
        public void onLoginResult(LoginResult loginResult) {
            login = loginResult;
            results.add("login " + loginResult.getType());
        }

        @Override
        public void onLogout() {
            results.add("logout");
        }

        @Override
        public void onPayResult(PayResult payResult) {
            results.add("pay " + payResult.getType());
        }

        @Override
        public void onReportRoleResult(boolean success) {
            results.add("role " + success);
        }
    };

    /**
     * Keeps the first word of each SDKAPI message, the SDK call's name; "pay gorder=G1 product=gem
     * money=6" becomes "pay".
     */
    private static List<String> sdkLines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKAPI")) {
            lines.add(item.msg.split(" ")[0]);
        }
        return lines;
    }

    private void init() {
        // Passes null init data; the config comes from the activity's own assets.
        channel.init(activity, null, listener);
    }

    @Test
    public void initReadsTheShippedConfigAndForwardsOnCreate() {
        init();
        assertEquals(List.of("init true"), results);
        // A successful init makes exactly one SDK call, onCreate.
        assertEquals(List.of("onCreate"), sdkLines());
    }

    @Test
    public void aConfigMissingAKeyOrMissingAltogetherFailsInit() throws Exception {
        // Builds an apk zip whose config has APPID and LOGIN_KEY but no pay key; the second, empty
        // apk has no config at all.
        File noPayKey = folder.newFile("no-pay-key.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(noPayKey))) {
            zip.putNextEntry(new ZipEntry("assets/channel_configs.json"));
            zip.write("{\"APPID\":\"a\",\"LOGIN_KEY\":\"l\"}".getBytes(StandardCharsets.UTF_8));
        }
        for (String apk : new String[]{noPayKey.getPath(), folder.newFile("empty.apk").getPath()}) {
            // The anonymous activity returns an AssetManager over one test apk, so the channel
            // reads that apk's config.
            AssetManager assets = new AssetManager();
            assets.addAssetPath(apk);
            channel.init(new Activity() {
                @Override
                public AssetManager getAssets() {
                    return assets;
                }
            }, null, listener);
        }
        assertEquals(List.of("init false", "init false"), results);
        // A failed init reaches no SDK call, not even onCreate.
        assertTrue(sdkLines().isEmpty());
    }

    @Test
    public void loginGivesTheTokenPayloadAndLogoutEndsTheSession() {
        init();
        channel.login(activity, null, listener);
        channel.logout(activity, listener);

        assertEquals(List.of("init true", "login SUCCESS", "logout"), results);
        // The login data is JSON with exactly four keys: a uid starting "guest-", a non-empty
        // token, type "1" and value "18".
        Map<?, ?> payload = new Gson().fromJson(login.getData(), Map.class);
        assertEquals(4, payload.size());
        assertTrue(payload.get("uid").toString().startsWith("guest-"));
        assertFalse(payload.get("token").toString().isEmpty());
        assertEquals("1", payload.get("type"));
        assertEquals("18", payload.get("value"));
    }

    @Test
    public void failedSignInsAndOtherLogoutEventsAreReported() throws Exception {
        // Reads the private listener by reflection, so account events can be fired without the
        // SDK's own UI.
        Field field = ChannelImpl.class.getDeclaredField("accountCallBackLister");
        field.setAccessible(true);
        AccountCallBackLister accounts = (AccountCallBackLister) field.get(channel);
        init();
        // Four events give three results, two failed logins and a logout, so one of these events
        // reports nothing.
        for (int event : new int[]{1001, 1002, 1006, 1004}) {
            accounts.onAccountEventCallBack(new AccountEventResultInfo(event, new PlayerInfo("p", "t")));
        }
        assertEquals(List.of("init true", "login FAILED", "login FAILED", "logout"), results);
    }

    @Test
    public void payPassesTheOrderOnAndReportsTheUnpaidAnswer() {
        init();
        // The order sets only some fields; the second call sends malformed JSON.
        channel.pay(activity, "{\"orderId\":\"G1\",\"productId\":\"gem\",\"amount\":\"6\",\"charId\":\"c1\"}", listener);
        channel.pay(activity, "{not json", listener);

        // Both orders, malformed one included, are reported as a failed payment.
        assertEquals(List.of("init true", "pay FAILED", "pay FAILED"), results);
        // Index 1, because index 0 is the onCreate line written by init.
        assertEquals("pay gorder=G1 product=gem money=6", ShadowLog.getLogsForTag("SDKAPI").get(1).msg);
        // The malformed order reaches no SDK call.
        assertEquals(List.of("onCreate", "pay"), sdkLines());
    }

    @Test
    public void roleReportTakesADecimalReportIdAndRejectsMalformedJson() {
        init();
        // reportId "2.0" is logged below as 2.
        channel.reportRoleInfo(activity, "{\"reportId\":\"2.0\",\"charId\":\"c1\",\"level\":\"9\"}", listener);
        channel.reportRoleInfo(activity, "[oops", listener);

        // The two reports give only one callback, role false.
        assertEquals(List.of("init true", "role false"), results);
        assertEquals("submitRoleInfo reportId=2 roleId=c1", ShadowLog.getLogsForTag("SDKAPI").get(1).msg);
    }

    @Test
    public void exitCancelledInTheDialogLeavesAllAsItWas() {
        init();
        channel.exit(activity, KeyEvent.KEYCODE_BACK, null);
        // Cast to AlertDialog to reach its buttons.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Cancel adds no callback and no SDK call.
        assertEquals(List.of("init true"), results);
        assertEquals(List.of("onCreate"), sdkLines());
    }

    @Test
    public void lifecycleReachesTheSdkOnlyAfterInit() {
        // Round 0 runs before init and round 1 after; the expected list shows each call once after
        // onCreate, so the calls in round 0 reached nothing.
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                init();
            }
            channel.onStart(activity);
            channel.onRestart(activity);
            channel.onResume(activity);
            channel.onPause(activity);
            channel.onStop(activity);
            channel.onActivityResult(activity, 1, Activity.RESULT_OK, new Intent());
            channel.onRequestPermissionsResult(activity, 2, new String[]{"p"}, new int[]{0});
            channel.onDestroy(activity);
        }
        assertEquals(List.of("onCreate", "onStart", "onRestart", "onResume", "onPause", "onStop", "onActivityResult",
                "onRequestPermissionsResult", "onDestroy"), sdkLines());
    }

    @Test
    public void channelFactsAreAsWritten() {
        // The platform string is compared exactly as written, and real-name upload is reported as
        // not needed.
        assertEquals("lefuhuyudefault", channel.getSdkPlatform(activity));
        assertFalse(channel.isNeedUploadRealNameInfo());
    }
}
