package com.ixleren.zan.bmob.query;

import cn.bmob.server.BmobServer;

import com.google.gson.JsonObject;
import com.ixleren.zan.MainActivity;
import com.ixleren.zan.TestSupport;
import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.bmob.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Publishing and accepting when a later step fails: the publish money and the accepted count are given back. */
@RunWith(RobolectricTestRunner.class)
public class FailedStepRollbackTest {
	BmobServer server;
	JsonObject user;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		user = TestSupport.seedUser(server, "pub1", "secret1");
		main = TestSupport.launchMain();
		TestSupport.signIn(main, "pub1", "secret1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void failedTaskSaveRefundsThePublishMoney() throws Exception {
		Task task = new Task();
		task.setPrice(150);
		task.setNum(2);
		// The failure is fed straight into the outer listener, so no save request is made. The
		// expected 300 cents is the price 150 times the count 2, written as one new Money row for
		// the signed-in user.
		new SubmitSaveListener(new PublishSaveListener(new PublishCallback(task, main, null))).onFailure(9015, "save failed");
		TestSupport.waitUntil("the refund", () -> server.table("Money").size() == 1);
		TestSupport.assertMoney(server.table("Money").get(0), user, 300, "发布任务失败");
	}

	@Test
	public void failedReadOrSaveGivesTheAcceptedCountBack() throws Exception {
		// Seeded with num 5 and nowNum 2, so each failed step should lower the accepted count by
		// one: from 2 to 1 after the read, then from 1 to 0 after the save.
		JsonObject stored = TestSupport.seedTask(server, user, "T", Task.STATE_QQ, 100, 5, 2, 1);
		Task task = new Task();
		task.setObjectId(stored.get("objectId").getAsString());
		TaskAcceptFindListener find = new TaskAcceptFindListener(new TaskAcceptUpdateListener(task, main, null, new DoingTask()));
		find.onError(9015, "read failed");
		// Polling stored works because the server hands back its live row, and its updates change
		// that row in place.
		TestSupport.waitUntil("the count after the failed read", () -> stored.get("nowNum").getAsInt() == 1);
		new TaskAcceptSaveListener(find).onFailure(9015, "save failed");
		TestSupport.waitUntil("the count after the failed save", () -> stored.get("nowNum").getAsInt() == 0);
	}
}
