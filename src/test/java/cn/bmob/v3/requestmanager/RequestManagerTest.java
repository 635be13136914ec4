/*
 * Runs RequestManager against a local fake Bmob server and records every listener's outcome in the
 * shared list got, in arrival order. Each outcome is either the reply value or an error code.
 * await blocks until a given number of outcomes have arrived. The tests read and set static
 * library state directly: RequestManager.initState and the BmobUtils fields secretKey, timeOffset
 * and appKey. setUp starts a new server for each test and tearDown stops it.
 */
package cn.bmob.v3.requestmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.bmob.server.BmobServer;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.SQLQueryListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.util.BmobUtils;
import cn.bmob.v3.util.PrefsHelper;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonElement;
import com.ixleren.zan.TestSupport;
import com.squareup.okhttp.OkHttpClient;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RequestManager's init chain, fetchList, the cache and the error codes. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
	BmobServer server;
	Context ctx;
	RequestManager rm;
	/** Each listener's result: the value, or the error code. */
	final List<Object> got = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		ctx = RuntimeEnvironment.getApplication();
		// The manager under test, taken through getInstance with the Robolectric application as
		// context.
		rm = RequestManager.getInstance(ctx);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void initChainSendsWaitingRequestsAndFetchListFillsEachListenerType() throws Exception {
		// Clearing the key and setting a wrong clock offset makes the init chain visible:
		// afterwards the key must be 16 characters long and the offset within 2 seconds of the
		// server's clock.
		BmobUtils.secretKey = null;
		BmobUtils.timeOffset = 999;
		rm.enqueue(find("admin"), rec());
		// While init is running the state reads 2, so the timestamp request enqueued next waits
		// behind it instead of being sent.
		assertEquals(2, RequestManager.initState);
		rm.enqueue(request("/8/timestamp", new JSONObject()), rec());
		await(2);
		String both = got.toString();
		// The find reply carries the admin row, and the timestamp reply is an object with an "S"
		// key; the order of the two replies is not fixed, so only their joined text is checked.
		assertTrue(both, both.contains("\"username\":\"admin\"") && both.contains("{\"S\":"));
		assertEquals(1, RequestManager.initState);
		// Init stores the server base under the "api" preference, and later requests read it from
		// there.
		assertEquals(server.base(), new PrefsHelper(ctx).get("api"));
		assertEquals(16, BmobUtils.secretKey.length());
		assertTrue(Math.abs(BmobUtils.timeOffset) <= 2);

		got.clear();
		// One stored request serves three listener types in turn; each await counts the total so
		// far, so every result lands at a known index.
		rm.setRequest(find("admin"));
		rm.fetchList(BmobUser.class, findListener(), false);
		await(1);
		rm.fetchList(Map.class, getListener(), false);
		await(2);
		rm.fetchList(BmobUser.class, sqlListener(), false);
		await(3);
		assertEquals("[admin]", got.get(0));
		// The Map listener receives the count as a Double, so it compares with 1.0 and not with
		// the integer 1.
		assertEquals(1.0, ((Map<?, ?>) got.get(1)).get("count"));
		assertEquals("[admin] 1", got.get(2));
	}

	@Test
	public void cachedFindIsLoadedAgainAndAMissReports9009() throws Exception {
		rm.setRequest(find("admin"));
		// With caching on, the network reply is saved, so the two loadFromCache calls can replay
		// it without the server.
		rm.fetchList(BmobUser.class, findListener(), true);
		await(1);
		assertTrue(rm.loadFromCache(BmobUser.class, findListener(), 60000));
		assertTrue(rm.loadFromCache(BmobUser.class, sqlListener(), 60000));
		// The SQL listener reads a count of 0 from the cache, where the live fetch in the other
		// test gave 1.
		assertEquals("[[admin], [admin], [admin] 0]", got.toString());

		got.clear();
		rm.setRequest(find("nobody"));
		// A find that matches no one still succeeds with an empty list, but every later cache load
		// for it returns false and reports 9009, whatever the listener type.
		rm.fetchList(BmobUser.class, findListener(), true);
		await(1);
		assertFalse(rm.loadFromCache(BmobUser.class, findListener(), 60000));
		assertFalse(rm.loadFromCache(Map.class, getListener(), 60000));
		assertFalse(rm.loadFromCache(BmobUser.class, sqlListener(), 60000));
		assertEquals("[[], 9009, 9009, 9009]", got.toString());
	}

	@Test
	public void errorsMapToCodes() throws Exception {
		String key = BmobUtils.appKey;
		// Without an app key init fails and the state drops back to 0; the finally block restores
		// the key even if an assertion fails.
		BmobUtils.appKey = null;
		try {
			rm.enqueue(find("admin"), rec());
			await(1);
			assertEquals(0, RequestManager.initState);
		} finally {
			BmobUtils.appKey = key;
		}
		// with the key back, a request goes through and init is done
		rm.enqueue(find("admin"), rec());
		await(2);
		// Index 1 holds the successful find; removing it leaves only error codes, so the list
		// builds to [9001, 9002, 503, 9010] (no key, empty object, HTTP 503, time-out).
		got.remove(1);

		// Holds the /slow handler open until the test ends; countDown in the finally block frees
		// its thread at once rather than after 5 s.
		CountDownLatch release = new CountDownLatch(1);
		// Port 0 lets the system choose a free port, which is read back through getAddress.
		HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		local.createContext("/empty", ex -> reply(ex, 200, "{}"));
		local.createContext("/down", ex -> reply(ex, 503, "down"));
		local.createContext("/slow", ex -> {
			try {
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			ex.close();
		});
		local.start();
		try {
			// Rewriting the stored "api" base sends later requests to this local server without
			// any new init.
			new PrefsHelper(ctx).put("api", "http://127.0.0.1:" + local.getAddress().getPort());
			rm.enqueue(request("/empty", new JSONObject()), rec());
			await(2);
			rm.enqueue(request("/down", new JSONObject()), rec());
			await(3);
			// Volley's time-out is 2.5 s with a retry: the same OkHttp stack with a short one and none
			Field queue = RequestManager.class.getDeclaredField("requestQueue");
			queue.setAccessible(true);
			OkHttpStack real = new OkHttpStack(new OkHttpClient());
			queue.set(rm, Volley.newRequestQueue(ctx, new BaseHttpStack() {
				public HttpResponse executeRequest(Request<?> r, Map<String, String> headers) throws IOException, AuthFailureError {
					r.setRetryPolicy(new DefaultRetryPolicy(300, 0, 1));
					return real.executeRequest(r, headers);
				}
			}));
			rm.enqueue(request("/slow", new JSONObject()), rec());
			await(4);
		} finally {
			release.countDown();
			local.stop(0);
		}
		assertEquals("[9001, 9002, 503, 9010]", got.toString());
	}

	@Test
	public void failedInitFailsEveryWaitingRequest() throws Exception {
		int closed;
		// Binding to port 0 and closing the socket at once gives a port that nothing listens on.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		// Pointing the host at that closed port makes init unable to connect, so both requests
		// waiting on it fail with 9016 and the state returns to 0.
		System.setProperty("bmob.host", "http://127.0.0.1:" + closed);
		rm.enqueue(find("admin"), rec());
		rm.enqueue(request("/8/timestamp", new JSONObject()), rec());
		await(2);
		assertEquals("[9016, 9016]", got.toString());
		assertEquals(0, RequestManager.initState);
	}

	/** Waits until n results have come. */
	void await(int n) throws InterruptedException {
		// Waits for at least n results, then asserts exactly n, so an extra or duplicated callback
		// also fails; the list's text is the failure message.
		TestSupport.waitUntil(n + " replies", () -> got.size() >= n);
		assertEquals(got.toString(), n, got.size());
	}

	RequestInfo request(String path, JSONObject params) {
		Map<String, Object> data = new HashMap<>();
		data.put("params", params);
		// The JSON body travels under the "params" key of the request data.
		return new RequestInfo(ctx, 1, "api", path, data);
	}

	/** A find of users by name, with the count. */
	RequestInfo find(String name) throws Exception {
		// Asks _User for rows whose username equals name; the count flag also requests the total,
		// which the SQL listener reports.
		return request("/8/find", new JSONObject().put("c", "_User")
				.put("data", new JSONObject().put("count", 1).put("where", new JSONObject().put("username", name))));
	}

	static void reply(com.sun.net.httpserver.HttpExchange ex, int status, String body) throws java.io.IOException {
		byte[] out = body.getBytes(StandardCharsets.UTF_8);
		// Sending the exact length before the body fixes the content length, and close ends the
		// exchange.
		ex.sendResponseHeaders(status, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	XListener rec() {
		return new XListener() {
			// Records a success as its JSON text and a failure as its integer code, so a single
			// list shows both kinds.
			public void onSuccess(JsonElement r) { got.add(r.toString()); }
			public void onFailure(int code, String msg) { got.add(code); }
		};
	}

	static List<String> names(List<BmobUser> users) {
		List<String> names = new ArrayList<>();
		for (BmobUser u : users) {
			names.add(u.getUsername());
		}
		return names;
	}

	FindListener<BmobUser> findListener() {
		return new FindListener<BmobUser>() {
			public void onSuccess(List<BmobUser> list) { got.add(names(list).toString()); }
			public void onError(int code, String msg) { got.add(code); }
		};
	}

	GetListener<Map<?, ?>> getListener() {
		return new GetListener<Map<?, ?>>() {
			public void onSuccess(Map<?, ?> m) { got.add(m); }
			public void onFailure(int code, String msg) { got.add(code); }
		};
	}

	SQLQueryListener<BmobUser> sqlListener() {
		return new SQLQueryListener<BmobUser>() {
			public void done(BmobQueryResult<BmobUser> r, BmobException e) {
				// This listener gets success and error in one callback: on success it records the
				// names followed by the total count, and otherwise the error code.
				got.add(e == null ? names(r.getResults()) + " " + r.getCount() : e.getErrorCode());
			}
		};
	}
}
