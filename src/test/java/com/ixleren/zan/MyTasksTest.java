/*
 * Checks the two personal task lists, the tasks the signed-in user accepted and the tasks they
 * published, each shown in the ListView mainSmoothListView. setUp seeds a task author and launches
 * MainActivity; each test seeds more users, tasks and DoingTask rows, signs in, opens its list
 * from a text entry on the main window and reads the rows back as text. A new row is then seeded
 * and must appear after a pull gesture refreshes the list, and tapping the first row must open
 * ReceiveItmeActivity for that task. rows, assertOrder and assertOpens serve both tests.
 */
package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.bmob.server.BmobServer;

import com.google.gson.JsonObject;
import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.my.MyReceiveActivity;
import com.ixleren.zan.my.MyReleaseActivity;
import com.ixleren.zan.receive.ReceiveItmeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tasks I accepted and the tasks I published. */
@RunWith(RobolectricTestRunner.class)
public class MyTasksTest {
	BmobServer server;
	JsonObject author;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		author = TestSupport.seedUser(server, "author1", "secret1");
		main = TestSupport.launchMain();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void acceptedTasksListRefreshAndOpen() throws Exception {
		JsonObject me = TestSupport.seedUser(server, "tasker1", "secret1");
		JsonObject other = TestSupport.seedUser(server, "tasker2", "secret1");
		// accept gives each DoingTask its own creation minute; the later minute is expected higher
		// in the list.
		accept(me, TestSupport.seedTask(server, author, "加好友", Task.STATE_QQ, 100, 5, 1, 1), 1);
		accept(me, TestSupport.seedTask(server, author, "关注公众号", Task.STATE_WECHAT, 200, 5, 1, 2), 2);
		// Accepted by another tasker, so it must not show in tasker1's list.
		accept(other, TestSupport.seedTask(server, author, "别人的", Task.STATE_WECHAT, 200, 5, 1, 3), 3);
		TestSupport.signIn(main, "tasker1", "secret1");
		TestSupport.click(main.getWindow().getDecorView(), "我接的任务");
		MyReceiveActivity mine = TestSupport.next(main, MyReceiveActivity.class);
		ListView list = mine.findViewById(R.id.mainSmoothListView);
		TestSupport.waitUntil("accepted tasks", () -> rows(list).contains("加好友"));
		// Minute 2 comes before minute 1: the newest acceptance first.
		assertOrder(rows(list), "关注公众号", "加好友");
		// Each row names the task's publisher, here author1 from setUp.
		assertTrue(rows(list).contains("发布者:author1"));
		assertFalse(rows(list).contains("别人的"));

		// Seeded after the list has loaded and with the latest minute, so it can only appear
		// through the refresh and must come first.
		accept(me, TestSupport.seedTask(server, author, "涨粉", Task.STATE_WEBO, 300, 5, 1, 4), 4);
		TestSupport.pull(list, 10, 10, 150, 350, 550, 550); // from below the header filter bar
		TestSupport.waitUntil("refresh", () -> rows(list).contains("涨粉"));
		assertOrder(rows(list), "涨粉", "关注公众号", "加好友");
		assertOpens(mine, list, "涨粉");
	}

	@Test
	public void publishedTasksFilterSortRefreshAndOpen() throws Exception {
		JsonObject other = TestSupport.seedUser(server, "author2", "secret1");
		TestSupport.seedTask(server, author, "关注A", Task.STATE_WECHAT, 300, 5, 0, 1);
		TestSupport.seedTask(server, author, "加好友B", Task.STATE_QQ, 200, 5, 0, 2);
		// Marked with SHOWSTATE_QUXIAO, yet it is still expected in its author's own list.
		TestSupport.seedTask(server, author, "关注C", Task.STATE_WECHAT, 100, 5, 0, 3)
				.addProperty("showState", Task.SHOWSTATE_QUXIAO);
		// Published by author2, so it must stay out of author1's list.
		TestSupport.seedTask(server, other, "别人的", Task.STATE_WECHAT, 100, 5, 0, 4);
		TestSupport.signIn(main, "author1", "secret1");
		TestSupport.click(main.getWindow().getDecorView(), "我发的任务");
		MyReleaseActivity mine = TestSupport.next(main, MyReleaseActivity.class);
		ListView list = mine.findViewById(R.id.mainSmoothListView);
		View filters = mine.findViewById(R.id.fv_top_filter);
		TestSupport.waitUntil("my tasks", () -> rows(list).contains("关注A"));
		// Prices fall 300, 200, 100 while the last seedTask argument rises 1, 2, 3; this default
		// order is asserted before any sort is chosen.
		assertOrder(rows(list), "关注C", "加好友B", "关注A");
		assertFalse(rows(list).contains("别人的"));

		// Each filter choice is two taps in the fv_top_filter bar: the menu label, then the
		// option.
		TestSupport.click(filters, "筛选");
		TestSupport.click(filters, "微信");
		// Filtering to WeChat drops B, the only QQ task.
		TestSupport.waitUntil("filter", () -> !rows(list).contains("加好友B"));
		assertOrder(rows(list), "关注C", "关注A");
		TestSupport.click(filters, "排序");
		TestSupport.click(filters, "价格从高到低");
		// High to low puts A (300) before C (100), and B stays filtered out after the sort.
		TestSupport.waitUntil("sort", () -> rows(list).indexOf("关注A") < rows(list).indexOf("关注C"));
		assertFalse(rows(list).contains("加好友B"));

		// Priced 500, so after the refresh it leads under the price order kept from before.
		TestSupport.seedTask(server, author, "关注E", Task.STATE_WECHAT, 500, 5, 0, 5);
		TestSupport.pull(list, 10, 10, 150, 350, 550, 550);
		TestSupport.waitUntil("refresh", () -> rows(list).contains("关注E"));
		assertOrder(rows(list), "关注E", "关注A", "关注C");
		assertOpens(mine, list, "关注E");
	}

	/** A DoingTask of the tasker on the task, created the given minute. */
	void accept(JsonObject tasker, JsonObject task, int minute) {
		// State 1 for every DoingTask; %02d pads the minute, so 4 becomes 04 in the timestamp.
		TestSupport.seedDoingTask(server, tasker, task, 1)
				.addProperty("createdAt", String.format("2026-01-01 00:%02d:00", minute));
	}

	static void assertOrder(String text, String... parts) {
		// Starting at -1 also fails a part missing from the text, since indexOf then gives -1 and
		// -1 > -1 is false; each part is found by its first occurrence.
		int at = -1;
		for (String part : parts) {
			int i = text.indexOf(part);
			assertTrue(text, i > at);
			at = i;
		}
	}

	/** Tapping the first row opens the task detail of that task. */
	static void assertOpens(Activity activity, ListView list, String title) {
		TestSupport.tapRow(list, 0);
		// Tapping only records the start, so the intent is read from the shadow and its serialized
		// Task extra is checked by title.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReceiveItmeActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(title, ((Task) intent.getSerializableExtra("task")).getTitle());
	}

	/** The text of the list's rows as the adapter draws them. */
	static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		ListAdapter a = list.getAdapter();
		// Header and footer positions are skipped so only data rows are read, and getView with no
		// convertView builds each row fresh from the adapter, whatever is on screen.
		for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++) {
			sb.append(TestSupport.screenText(a.getView(i, null, list)));
		}
		return sb.toString();
	}
}
