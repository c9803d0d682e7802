/*
 * Robolectric tests of jxgame as the go-between of the channel SDK and the game's Lua side. Most
 * tests start the activity through launch(), where OutFace.getInstance answers a Mockito mock.
 * Calls out to the SDK are checked with verify, and the test plays the SDK's replies by hand
 * through activity.callback. What reached Lua is read back from the bridge's log lines, and the
 * 3-second pay gate is passed by moving lastClickTime back rather than by waiting.
 */
package com.jx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.belnetia.Constant;

import fly.fish.aidl.OutFace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class jxgameTest {
	/**
	 * Lenient JSON, which org.json accepts with single quotes and bare keys. The expected custom
	 * string joins gameType, serverSel, accountId, order, nItemType and goodmoney with
	 * underscores, then a fixed suffix: 1_3_88_A100_2_6_askdfw.
	 */
	private static final String PAY = "{url:'http://pay', goodmoney:'6', goodName:'gem', gameType:'1', serverSel:'3', accountId:'88', order:'A100', nItemType:'2'}";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Only launch() hands this mock out. A test that builds jxgame itself gets the OutFace in
	 * stubs instead, whose init answers "0" at once.
	 */
	private final OutFace out = mock(OutFace.class);
	private ActivityController<jxgame> controller;

	/** Launches jxgame with a mock SDK whose init has not answered yet. */
	private jxgame launch() {
		// The static mock lasts only for this block, so every later call verified on out goes
		// through the instance jxgame obtained during setup. Being a mock, out never answers, so
		// init stays pending until a test calls initback.
		try (MockedStatic<OutFace> sdk = mockStatic(OutFace.class)) {
			sdk.when(() -> OutFace.getInstance(any())).thenReturn(out);
			// setup() runs create, start and resume.
			controller = Robolectric.buildActivity(jxgame.class).setup();
		}
		return controller.get();
	}

	/** What reached the game's Lua side, as name(value). */
	private static List<String> lua() {
		List<String> calls = new ArrayList<>();
		// Robolectric clears logs between tests, so this list holds only the current test's Lua
		// calls, in order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			calls.add(item.msg);
		}
		return calls;
	}

	@Test
	public void launchInitsTheSdkAndShowsTheGame() {
		// Built with the OutFace in stubs, so init succeeds during setup and init(0) is Lua's
		// first and only call.
		jxgame activity = Robolectric.buildActivity(jxgame.class).setup().get();
		assertEquals(List.of("init(0)"), lua());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The target API that Robolectric reads from the app's manifest.
		assertEquals(22, activity.getApplicationInfo().targetSdkVersion);
	}

	@Test
	public void lifecycleReachesTheSdk() {
		jxgame activity = launch();
		Intent intent = new Intent("next");
		Intent data = new Intent("result");
		// setup() already resumed once, so the single resume() here makes two outOnResume calls,
		// matching the two pauses.
		controller.pause().resume().pause().stop().restart().newIntent(intent);
		// Called directly, because no activity was started for a result.
		activity.onActivityResult(7, 1, data);
		controller.destroy();
		verify(out).outOnCreate(activity);
		verify(out, times(2)).outOnPause(activity);
		verify(out, times(2)).outOnResume(activity);
		verify(out).outOnStop(activity);
		verify(out).outRestart(activity);
		verify(out).outNewIntent(activity, intent);
		verify(out).outActivityResult(activity, 7, 1, data);
		verify(out).outDestroy(activity);
	}

	@Test
	public void loginReachesTheGame() {
		jxgame activity = launch();
		// Marks init as done. Without it, the login below would only re-send init.
		activity.callback.initback("0");
		activity.onSdkLogin();
		// A plain login tags its request with custom data "1".
		verify(out).login(activity, "1", Constant.gamekey);
		activity.callback.loginback("m", "u9", "0", "1");
		// The index is 1 because index 0 is init(0). The value is the user id followed by "||".
		assertEquals("loginSuccess(u9||)", lua().get(1));
	}

	@Test
	public void onlyTheLatestLoginIsHandled() {
		jxgame activity = launch();
		activity.callback.initback("0");
		activity.onSdkLogin();
		activity.onSdkSwitch();
		// The switch replaces the pending login and tags its own request "2".
		verify(out).login(activity, "2", Constant.gamekey);
		// The reply tagged "1" belongs to the replaced login and reaches neither Lua nor a toast.
		activity.callback.loginback("m", "u9", "0", "1");
		assertEquals(List.of("init(0)"), lua());
		// State 2 on the current login sends loginOut with an empty value and shows no toast.
		activity.callback.loginback("m", "u9", "2", "2");
		assertEquals(List.of("init(0)", "loginOut()"), lua());
		assertEquals(0, ShadowToast.shownToastCount());
		// State 1 is a failed login: it shows a toast and sends loginOut again.
		activity.callback.loginback("m", "u9", "1", "2");
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("init(0)", "loginOut()", "loginOut()"), lua());
	}

	@Test
	public void loginBeforeInitRetriesInitAndIsReplayed() {
		jxgame activity = launch();
		// Init has not answered, so login sends init a second time (the first came from launch)
		// and holds the login back.
		activity.onSdkLogin();
		verify(out, times(2)).init(Constant.cpid, Constant.gameid, Constant.gamekey, Constant.gamename);
		verify(out, never()).login(any(), anyString(), anyString());
		// A failed init is shown as a toast and passed to Lua as init(1). The held login keeps
		// waiting.
		activity.callback.initback("1");
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("init(1)"), lua());
		// A successful init then sends the held login, tagged "1".
		activity.callback.initback("0");
		verify(out).login(activity, "1", Constant.gamekey);
	}

	@Test
	public void payGoesToTheSdkWithTheCustomString() {
		jxgame activity = launch();
		activity.callback.initback("0");
		activity.onSdkPay(PAY);
		// Order, url, goodmoney and goodName pass through unchanged. Only the custom string is
		// built.
		verify(out).pay(activity, "A100", "http://pay", "6", "gem", "1_3_88_A100_2_6_askdfw", Constant.gamekey);
	}

	/** The taps' clock is the real one, so a tap's time is moved back instead of waited for. */
	@Test
	public void payTapsWithin3sAreDropped() {
		jxgame activity = launch();
		activity.callback.initback("0");
		activity.onSdkPay(PAY);
		// Moving the time back 2000 ms puts the second tap 2 s after the first, under 3 s, so it
		// is dropped.
		activity.lastClickTime -= 2000;
		activity.onSdkPay(PAY);
		verify(out, times(1)).pay(any(), any(), any(), any(), any(), any(), any());
		// The dropped tap left lastClickTime unchanged, so it now lies 3500 ms back and the third
		// tap pays.
		activity.lastClickTime -= 1500;
		activity.onSdkPay(PAY);
		verify(out, times(2)).pay(any(), any(), any(), any(), any(), any(), any());
	}

	@Test
	public void payBeforeInitOrWithAMissingFieldPaysNothing() {
		jxgame activity = launch();
		// Before init has answered, pay only re-sends init.
		activity.onSdkPay(PAY);
		verify(out, times(2)).init(Constant.cpid, Constant.gameid, Constant.gamekey, Constant.gamename);
		activity.callback.initback("0");
		// Moved back past 3 s, so the gate cannot be what stops the next request.
		activity.lastClickTime -= 3500;
		// Without an order field the request is dropped, even though init is now done.
		activity.onSdkPay(PAY.replace("order:'A100', ", ""));
		verify(out, never()).pay(any(), any(), any(), any(), any(), any(), any());
	}

	@Test
	public void paybackReachesTheGameOrShowsPending() {
		jxgame activity = launch();
		// State 0 gives paySuccess and state 1 gives payFail. In both, the value is all six
		// arguments joined by underscores.
		activity.callback.payback("t1", "0", "6", "ch", "A100", "c_d");
		activity.callback.payback("t1", "1", "6", "ch", "A100", "c_d");
		assertEquals(List.of("paySuccess(t1_0_6_ch_A100_c_d)", "payFail(t1_1_6_ch_A100_c_d)"), lua());
		// State 2 only shows the pending notice, and nothing new reaches Lua.
		activity.callback.payback("t1", "2", "6", "ch", "A100", "c_d");
		assertEquals("您的充值将在24小时内生效，我们将会及时为您处理！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, lua().size());
	}

	@Test
	public void setUserInfoReportsTheRole() throws Exception {
		jxgame activity = launch();
		JSONObject role = new JSONObject("{serverSel:'5', userEMoney:'300', userId:'p1', userGuild:'g', userVip:'2', serverName:'s5', userName:'ann', userLv:'40', accountId:'88', userExp:'900', userMoney:'50', time:'123', nType:'4'}");
		activity.setUserInfo(role.toString());
		// An empty serverSel is sent as serverId "1", as the check further down shows.
		activity.setUserInfo(role.put("serverSel", "").toString());
		// A serverSel of "0" is also sent as serverId "1".
		activity.setUserInfo(role.put("serverSel", "0").toString());
		ArgumentCaptor<String> sent = ArgumentCaptor.forClass(String.class);
		verify(out, times(3)).outInGame(sent.capture());
		JSONObject data = new JSONObject(sent.getAllValues().get(0));
		// Both ingot and payment carry userEMoney, 300.
		assertEquals("300", data.getString("ingot"));
		assertEquals("300", data.getString("payment"));
		// serverId carries serverSel, 5.
		assertEquals("5", data.getString("serverId"));
		// campId and roleSex are sent as "0" for this role, and sceneValue carries nType, 4.
		assertEquals("0", data.getString("campId"));
		assertEquals("0", data.getString("roleSex"));
		assertEquals("4", data.getString("sceneValue"));
		assertEquals("1", new JSONObject(sent.getAllValues().get(1)).getString("serverId"));
		assertEquals("1", new JSONObject(sent.getAllValues().get(2)).getString("serverId"));

		// Without userLv nothing is sent, so the count stays at 3.
		role.remove("userLv");
		activity.setUserInfo(role.toString());
		verify(out, times(3)).outInGame(anyString());
	}

	@Test
	public void exitWithTheSdkExitBoxShowsNoDialog() {
		jxgame activity = launch();
		// Set by hand to take the path where the SDK shows its own exit box: outQuit is called at
		// once, and jxgame shows no dialog of its own.
		activity.hasExitBox = true;
		activity.onExitGame();
		verify(out).outQuit(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exitDialogCanBeCancelled() {
		jxgame activity = launch();
		// With hasExitBox left as it was at launch, exit asks for confirmation first.
		activity.onExitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("警告", shadowOf(dialog).getTitle().toString());
		assertEquals("确认退出？", shadowOf(dialog).getMessage().toString());
		// Cancel leaves the activity running and never calls outQuit.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(activity.isFinishing());
		verify(out, never()).outQuit(any());
	}

	@Test
	public void installAppStartsTheInstallerForAnExistingFile() throws Exception {
		launch();
		// A missing file gives false and starts nothing.
		assertFalse(jxgame.installApp(tmp.getRoot() + "/missing.apk"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		File apk = tmp.newFile("update.apk");
		// An existing file gives true and a VIEW intent carrying the file's Uri and the APK MIME
		// type.
		assertTrue(jxgame.installApp(apk.getPath()));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.fromFile(apk), started.getData());
		assertEquals("application/vnd.android.package-archive", started.getType());
	}

	@Test
	public void sdPathFallsBackWhenNotMounted() {
		// When storage is mounted, the path is the external storage directory plus "/".
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory() + "/", jxgame.getSDPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// In any other state, the path is the fixed "/mnt/sdcard/".
		assertEquals("/mnt/sdcard/", jxgame.getSDPath());
	}
}
