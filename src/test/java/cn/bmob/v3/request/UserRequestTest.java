/*
 * Robolectric tests that drive UserRequest against a BmobServer started by TestSupport. Every
 * listener appends its outcome to the shared got list: the value, "ok", or the error code. next()
 * waits for the next unread entry, so assertions consume replies strictly in call order, and each
 * call must add exactly one entry. One test chains the successful calls on a single seeded user
 * whose state carries from step to step. The other checks that each error reply reaches its
 * listener with the expected code.
 */
package cn.bmob.v3.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.bmob.server.BmobServer;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobSmsState;
import cn.bmob.v3.datatype.BmobTableSchema;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.*;
import cn.bmob.v3.util.PreferenceStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixleren.zan.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every UserRequest call against the Bmob stand-in, then their error replies. */
@RunWith(RobolectricTestRunner.class)
public class UserRequestTest {
	/**
	 * The phone set on the seeded user; every SMS request and check below uses it, and the first
	 * sent SMS must carry it.
	 */
	static final String PHONE = "13800000001";
	BmobServer server;
	Context ctx;
	UserRequest ur = new UserRequest();
	/**
	 * The seeded user's row; the test reads it back for server-side changes such as the password,
	 * and the email and phone added in setUp are what the email and SMS calls look alice up by.
	 */
	JsonObject alice;
	/** Each listener's result: the value, "ok", or the error code. */
	final List<Object> got = new ArrayList<>();
	/**
	 * Index of the next unread entry in got; only next() advances it.
	 */
	int taken;

