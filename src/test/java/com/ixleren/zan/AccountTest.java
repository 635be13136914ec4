/*
 * Drives the app's account screens through Robolectric against the fake server: registering,
 * logging in, logging in automatically at start, logging out and the two-device limit. Helpers
 * type into fields and click buttons, then the tests check toasts, finishing activities, the next
 * started activity and the live _User rows on the server. The tests share state through
 * BaseApplication's static fields loggedIn, loggingIn, currentUser and deviceId, and through the
 * "my" preferences. setUp gives each test a fresh server and a launched main screen.
 */
package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import cn.bmob.server.BmobServer;
import cn.bmob.v3.BmobUser;

import com.google.gson.JsonObject;
import com.ixleren.out.adapter.HeaderChannelAdapter;
import com.ixleren.zan.bmob.User;
import com.ixleren.zan.bmob.query.ActionCallback;
import com.ixleren.zan.bmob.query.BmobActions;
import com.ixleren.zan.my.LoginActivity;
import com.ixleren.zan.my.MyActivity;
import com.ixleren.zan.my.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, automatic log-in at start, log out; the two-device limit. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	BmobServer server;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		main = TestSupport.launchMain();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Scans the live server table and returns the stored object itself, or null if no row has the
	 * name, so later server writes show up in the object the caller already holds.
	 */
	JsonObject user(String name) {
		for (JsonObject u : server.table("_User")) {
			if (name.equals(u.get("username").getAsString())) {
				return u;
			}
		}
		return null;
	}

	RegisterActivity openRegister() {
		// While logged out, the main screen's top-right image leads to log-in, and from there the
		// register button opens registration.
		LoginActivity login = TestSupport.open(main, R.id.top_right_img, LoginActivity.class);
		return TestSupport.open(login, R.id.registerButton, RegisterActivity.class);
	}

	/**
	 * Both password fields are filled before the click, because registration compares the two.
	 */
	static void fillRegister(RegisterActivity r, String name, String password, String again) {
		TestSupport.type(r, R.id.registerName, name);
		TestSupport.type(r, R.id.registerPassword, password);
		TestSupport.type(r, R.id.registerPassword1, again);
		r.findViewById(R.id.registerButton).performClick();
	}

	@Test
	public void registerStoresNewUser() throws Exception {
		RegisterActivity register = openRegister();
		fillRegister(register, "newuser1", "secret1", "secret1");
		TestSupport.waitToast("注册成功，请登录!!");
		assertTrue(register.isFinishing());
		JsonObject stored = user("newuser1");
		// The server row keeps the password as typed, sets the nickname to the user name and sets
		// headPicUrl to "0".
		assertEquals("secret1", stored.get("password").getAsString());
		assertEquals("newuser1", stored.get("nick").getAsString());
		assertEquals("0", stored.get("headPicUrl").getAsString());
	}

	@Test
	public void registerChecks() throws Exception {
		TestSupport.seedUser(server, "taken01", "secret1");
		RegisterActivity register = openRegister();
		// The mismatch and length checks run locally, so their toasts are read at once; "short"
		// has 5 characters, below the minimum of 6.
		fillRegister(register, "someone1", "secret1", "secret2");
		assertEquals("密码不一样呢!", ShadowToast.getTextOfLatestToast());
		fillRegister(register, "someone1", "short", "short");
		assertEquals("账户密码最少6位!", ShadowToast.getTextOfLatestToast());
		fillRegister(register, "taken01", "secret9", "secret9");
		// A name that is already taken is only caught by the server, so the test waits for that
		// toast.
		TestSupport.waitToast("注册失败!!");
		assertFalse(register.isFinishing());
		// The server starts with one user of its own, so a size of 2 means no row was added and
		// the existing password is kept.
		assertEquals(2, server.table("_User").size());
		assertEquals("secret1", user("taken01").get("password").getAsString());
	}

	@Test
	public void logInAutoLogInAndLogOut() throws Exception {
		TestSupport.seedUser(server, "player1", "secret1");
		LoginActivity login = TestSupport.open(main, R.id.top_right_img, LoginActivity.class);
		TestSupport.type(login, R.id.loginName, "player1");
		TestSupport.type(login, R.id.loginPassword, "secret1");
		login.findViewById(R.id.loginButton).performClick();
		// A successful log-in finishes the log-in screen and starts the my screen.
		TestSupport.waitUntil("log-in", () -> login.isFinishing());
		assertEquals(MyActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(BaseApplication.loggedIn);
		JsonObject stored = user("player1");
		// The device id is written to the user's IMEI1 slot after log-in, so the test polls the
		// live row.
		TestSupport.waitUntil("device stored", () -> stored.has("IMEI1"));
		assertEquals(BaseApplication.deviceId, stored.get("IMEI1").getAsString());
		// The password is saved in the "my" preferences under "usep" followed by the user name.
		assertEquals("secret1", main.getSharedPreferences("my", Context.MODE_PRIVATE).getString("usepplayer1", null));

		// A new start: the stored user logs in again with the saved password.
		BaseApplication.loggedIn = false;
		// Simulates a new start: the flag is cleared and the user is restored from the SDK's
		// cached current user.
		BaseApplication.currentUser = BmobUser.getCurrentUser(main, User.class);
		// An unread message to the user themselves means the badge should show 1 once the
		// automatic log-in is done.
		TestSupport.seedMsg(server, user("player1"), user("player1"), 0, false, "你好");
		ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
		main = start.get();
		// Waits until the user is logged in and the attempt is no longer in progress.
		TestSupport.waitUntil("automatic log-in", () -> BaseApplication.loggedIn && !BaseApplication.loggingIn);
		assertEquals("player1", BaseApplication.currentUser.getUsername());
		TestSupport.waitUntil("the badge", () -> "1".contentEquals(HeaderChannelAdapter.tip.getText()));

		// Log out: the "mine" button now opens the my screen; its button asks to be clicked twice.
		MyActivity my = TestSupport.open(main, R.id.top_right_img, MyActivity.class);
		// The first click only relabels the button to ask for a second click; the log-out happens
		// on the second click.
		my.findViewById(R.id.loginOut).performClick();
		assertEquals("再点一次确认", ((TextView) my.findViewById(R.id.loginOut)).getText().toString());
		my.findViewById(R.id.loginOut).performClick();
		assertTrue(my.isFinishing());
		assertFalse(BaseApplication.loggedIn);
		assertNull(BmobUser.getCurrentUser(main, User.class));
		// On log-out the saved password for this user is overwritten with "rain".
		assertEquals("rain", main.getSharedPreferences("my", Context.MODE_PRIVATE).getString("usepplayer1", null));
		// Back on the main screen the badge shows nothing.
		start.pause().resume();
		assertEquals("", HeaderChannelAdapter.tip.getText().toString());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		TestSupport.seedUser(server, "player1", "secret1");
		LoginActivity login = TestSupport.open(main, R.id.top_right_img, LoginActivity.class);
		TestSupport.type(login, R.id.loginName, "player1");
		TestSupport.type(login, R.id.loginPassword, "wrong12");
		login.findViewById(R.id.loginButton).performClick();
		// The failure toast joins the app's own text to the server's error message.
		TestSupport.waitToast("登录失败!!username or password incorrect.");
		assertFalse(BaseApplication.loggingIn);
		assertFalse(login.isFinishing());
		assertFalse(BaseApplication.loggedIn);
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** Logs the user in through the app's call; "ok" or the error message. */
	String logIn(String name) throws InterruptedException {
		// A one-element array lets the callback store its result; the poll below ends on the first
		// non-null value.
		final String[] result = new String[1];
		User u = new User();
		u.setUsername(name);
		BmobActions.loginUser(main, u, "secret1", new ActionCallback() {
			@Override
			public void onSuccess() {
				result[0] = "ok";
			}

			@Override
			public void onError(int code, String msg) {
				result[0] = msg;
			}
		});
		TestSupport.waitUntil("log-in reply", () -> result[0] != null);
		return result[0];
	}

	/**
	 * Seeds a user whose device slots already hold the given ids; IMEI2 is left absent when null.
	 */
	JsonObject seed(String name, String imei1, String imei2) {
		JsonObject u = TestSupport.seedUser(server, name, "secret1");
		u.addProperty("IMEI1", imei1);
		if (imei2 != null) {
			u.addProperty("IMEI2", imei2);
		}
		return u;
	}

	@Test
	public void twoDeviceLimit() throws Exception {
		String me = BaseApplication.deviceId;
		seed("full001", "deviceAAA1", "deviceBBB2");
		// With both slots held by other ids, the log-in fails, shows a toast, and leaves no
		// current user either in BaseApplication or in the SDK.
		assertEquals("登录失败", logIn("full001"));
		assertEquals("登太多设备了!", ShadowToast.getTextOfLatestToast());
		assertNull(BaseApplication.currentUser);
		assertFalse(BaseApplication.loggedIn);
		assertNull(BmobUser.getCurrentUser(main, User.class));

		JsonObject free = seed("free001", "deviceAAA1", null);
		assertEquals("ok", logIn("free001"));
		// An empty IMEI2 slot takes this device's id.
		TestSupport.waitUntil("slot stored", () -> free.has("IMEI2") && me.equals(free.get("IMEI2").getAsString()));
		JsonObject shortId = seed("short01", "abc", "deviceBBB2");
		assertEquals("ok", logIn("short01"));
		// An IMEI1 value as short as "abc" is replaced by this device's id, even though IMEI2
		// holds another device.
		TestSupport.waitUntil("short id replaced", () -> me.equals(shortId.get("IMEI1").getAsString()));

		seed("same001", "deviceAAA1", me);
		// A user whose slot already holds this device logs in without any change.
		assertEquals("ok", logIn("same001"));
		assertTrue(BaseApplication.loggedIn);
	}
}
