package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.bmob.server.BmobServer;

import com.google.gson.JsonObject;
import com.ixleren.zan.bmob.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: the start screen and browsing the public task list. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	BmobServer server;

	@Before
	public void setUp() throws Exception {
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
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.waitUntil("the task list", () -> activity.adapter.getCount() > 1);
		String screen = TestSupport.screenText(activity.getWindow().getDecorView());
		assertTrue(screen, screen.contains("发布任务"));
		assertTrue(screen, screen.contains("积分墙赚钱"));
		assertEquals(Task.STATE_AD, (int) activity.adapter.getItem(0).getState());
		assertEquals("关注公众号", activity.adapter.getItem(1).getTitle());
		assertEquals("author1", activity.adapter.getItem(1).getAuthor().getUsername());
		assertEquals(1, activity.tasks.size());
	}
}
