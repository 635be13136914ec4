package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.server.BmobServer;
import cn.waps.AppConnect;

import com.google.gson.JsonObject;
import com.ixleren.out.adapter.HeaderChannelAdapter;
import com.ixleren.out.model.FilterEntity;
import com.ixleren.out.util.ModelUtil;
import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.my.LoginActivity;
import com.ixleren.zan.my.MyMsgActivity;
import com.ixleren.zan.receive.ReceiveItmeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The start screen and browsing the public task list. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * createdAt strings are compared as text, so this is newest first only while every stamp has
	 * one fixed-width layout, such as "2020-01-01 10:00:00".
	 */
	static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject t) -> t.get("createdAt").getAsString()).reversed();
	BmobServer server;

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh server, so rows seeded in one test never show up in another.
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void startShowsHeaderAdRowAndPublicTasks() throws Exception {
		JsonObject author = TestSupport.seedUser(server, "author1", "secret1");
		TestSupport.seedTask(server, author, "关注公众号", Task.STATE_WECHAT, 100, 5, 0, 1);
		JsonObject hidden = TestSupport.seedTask(server, author, "已取消", Task.STATE_QQ, 100, 5, 0, 2);
		hidden.addProperty("showState", Task.SHOWSTATE_QUXIAO);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		final MainActivity activity = main.get();
		// Adapter row 0 is always the ad row, so a count above 1 means at least one task has
		// arrived.
		TestSupport.waitUntil("the task list", () -> activity.adapter.getCount() > 1);
		String screen = TestSupport.screenText(activity.getWindow().getDecorView());
		assertTrue(screen, screen.contains("发布任务"));
		assertTrue(screen, screen.contains("积分墙赚钱"));
		// The ad row sits in the adapter but not in tasks. tasks holds only the public task,
		// because the cancelled one is left out.
		assertEquals(Task.STATE_AD, (int) activity.adapter.getItem(0).getState());
		assertEquals("关注公众号", activity.adapter.getItem(1).getTitle());
		assertEquals("author1", activity.adapter.getItem(1).getAuthor().getUsername());
		assertEquals(1, activity.tasks.size());

		// Logged in, the messages channel counts the unread messages, with money or without.
		JsonObject reader = TestSupport.seedUser(server, "reader1", "secret1");
		// Two unread messages, one without money, make the badge 2. The third is set to isRead 0,
		// which is the read state, so it is not counted.
		TestSupport.seedMsg(server, author, reader, 100, false, "未读甲");
		JsonObject noMoney = TestSupport.seedMsg(server, author, reader, 0, false, "未读乙");
		TestSupport.seedMsg(server, author, reader, 100, false, "已读丙").addProperty("isRead", 0);
		TestSupport.signIn(activity, "reader1", "secret1");
		// tip is static, so it holds the badge of whichever header channel adapter set it last.
		TestSupport.waitUntil("the badge", () -> "2".contentEquals(HeaderChannelAdapter.tip.getText()));
		// Opening one of them and coming back lowers the count.
		TestSupport.click(activity.getWindow().getDecorView(), "我的消息");
		MyMsgActivity list = TestSupport.next(activity, MyMsgActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.mainSmoothListView);
		TestSupport.waitUntil("the messages", () -> TestSupport.screenText(lv).contains("未读乙"));
		TestSupport.tapShownRow(lv, "未读乙");
		TestSupport.waitUntil("read", () -> noMoney.get("isRead").getAsInt() == 0);
		// Pause and resume make the screen count again; the badge drops from 2 to 1 only after
		// this.
		main.pause().resume();
		TestSupport.waitUntil("the badge", () -> "1".contentEquals(HeaderChannelAdapter.tip.getText()));
	}

	@Test
	public void browseSortRefreshAndTapRows() throws Exception {
		TestSupport.seedUser(server, "reader", "pw1");
		JsonObject author = TestSupport.seedUser(server, "author1", "secret1");
		TestSupport.seedTask(server, author, "A", Task.STATE_WECHAT, 100, 5, 0, 1);
		TestSupport.seedTask(server, author, "B", Task.STATE_QQ, 300, 5, 0, 2);
		TestSupport.seedTask(server, author, "C", Task.STATE_QQ, 200, 5, 0, 3);
		final MainActivity a = TestSupport.launchMain();
		TestSupport.waitUntil("the task list", () -> a.tasks.size() == 3);
		// The header bar's sort tab scrolls the bar to the top, where the sort panel opens.
		((ViewGroup) a.listView.getChildAt(a.headerPosition)).getChildAt(2).performClick();
		// Runs the main looper's delayed work for two seconds, so the scroll and the panel opening
		// finish before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(a.filterView.isShowing());
		pickRow(a, "价格从高到低");
		// Prices are B 300, C 200 and A 100, so descending price gives [B, C, A].
		TestSupport.waitUntil("price order", () -> titles(a.tasks).equals("[B, C, A]"));
		// Pulled down and let go at the top, the list is fetched again, under the ad row.
		TestSupport.seedTask(server, author, "D", Task.STATE_QQ, 400, 5, 0, 4);
		// A pull only refreshes from the top. Select row 0 and idle first so the list is laid out
		// there before the drag.
		a.listView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		TestSupport.pull(a.listView, 50, 0, 100, 120, 140, 500, 500);
		// The price sort chosen above still holds after the refresh, so D at 400 comes first.
		TestSupport.waitUntil("refresh", () -> titles(a.tasks).equals("[D, B, C, A]"));
		assertEquals(Task.STATE_AD, (int) a.adapter.getItem(0).getState());
		// Logged out: a task only toasts, the ad row leads to log-in.
		tapRow(a, 1);
		assertEquals("未登录!", ShadowToast.getTextOfLatestToast());
		tapRow(a, 0);
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		TestSupport.signIn(a, "reader", "pw1");
		// Rows are now ad, D, B, so row 2 is B.
		tapRow(a, 2);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(ReceiveItmeActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("B", ((Task) detail.getSerializableExtra("task")).getTitle());
		// The offer wall closes at once; its points are then exchanged.
		AppConnect.getInstance(a).setPoints(7);
		tapRow(a, 0);
		assertEquals("赚钱啦!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadMoreGivesEachTaskOnceInOrderForEverySort() throws Exception {
		final List<JsonObject> all = seedMany();
		final MainActivity a = TestSupport.launchMain();
		// The first page holds 40 of the 45 public tasks. The other five come only through load
		// more.
		TestSupport.waitUntil("the task list", () -> a.tasks.size() == 40);
		for (FilterEntity sort : ModelUtil.getSortData()) {
			// Every reload replaces the tasks list, so comparing identity with the old list shows
			// that a new query has landed.
			final List<Task> before = a.tasks;
			pick(a, 2, sort.getKey());
			TestSupport.waitUntil(sort.getKey(), () -> a.tasks != before);
			loadMore(a);
			String v = sort.getValue();
			Comparator<JsonObject> order = NEWEST;
			// Sort values: "2" is newest first, "3" and "4" sort by price, and the rest by nowNum.
			// "3" and "5" are ascending, the others descending, and ties fall back to newest
			// first. For example, "4" gives price from 140 down to 100.
			if (!v.equals("2")) {
				String field = v.equals("3") || v.equals("4") ? "price" : "nowNum";
				Comparator<JsonObject> key = Comparator.comparingInt(t -> t.get(field).getAsInt());
				order = (v.equals("3") || v.equals("5") ? key : key.reversed()).thenComparing(NEWEST);
			}
			// The limit of 99 exceeds 45, so all public tasks are expected. One load more after 40
			// must give exactly 45, each once and in order.
			assertEquals(sort.getKey(), expected(all, 0, order, 99), titles(a.tasks));
		}
		// With the server gone, load more stops when the first count fails (count sorts) and
		// when the page count fails (newest first).
		server.stop();
		loadMore(a);
		pick(a, 2, "最新发布");
		loadMore(a);
	}

	@Test
	public void filterShowsOnlyItsPlatformAndAdFilterOnlyTheAdRow() throws Exception {
		final List<JsonObject> all = seedMany();
		final MainActivity a = TestSupport.launchMain();
		TestSupport.waitUntil("the task list", () -> a.tasks.size() == 40);
		for (FilterEntity filter : ModelUtil.getFilterData()) {
			final List<Task> before = a.tasks;
			pick(a, 3, filter.getKey());
			// A filter value minus 2 gives the task state. 0 means the ad filter, and below 0
			// means all states, as expected() treats it.
			int state = Integer.parseInt(filter.getValue()) - 2;
			if (state == 0) {
				// The ad filter queries nothing, and loads nothing more.
				loadMore(a);
				assertEquals(2, a.adapter.getCount()); // the ad row and the filler row
				assertEquals(Task.STATE_AD, (int) a.adapter.getItem(0).getState());
				continue;
			}
			TestSupport.waitUntil(filter.getKey(), () -> a.tasks != before);
			// The limit is 40, one page, because no load more is done for filters.
			assertEquals(filter.getKey(), expected(all, state, NEWEST, 40), titles(a.tasks));
			// Only the all-states filter keeps the ad row on top.
			assertEquals(state < 0, a.adapter.getItem(0).getState() == Task.STATE_AD);
		}
	}

	/** 45 public tasks with ties in price and nowNum, and five newer hidden ones. */
	List<JsonObject> seedMany() {
		JsonObject author = TestSupport.seedUser(server, "author1", "secret1");
		List<JsonObject> all = new ArrayList<>();
		for (int k = 0; k < 50; k++) {
			// State cycles 1 to 4 and price cycles 100 to 140. nowNum repeats every three, so ties
			// occur in every sort. Tasks k 45 to 49 are the hidden ones.
			JsonObject t = TestSupport.seedTask(server, author, "t" + k, k % 4 + 1, 100 + k % 5 * 10, 9, k % 3, k);
			if (k >= 45) {
				t.addProperty("showState", Task.SHOWSTATE_QUXIAO);
			}
			all.add(t);
		}
		return all;
	}

	/** Titles of the public tasks of the state (any if below 1) in the order, at most limit. */
	static String expected(List<JsonObject> all, int state, Comparator<JsonObject> order, int limit) {
		List<String> titles = new ArrayList<>();
		// showState 1 marks a public task; any other value is left out.
		all.stream().filter(t -> t.get("showState").getAsInt() == 1 && (state < 1 || t.get("state").getAsInt() == state))
				.sorted(order).limit(limit).forEach(t -> titles.add(t.get("title").getAsString()));
		return titles.toString();
	}

	static String titles(List<Task> tasks) {
		List<String> titles = new ArrayList<>();
		for (Task t : tasks) {
			titles.add(t.getTitle());
		}
		return titles.toString();
	}

	/** Opens the top bar's panel of the tab and taps the row with the label. */
	static void pick(MainActivity a, int tab, String label) {
		((ViewGroup) a.filterView.getChildAt(0)).getChildAt(tab).performClick();
		pickRow(a, label);
	}

	static void pickRow(MainActivity a, String label) {
		// Child 1 of the filter view is the open panel, below the tab bar at child 0.
		TestSupport.find(a.filterView.getChildAt(1), label).performClick();
	}

	/** Scrolls to the footer, taps it and waits until the page is in. */
	static void loadMore(MainActivity a) throws InterruptedException {
		// Select the last row and idle so the footer is laid out and findable before it is tapped.
		a.listView.setSelection(a.listView.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		final TextView footer = (TextView) TestSupport.find(a.listView, "点击加载更多");
		footer.performClick();
		// The footer text changes while a page loads. Waiting for it to return means the load
		// finished or failed.
		TestSupport.waitUntil("load more", () -> footer.getText().toString().equals("点击加载更多"));
	}

	/** Scrolls to the adapter row and taps it. */
	static void tapRow(MainActivity a, int row) {
		// Adapter rows are shifted by the header views. getChildAt counts from the first visible
		// position, hence the subtraction.
		int position = row + a.listView.getHeaderViewsCount();
		a.listView.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		View view = a.listView.getChildAt(position - a.listView.getFirstVisiblePosition());
		a.listView.performItemClick(view, position, a.listView.getItemIdAtPosition(position));
	}
}