	@Before
	public void setUp() throws Exception {
		// A new server for each test, stopped in tearDown, so the two tests share no users, SMS or
		// mail.
		server = TestSupport.startServer();
		ctx = RuntimeEnvironment.getApplication();
		alice = TestSupport.seedUser(server, "alice", "pw1");
		alice.addProperty("email", "alice@x.cn");
		alice.addProperty("mobilePhoneNumber", PHONE);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void everyCallInAChain() throws Exception {
		ur.getTimestamp(ctx, new XListener() {
			public void onSuccess(JsonElement r) { got.add(r.getAsString()); }
			public void onFailure(int code, String msg) { got.add(code); }
		});
		// The timestamp comes back as a string of seconds since the epoch and must be within 5
		// seconds of the local clock.
		assertTrue(Math.abs(Long.parseLong((String) next()) - System.currentTimeMillis() / 1000) <= 5);
		assertEquals("alice", logIn("alice", "pw1").getUsername());
		assertNotNull(new PreferenceStore(ctx).getString("sessionToken", null));
		ur.updatePassword(ctx, alice.get("objectId").getAsString(), "pw1", "pw2", update());
		assertEquals("ok", next());
		// After the change only pw2 works, and logging in with it returns alice's same objectId.
		assertEquals(alice.get("objectId").getAsString(), logIn("alice", "pw2").getObjectId());

		// Each requestSMSCode adds an entry to server.sentSms holding phone, code and template at
		// indexes 0, 1 and 2; this code is verified next, and its id is queried for its state.
		int smsId = smsCode();
		String[] sms = server.sentSms.get(0);
		assertEquals(PHONE + " reg", sms[0] + " " + sms[2]);
		ur.verifySmsCode(ctx, PHONE, sms[1], verify());
		assertEquals("ok", next());
		ur.querySmsState(ctx, smsId, new QuerySMSStateListener() {
			public void done(BmobSmsState s, BmobException e) { got.add(s.getSmsState() + " " + s.getVerifyState()); }
		});
		assertEquals("SUCCESS true", next());
		// Every SMS flow needs a new code, so sentSms entries 1 and 2 hold the codes for this
		// login and the reset below.
		smsCode();
		ur.logInBySmsCode(ctx, "/8/login", PHONE, server.sentSms.get(1)[1], BmobUser.class, logIn());
		assertEquals("alice", ((BmobUser) next()).getUsername());
		smsCode();
		ur.resetPasswordBySMSCode(ctx, server.sentSms.get(2)[1], "pw3", resetBySms());
		assertEquals("ok", next());
		assertEquals("pw3", alice.get("password").getAsString());
		// After three codes, this custom SMS is expected to report id 4, and its entry holds
		// content and send time at indexes 1 and 2.
		ur.requestSMS(ctx, PHONE, "hello", "2026-01-01 08:00:00", smsListener());
		assertEquals(4, next());
		assertEquals("hello 2026-01-01 08:00:00", server.sentSms.get(3)[1] + " " + server.sentSms.get(3)[2]);

		ur.resetPasswordByEmail(ctx, "alice@x.cn", resetByEmail());
		assertEquals("ok", next());
		ur.requestEmailVerify(ctx, "alice@x.cn", new EmailVerifyListener() {
			public void onSuccess() { got.add("ok"); }
			public void onFailure(int code, String msg) { got.add(code); }
		});
		assertEquals("ok", next());
		// Both mails land in sentMails in call order, with their kind at index 1.
		assertEquals("reset verify", server.sentMails.get(0)[1] + " " + server.sentMails.get(1)[1]);

		JSONObject auth = new JSONObject("{\"weixin\":{\"openid\":\"o1\"}}");
		ur.loginWithAuthData(ctx, auth, new OtherLoginListener() {
			public void onSuccess(JSONObject a) { got.add(a); }
			public void onFailure(int code, String msg) { got.add(code); }
		});
		assertSame(auth, next());
		// The third-party login must store the user, including the openid, in preferences, and the
		// _User table must then hold three rows.
		assertTrue(new PreferenceStore(ctx).getString("user", "").contains("o1"));
		assertEquals(3, server.table("_User").size());

		ur.push(ctx, "hi", null, push());
		assertEquals("ok", next());
		ur.pushData(ctx, new JSONObject("{\"k\":\"v\"}"), new JSONObject("{\"deviceType\":\"android\"}"), push());
		assertEquals("ok", next());
		// A plain push stores its text wrapped as alert with no query, while pushData stores the
		// given data and query as they are.
		assertEquals("{\"alert\":\"hi\"}", server.pushes.get(0)[0]);
		assertNull(server.pushes.get(0)[1]);
		assertEquals("{\"k\":\"v\"} {\"deviceType\":\"android\"}", server.pushes.get(1)[0] + " " + server.pushes.get(1)[1]);

		ur.getTableSchema(ctx, "_User", schema());
		BmobTableSchema users = (BmobTableSchema) next();
		assertEquals("_User", users.getClassName());
		assertEquals("String", users.getFields().get("username").get("type"));
		ur.getAllTableSchemas(ctx, new GetAllTableSchemaListener() {
			public void done(List<BmobTableSchema> all, BmobException e) { got.add(e == null ? all.get(0).getClassName() : e.getErrorCode()); }
		});
		assertEquals("_User", next());
	}

	@Test
	public void errorRepliesReachTheListeners() throws Exception {
		// Each bad call must reach its listener with the code below: 101 for a wrong password and
		// for an unknown table, 210 for a wrong old password, 205 for an unknown email, 207 for a
		// wrong SMS code.
		ur.logIn(ctx, "alice", "bad", BmobUser.class, logIn());
		assertEquals(101, next());
		ur.updatePassword(ctx, alice.get("objectId").getAsString(), "bad", "pw2", update());
		assertEquals(210, next());
		// The failed change must leave the stored password at pw1.
		assertEquals("pw1", alice.get("password").getAsString());
		ur.resetPasswordByEmail(ctx, "nobody@x.cn", resetByEmail());
		assertEquals(205, next());
		// No mail goes out for an unknown address.
		assertTrue(server.sentMails.isEmpty());
		ur.verifySmsCode(ctx, PHONE, "123456", verify());
		assertEquals(207, next());
		ur.logInBySmsCode(ctx, "/8/login", PHONE, "123456", BmobUser.class, logIn());
		assertEquals(207, next());
		ur.resetPasswordBySMSCode(ctx, "123456", "pw3", resetBySms());
		assertEquals(207, next());
		ur.getTableSchema(ctx, "Nope", schema());
		assertEquals(101, next());
	}

	/** Waits for the next listener result. */
	Object next() throws InterruptedException {
		// Claims the index before waiting, so consecutive calls read entries in order;
		// TestSupport.waitUntil waits, labelled with that index, until the entry exists.
		final int n = taken++;
		TestSupport.waitUntil("reply " + n, () -> got.size() > n);
		return got.get(n);
	}

	BmobUser logIn(String name, String password) throws InterruptedException {
		ur.logIn(ctx, name, password, BmobUser.class, logIn());
		return (BmobUser) next();
	}

	/**
	 * Returns the SMS id that the listener recorded.
	 */
	int smsCode() throws InterruptedException {
		ur.requestSMSCode(ctx, PHONE, "reg", smsListener());
		return (Integer) next();
	}

	/**
	 * Shared by the done-style listeners: it records the value on success or the exception's error
	 * code, so both kinds of listener look alike to next().
	 */
	void result(Object value, BmobException e) {
		got.add(e == null ? value : e.getErrorCode());
	}

	/**
	 * Each factory returns a fresh listener that writes to got, so every call gets its own
	 * instance.
	 */
	LogInListener<BmobUser> logIn() {
		return new LogInListener<BmobUser>() {
			public void done(BmobUser u, BmobException e) { result(u, e); }
		};
	}

	RequestSMSCodeListener smsListener() {
		return new RequestSMSCodeListener() {
			public void done(Integer id, BmobException e) { result(id, e); }
		};
	}

	VerifySMSCodeListener verify() {
		return new VerifySMSCodeListener() {
			public void done(BmobException e) { result("ok", e); }
		};
	}

	ResetPasswordByCodeListener resetBySms() {
		return new ResetPasswordByCodeListener() {
			public void done(BmobException e) { result("ok", e); }
		};
	}

	GetTableSchemaListener schema() {
		return new GetTableSchemaListener() {
			public void done(BmobTableSchema s, BmobException e) { result(s, e); }
		};
	}

	/**
	 * These listeners report through onSuccess and onFailure and add "ok" or the code directly.
	 */
	UpdateListener update() {
		return new UpdateListener() {
			public void onSuccess() { got.add("ok"); }
			public void onFailure(int code, String msg) { got.add(code); }
		};
	}

	ResetPasswordByEmailListener resetByEmail() {
		return new ResetPasswordByEmailListener() {
			public void onSuccess() { got.add("ok"); }
			public void onFailure(int code, String msg) { got.add(code); }
		};
	}

	PushListener push() {
		return new PushListener() {
			public void onSuccess() { got.add("ok"); }
			public void onFailure(int code, String msg) { got.add(code); }
		};
	}
}
