package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.server.BmobServer;
import cn.bmob.v3.requestmanager.RequestManager;

import com.google.gson.JsonObject;
import com.ixleren.zan.bmob.query.BmobActions;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests and the start: a fresh Bmob stand-in server with the SDK pointed at it, the
 * static state of the last run cleared, and waiting for replies on the main looper.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts a server on a free loopback port and clears what a previous test left behind. */
	public static BmobServer startServer() throws Exception {
		BmobServer server = BmobServer.start(0);
		System.setProperty("bmob.host", server.base());
		// RequestManager's singleton and init state are static, so they outlive a test. They are
		// cleared so that the SDK starts again against this run's port.
		setStatic(RequestManager.class, "sInstance", null);
		setStatic(RequestManager.class, "initState", 0);
		MainActivity.instance = null;
		BaseApplication.loggedIn = false;
		BaseApplication.loggingIn = false;
		return server;
	}

	static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
		// Ten seconds of wall-clock time. Every round idles the main looper first, so posted
		// callbacks run before the check; the 20 ms sleep lets the server threads reply.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The deadline is checked only after the condition, so a condition that holds right at
			// the deadline still passes.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** A user stored on the server, as registration leaves it. */
	public static JsonObject seedUser(BmobServer server, String name, String password) {
		JsonObject user = new JsonObject();
		user.addProperty("username", name);
		user.addProperty("password", password);
		user.addProperty("headPicUrl", "0");
		return server.insert("_User", user);
	}

	/** A public task by the author, created the given number of minutes after 2026-01-01 00:00. */
	public static JsonObject seedTask(BmobServer server, JsonObject author, String title, int state, int price,
			int num, int nowNum, int minute) {
		JsonObject task = new JsonObject();
		task.addProperty("title", title);
		task.addProperty("detail", title + " detail");
		task.addProperty("point", "point");
		task.addProperty("state", state);
		task.addProperty("price", price);
		task.addProperty("num", num);
		task.addProperty("nowNum", nowNum);
		task.addProperty("showState", 1);
		task.add("author", pointer("_User", author));
		JsonObject stored = server.insert("Task", task);
		// minute 75 gives "01:15:00". Values under 1440 stay within the one day. This overwrites
		// the server's own timestamps on the live object, so ordering by createdAt follows minute.
		String time = String.format("2026-01-01 %02d:%02d:00", minute / 60, minute % 60);
		stored.addProperty("createdAt", time);
		stored.addProperty("updatedAt", time);
		return stored;
	}

	/** A money record of the author, in cents. */
	public static JsonObject seedMoney(BmobServer server, JsonObject author, int cents) {
		JsonObject m = new JsonObject();
		m.addProperty("moneyNum", cents);
		m.add("author", pointer("_User", author));
		return server.insert("Money", m);
	}

	/** A DoingTask of the tasker on the task, in the task state. */
	public static JsonObject seedDoingTask(BmobServer server, JsonObject tasker, JsonObject task, int state) {
		JsonObject doing = new JsonObject();
		doing.add("tasker", pointer("_User", tasker));
		doing.add("task", pointer("Task", task));
		// The DoingTask copies the task's author pointer, so it names the same author as the task.
		doing.add("author", task.get("author"));
		doing.addProperty("taskState", state);
		return server.insert("DoingTask", doing);
	}

	/** An unread message from one user to another; with money it waits to be claimed (msgState 1), else 3. */
	public static JsonObject seedMsg(BmobServer server, JsonObject from, JsonObject to, int money, boolean toAll,
			String body) {
		JsonObject m = new JsonObject();
		m.add("from", pointer("_User", from));
		m.add("to", pointer("_User", to));
		m.addProperty("money", money);
		m.addProperty("msgState", money > 0 ? 1 : 3);
		m.addProperty("isRead", 1);
		m.addProperty("isToAll", toAll);
		m.addProperty("body", body);
		return server.insert("Msgs", m);
	}

	public static JsonObject pointer(String className, JsonObject target) {
		JsonObject p = new JsonObject();
		p.addProperty("__type", "Pointer");
		p.addProperty("className", className);
		// The target has to be a stored object, since only its objectId is kept.
		p.add("objectId", target.get("objectId"));
		return p;
	}

	/** Launches MainActivity, which has to come first: the adapters read MainActivity.instance. */
	public static MainActivity launchMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Logs the user in through the app's own log-in call and waits until it is done. */
	public static void signIn(Activity activity, String name, String password) throws InterruptedException {
		// currentUser has to be set before loginUser is called. The wait ends only when
		// BaseApplication.loggedIn turns true.
		BaseApplication.currentUser = new com.ixleren.zan.bmob.User();
		BaseApplication.currentUser.setUsername(name);
		BmobActions.loginUser(activity, BaseApplication.currentUser, password, null);
		waitUntil("log-in", () -> BaseApplication.loggedIn);
	}

	/** The text of every shown TextView under the view, one a line. */
	public static String screenText(View view) {
		StringBuilder sb = new StringBuilder();
		// An invisible or gone view contributes nothing, and neither do its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				sb.append(screenText(group.getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** Checks a Money row: the amount in cents, the detail and the author. */
	public static void assertMoney(JsonObject row, JsonObject author, int cents, String detail) {
		assertEquals(cents, row.get("moneyNum").getAsInt());
		assertEquals(detail, row.get("detail").getAsString());
		assertEquals(author.get("objectId"), row.getAsJsonObject("author").get("objectId"));
	}

	/** Waits until the latest toast shows the text. */
	public static void waitToast(String text) throws InterruptedException {
		waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The activity the last one started, checked to be of the class, built and shown. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Clicks the view with the id and returns the activity it starts, built and shown. */
	public static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
		from.findViewById(id).performClick();
		return next(from, cls);
	}

	/** Types the text into the EditText with the id. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The text of the TextView with the id. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The first shown TextView under the view with exactly that text, or null. */
	public static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The shown view with that text, or the nearest parent that listens for clicks. */
	public static View clickable(View root, String text) {
		View v = find(root, text);
		assertTrue("no " + text, v != null);
		// The text has to sit under a view that has a click listener, otherwise the walk climbs
		// past the view tree.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** Clicks the shown view with that text, or the nearest parent that listens for clicks. */
	public static void click(View root, String text) {
		clickable(root, text).performClick();
	}

	/** Taps the list's adapter row (below the header views) as a fresh view from the adapter. */
	public static void tapRow(ListView list, int row) {
		ListAdapter a = list.getAdapter();
		// row counts adapter rows only, while performItemClick takes positions that include
		// headers: with one header, row 0 is position 1. getView with a null view builds the row
		// even when it is off screen.
		int pos = list.getHeaderViewsCount() + row;
		list.performItemClick(a.getView(pos, null, list), pos, a.getItemId(pos));
	}

	/** Taps the shown row of the list whose text holds the given text, as a user's tap on it. */
	public static void tapShownRow(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (screenText(row).contains(text)) {
				// The position includes the header views, as performItemClick expects.
				int pos = list.getPositionForView(row);
				list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
				return;
			}
		}
		throw new AssertionError("no row with " + text);
	}

	/** Touches the view at x and the first y, moves through the others dt ms apart and lets go at the last. */
	public static void pull(View view, int x, int dt, int... ys) {
		for (int i = 0; i < ys.length; i++) {
			// With ys 100, 300, 500 and dt 50: DOWN at 0 ms (y 100), MOVE at 50 ms (y 300), UP at
			// 100 ms (y 500). A single y sends only DOWN.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * dt, action, x, ys[i], 0));
		}
	}

	/** Draws the view at 480x800 into a PNG. */
	public static void screenshot(View root, String path) throws Exception {
		Bitmap bm = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Measuring and laying out at exactly 480x800 makes the picture independent of the
		// window's own size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		root.draw(new Canvas(bm));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
