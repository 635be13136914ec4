/*
 * Publishes a task from the main screen through the platform picker and the form, checking what is
 * stored and what is refused. openForm goes from the main window's publish entry through
 * ReleaseFirstActivity's QQ choice to ReleaseActivity; fill types all five fields, and publish
 * presses the button, confirms the dialog and idles the main looper. A successful publish saves a
 * Task row and a negative Money row for the whole spend, while form errors, a missing login and a
 * short balance each leave the tables as they were.
 */
package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import cn.bmob.server.BmobServer;

import com.google.gson.JsonObject;
import com.ixleren.zan.my.LoginActivity;
import com.ixleren.zan.release.ReleaseActivity;
import com.ixleren.zan.release.ReleaseFirstActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a task, its form checks and the balance check. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
	BmobServer server;
	JsonObject user;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		user = TestSupport.seedUser(server, "pub1", "secret1");
		main = TestSupport.launchMain();
		// Waiting for the list to load means the main window's entries are in place before a test
		// taps them.
		TestSupport.waitUntil("the task list", () -> main.adapter.getCount() > 0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Channel "发布任务", then the QQ platform: the form it opens. */
	ReleaseActivity openForm() {
		TestSupport.click(main.getWindow().getDecorView(), "发布任务");
		Activity picker = TestSupport.next(main, ReleaseFirstActivity.class);
		picker.findViewById(R.id.ivQq).performClick();
		// Choosing a platform closes the picker as it opens the form.
		assertTrue(picker.isFinishing());
		return TestSupport.next(picker, ReleaseActivity.class);
	}

	static void fill(Activity form, String price, String num) {
		TestSupport.type(form, R.id.releaseTitle, "加QQ好友");
		TestSupport.type(form, R.id.releasePoint, "12345");
		TestSupport.type(form, R.id.releaseDetail, "加好友后截图");
		TestSupport.type(form, R.id.releasePrice, price);
		TestSupport.type(form, R.id.releaseNum, num);
	}

	/** The publish button, then "确定" in the confirm dialog. */
	static void publish(Activity form) {
		form.findViewById(R.id.release_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted after the confirm button before callers check toasts or
		// tables.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void publishRecordsTheSpendingAndSavesTheTask() throws Exception {
		// The balance is 300 + 150 = 450 cents, exactly the 1.5 × 3 yuan the form below spends.
		TestSupport.seedMoney(server, user, 300);
		TestSupport.seedMoney(server, user, 150);
		TestSupport.signIn(main, "pub1", "secret1");
		ReleaseActivity form = openForm();
		fill(form, "1.5", "3");
		publish(form);
		TestSupport.waitUntil("the task", () -> server.table("Task").size() == 1);
		TestSupport.waitUntil("the screen closing", form::isFinishing);
		JsonObject task = server.table("Task").get(0);
		assertEquals("加QQ好友", task.get("title").getAsString());
		assertEquals("12345", task.get("point").getAsString());
		// 1.5 yuan is stored as 150 cents.
		assertEquals(150, task.get("price").getAsInt());
		assertEquals(3, task.get("num").getAsInt());
		assertEquals(0, task.get("nowNum").getAsInt());
		assertEquals(2, task.get("state").getAsInt());
		assertEquals(1, task.get("showState").getAsInt());
		assertEquals(user.get("objectId"), task.getAsJsonObject("author").get("objectId"));
		// Index 2, after the two seeded rows: 150 × 3 = 450 cents spent, stored as -450.
		TestSupport.assertMoney(server.table("Money").get(2), user, -450, "发布任务");
		assertEquals("chengong!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void formChecksAndBalanceCheckStopThePublish() throws Exception {
		ReleaseActivity form = openForm();
		fill(form, "1", "2");
		// Not signed in: the button alone brings the login prompt and starts LoginActivity.
		form.findViewById(R.id.release_button).performClick();
		assertEquals("请先登录!!", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		JsonObject other = TestSupport.seedUser(server, "rich1", "secret1");
		// rich1's 10000 cents must not count toward pub1's balance of 100 + 99 = 199.
		TestSupport.seedMoney(server, other, 10000);
		TestSupport.seedMoney(server, user, 100);
		TestSupport.seedMoney(server, user, 99);
		TestSupport.signIn(main, "pub1", "secret1");
		// Each case is price, count and the toast expected: an empty price, a price under 0.1
		// yuan, an empty count.
		String[][] cases = {{"", "2", "价格填写有误!!"}, {"0.09", "2", "价格不能低于0.1元!!"},
				{"1", "", "数量填写有误!!"}};
		for (String[] c : cases) {
			// The same form is reused; fill retypes every field, so each case changes only the
			// price or the count.
			fill(form, c[0], c[1]);
			publish(form);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		fill(form, "1", "2");
		// 1 yuan × 2 needs 200 cents against 199, one short.
		publish(form);
		TestSupport.waitToast("余额不足!!");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, server.table("Task").size());
		// Still only the three seeded rows, so no spend was recorded.
		assertEquals(3, server.table("Money").size());
		assertFalse(form.isFinishing());
	}
}
