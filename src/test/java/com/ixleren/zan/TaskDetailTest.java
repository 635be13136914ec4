/*
 * Exercises ReceiveItmeActivity, the task detail, for the tasker and for the author, and the
 * author's DoingTaskListActivity progress list. openFromList launches MainActivity, signs in, taps
 * the row with the given title and returns the started intent; each test builds the detail from
 * that intent, polls the button text while the app talks to the server, and checks the Task,
 * DoingTask and Msgs rows. The tasker side covers accepting, leaving, finishing, being sent back,
 * complaining and confirming again, plus the refusals for a full task or a duplicate. The author
 * side covers confirming or sending back each tasker's work and a task that has ended.
 */
package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.server.BmobServer;

import com.google.gson.JsonObject;
import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.my.DoingTaskListActivity;
import com.ixleren.zan.receive.ReceiveItmeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The task detail screen as tasker and as author, and the author's progress list. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {
	BmobServer server;
	JsonObject author, tasker;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		author = TestSupport.seedUser(server, "author1", "secret1");
		tasker = TestSupport.seedUser(server, "tasker1", "secret2");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Launches the main list, logs in and taps the task with that title: the detail screen's intent. */
	Intent openFromList(String user, String password, String title) throws Exception {
		// Launched here, not in setUp, so the list loads after each test has seeded its tasks.
		main = TestSupport.launchMain();
		TestSupport.waitUntil("the task list", () -> !main.tasks.isEmpty());
		TestSupport.signIn(main, user, password);
		int i = 0;
		// Linear search from position 0 by title; the title must be in the list.
		while (!title.equals(main.adapter.getItem(i).getTitle())) {
			i++;
		}
		TestSupport.tapRow(main.listView, i);
		// The tap only records the start; the caller builds the detail from this intent.
		return shadowOf(main).getNextStartedActivity();
	}

	static void waitText(Button b, String text) throws Exception {
		// contentEquals compares with the button's CharSequence text.
		TestSupport.waitUntil(text, () -> text.contentEquals(b.getText()));
	}

	static int state(JsonObject o) {
		return o.get("taskState").getAsInt();
	}

	@Test
	public void taskerAcceptsLeavesFinishesAndConfirmsAgain() throws Exception {
		// num 1 and nowNum 0: one place open.
		JsonObject task = TestSupport.seedTask(server, author, "关注公众号", Task.STATE_WECHAT, 100, 1, 0, 1);
		ActivityController<ReceiveItmeActivity> c = Robolectric.buildActivity(ReceiveItmeActivity.class,
				openFromList("tasker1", "secret2", "关注公众号")).setup();
		ReceiveItmeActivity a = c.get();
		Button b = a.findViewById(R.id.button);
		waitText(b, "接受任务");
		b.performClick();
		waitText(b, "请先去完成任务");
		assertEquals("接受任务成功.关注公众号", ShadowToast.getTextOfLatestToast());
		// Accepting raises nowNum from 0 to 1.
		assertEquals(1, task.get("nowNum").getAsInt());
		JsonObject doing = server.table("DoingTask").get(0);
		assertEquals(DoingTask.TASKSTATE_JIESHOU, state(doing));
		assertEquals(tasker.get("objectId"), doing.getAsJsonObject("tasker").get("objectId"));
		assertEquals(author.get("objectId"), doing.getAsJsonObject("author").get("objectId"));
		assertEquals(task.get("objectId"), doing.getAsJsonObject("task").get("objectId"));

		// Pausing after acceptance, as when the tasker leaves to do the task, is expected to move
		// the DoingTask to state 3, which the resumed screen shows as the finish button.
		c.pause();
		TestSupport.waitUntil("state 3", () -> state(doing) == 3);
		c.resume();
		waitText(b, "完成任务");
		b.performClick();
		waitText(b, "等待对方确认");
		assertEquals(4, state(doing));

		// Set on the server row as the author sending the work back; the pause and resume make the
		// screen load it.
		doing.addProperty("taskState", DoingTask.TASKSTATE_QUERENWEIWANCHENG);
		c.pause().resume();
		waitText(b, "完成任务(请完成后再次确认)\n（对方表示您未按要求完成任务）");
		TextView service = a.findViewById(R.id.toushu);
		assertEquals("若对方恶意操作，请点！", service.getText().toString());
		// The complaint link sets state 6 and the button then waits for customer service; tapping
		// the button again resubmits the work, back to state 4.
		service.performClick();
		assertEquals("等待客服处理", b.getText().toString());
		assertEquals(6, state(doing));
		b.performClick();
		waitText(b, "等待对方确认");
		assertEquals(4, state(doing));

		// The top-right image shows a toast and opens a popup window.
		a.findViewById(R.id.top_right_img).performClick();
		assertEquals("222", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(a.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void acceptRollsBackAFullTaskAndRefusesADuplicate() throws Exception {
		// num 1 and nowNum 1: the task is already full.
		JsonObject task = TestSupport.seedTask(server, author, "加QQ好友", Task.STATE_QQ, 100, 1, 1, 1);
		ReceiveItmeActivity a = Robolectric.buildActivity(ReceiveItmeActivity.class,
				openFromList("tasker1", "secret2", "加QQ好友")).setup().get();
		Button b = a.findViewById(R.id.button);
		waitText(b, "接受任务");
		b.performClick();
		TestSupport.waitToast("任务已经没有了");
		// The wait covers nowNum settling back at 1 after the refused accept, and no DoingTask is
		// left.
		TestSupport.waitUntil("the rollback", () -> task.get("nowNum").getAsInt() == 1);
		assertTrue(server.table("DoingTask").isEmpty());

		// Accepted meanwhile from another device.
		TestSupport.seedDoingTask(server, tasker, task, DoingTask.TASKSTATE_JIESHOU);
		b.performClick();
		TestSupport.waitToast("已经接受过次任务了");
		// A duplicate leaves nowNum and the DoingTask table as they were.
		assertEquals(1, task.get("nowNum").getAsInt());
		assertEquals(1, server.table("DoingTask").size());
	}

	@Test
	public void authorSeesProgressAndConfirmsOrSendsBack() throws Exception {
		// Price 250, num 2, nowNum 2, with both taskers' DoingTasks seeded as first-finished.
		JsonObject task = TestSupport.seedTask(server, author, "关注公众号", Task.STATE_WECHAT, 250, 2, 2, 1);
		JsonObject other = TestSupport.seedUser(server, "tasker2", "secret3");
		JsonObject done = TestSupport.seedDoingTask(server, tasker, task, DoingTask.TASKSTATE_FIRSTWANCHEN);
		JsonObject notDone = TestSupport.seedDoingTask(server, other, task, DoingTask.TASKSTATE_FIRSTWANCHEN);
		Intent detail = openFromList("author1", "secret1", "关注公众号");
		ReceiveItmeActivity a = Robolectric.buildActivity(ReceiveItmeActivity.class, detail).setup().get();
		Button b = a.findViewById(R.id.button);
		// For the author the button opens the progress list instead of accepting, and its text is
		// there without a wait.
		assertEquals("查看任务进度", b.getText().toString());
		b.performClick();
		DoingTaskListActivity progress = TestSupport.next(a, DoingTaskListActivity.class);
		View root = progress.getWindow().getDecorView();
		TestSupport.waitUntil("the progress list", () -> TestSupport.screenText(root).contains("接受者:tasker2"));
		assertTrue(TestSupport.screenText(root).contains("接受者:tasker1\n状态:待确认"));

		answer(progress, "tasker1", AlertDialog.BUTTON_POSITIVE);
		// Confirming pays the task price: one Msgs row of 250 from author to tasker, with msgState
		// 1.
		TestSupport.waitUntil("the payment", () -> server.table("Msgs").size() == 1);
		assertEquals(DoingTask.TASKSTATE_WANCHEN, state(done));
		JsonObject msg = server.table("Msgs").get(0);
		assertEquals(250, msg.get("money").getAsInt());
		assertEquals(1, msg.get("msgState").getAsInt());
		assertEquals(author.get("objectId"), msg.getAsJsonObject("from").get("objectId"));
		assertEquals(tasker.get("objectId"), msg.getAsJsonObject("to").get("objectId"));
		TestSupport.waitUntil("the refresh", () -> TestSupport.screenText(root).contains("状态:已完成"));

		// Sending back moves the DoingTask to QUERENWEIWANCHENG and pays nothing, so Msgs keeps
		// its one row.
		answer(progress, "tasker2", AlertDialog.BUTTON_NEGATIVE);
		TestSupport.waitUntil("state 6", () -> state(notDone) == DoingTask.TASKSTATE_QUERENWEIWANCHENG);
		assertEquals(1, server.table("Msgs").size());

		// The Task extra is changed to showState 3 and put back, then a fresh detail is built from
		// the same intent.
		Task ended = (Task) detail.getSerializableExtra("task");
		ended.setShowState(3);
		detail.putExtra("task", ended);
		b = Robolectric.buildActivity(ReceiveItmeActivity.class, detail).setup().get().findViewById(R.id.button);
		assertEquals("任务已结束", b.getText().toString());
		assertFalse(b.isEnabled());
	}

	/** Taps the tasker's row in the progress list and presses a dialog button. */
	static void answer(DoingTaskListActivity progress, String name, int button) throws Exception {
		ListView list = progress.findViewById(R.id.mainSmoothListView);
		int p = 0;
		// Positions whose item is not a DoingTask, such as headers, are skipped; the name must be
		// in the list.
		while (!(list.getItemAtPosition(p) instanceof DoingTask)
				|| !name.equals(((DoingTask) list.getItemAtPosition(p)).getTasker().getUsername())) {
			p++;
		}
		// getChildAt takes an index among visible children, so the adapter position is offset by
		// the first visible one.
		list.performItemClick(list.getChildAt(p - list.getFirstVisiblePosition()), p, list.getItemIdAtPosition(p));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(name + " 已完成任务了吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
	}
}
