package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.server.BmobServer;

import com.google.gson.JsonObject;
import com.ixleren.zan.my.LoginActivity;
import com.ixleren.zan.release.ReleaseActivity;
import com.ixleren.zan.release.ReleaseFirstActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: publishing a task, its form checks and the balance check. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
	BmobServer server;
	JsonObject user;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		user = TestSupport.seedUser(server, "pub1", "secret1");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.waitUntil("the task list", () -> main.adapter.getCount() > 0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Clicks the first clickable view holding the TextView with that text. */
	static void clickText(View root, String text) {
		View v = find(root, text);
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	void money(JsonObject author, int amount) {
		JsonObject m = new JsonObject();
		m.add("author", TestSupport.pointer("_User", author));
		m.addProperty("moneyNum", amount);
		server.insert("Money", m);
	}

	/** Channel "发布任务", then the QQ platform: the form it opens. */
	ReleaseActivity openForm() {
		clickText(main.getWindow().getDecorView(), "发布任务");
		Intent first = shadowOf(main).getNextStartedActivity();
		Activity picker = Robolectric.buildActivity(ReleaseFirstActivity.class, first).setup().get();
		picker.findViewById(R.id.ivQq).performClick();
		assertTrue(picker.isFinishing());
		Intent form = shadowOf(picker).getNextStartedActivity();
		return Robolectric.buildActivity(ReleaseActivity.class, form).setup().get();
	}

	static void fill(Activity form, String price, String num) {
		((EditText) form.findViewById(R.id.releaseTitle)).setText("加QQ好友");
		((EditText) form.findViewById(R.id.releasePoint)).setText("12345");
		((EditText) form.findViewById(R.id.releaseDetail)).setText("加好友后截图");
		((EditText) form.findViewById(R.id.releasePrice)).setText(price);
		((EditText) form.findViewById(R.id.releaseNum)).setText(num);
	}

	/** The publish button, then "确定" in the confirm dialog. */
	static void publish(Activity form) {
		form.findViewById(R.id.release_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void publishRecordsTheSpendingAndSavesTheTask() throws Exception {
		money(user, 300);
		money(user, 150);
		TestSupport.signIn(main, "pub1", "secret1");
		ReleaseActivity form = openForm();
		fill(form, "1.5", "3");
		publish(form);
		TestSupport.waitUntil("the task", () -> server.table("Task").size() == 1);
		TestSupport.waitUntil("the screen closing", form::isFinishing);
		JsonObject task = server.table("Task").get(0);
		assertEquals("加QQ好友", task.get("title").getAsString());
		assertEquals("12345", task.get("point").getAsString());
		assertEquals(150, task.get("price").getAsInt());
		assertEquals(3, task.get("num").getAsInt());
		assertEquals(0, task.get("nowNum").getAsInt());
		assertEquals(2, task.get("state").getAsInt());
		assertEquals(1, task.get("showState").getAsInt());
		assertEquals(user.get("objectId"), task.getAsJsonObject("author").get("objectId"));
		JsonObject spent = server.table("Money").get(2);
		assertEquals(-450, spent.get("moneyNum").getAsInt());
		assertEquals("发布任务", spent.get("detail").getAsString());
		assertEquals(user.get("objectId"), spent.getAsJsonObject("author").get("objectId"));
		assertEquals("chengong!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void formChecksAndBalanceCheckStopThePublish() throws Exception {
		ReleaseActivity form = openForm();
		fill(form, "1", "2");
		form.findViewById(R.id.release_button).performClick();
		assertEquals("请先登录!!", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		JsonObject other = TestSupport.seedUser(server, "rich1", "secret1");
		money(other, 10000);
		money(user, 100);
		money(user, 99);
		TestSupport.signIn(main, "pub1", "secret1");
		String[][] cases = {{"", "2", "价格填写有误!!"}, {"0.09", "2", "价格不能低于0.1元!!"},
				{"1", "", "数量填写有误!!"}};
		for (String[] c : cases) {
			fill(form, c[0], c[1]);
			publish(form);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		fill(form, "1", "2");
		publish(form);
		TestSupport.waitUntil("the balance check", () -> "余额不足!!".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, server.table("Task").size());
		assertEquals(3, server.table("Money").size());
		assertFalse(form.isFinishing());
	}
}
