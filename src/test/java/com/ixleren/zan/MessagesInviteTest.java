/*
 * Drives the message and invitation screens against the fake server, always signed in as alice1.
 * The server's first user acts as the system sender of every seeded message. The tests open
 * screens from the main activity through TestSupport, then check the shown text and toasts
 * together with the live Msgs, Money and _User rows. Messages carry money in hundredths, so 150
 * shows as 1.5元 and 20 shows as 0.2元.
 */
package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import cn.bmob.server.BmobServer;

import com.google.gson.JsonObject;
import com.ixleren.zan.my.MyActivity;
import com.ixleren.zan.my.MyMsgActivity;
import com.ixleren.zan.my.MyMsgItmeActivity;
import com.ixleren.zan.my.MySonMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Messages with money to claim, and invitations with their rewards. */
@RunWith(RobolectricTestRunner.class)
public class MessagesInviteTest {
	BmobServer server;
	JsonObject user;
	JsonObject admin;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// The server's own first user serves as the sender of seeded messages and as the expected
		// "from" of any reward message.
		admin = server.table("_User").get(0);
		user = TestSupport.seedUser(server, "alice1", "secret1");
		main = TestSupport.launchMain();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	JsonObject seedMsg(JsonObject to, int money, boolean toAll, String body) {
		return TestSupport.seedMsg(server, admin, to, money, toAll, body);
	}

	/**
	 * Setting fatherNumString to an inviter's username marks this user as that person's invitee.
	 */
	JsonObject seedSon(String name, String father) {
		JsonObject son = TestSupport.seedUser(server, name, "secret1");
		if (father != null) {
			son.addProperty("fatherNumString", father);
		}
		return son;
	}

	/** The invite screen, reached from my center, with the invitee count shown. */
	MySonMainActivity openInvite(String count) throws Exception {
		TestSupport.signIn(main, "alice1", "secret1");
		TestSupport.click(main.getWindow().getDecorView(), "个人中心");
		MyActivity my = TestSupport.next(main, MyActivity.class);
		final MySonMainActivity son = TestSupport.open(my, R.id.son, MySonMainActivity.class);
		TestSupport.waitUntil("the invitee count", () -> TestSupport.text(son, R.id.sonNum).equals(count));
		return son;
	}

	void setInviter(MySonMainActivity son, String name) {
		TestSupport.type(son, R.id.editText, name);
		son.findViewById(R.id.button3).performClick();
	}

	@Test
	public void messageListDetailAndClaim() throws Exception {
		// Only messages addressed to the user are listed, so the one sent to admin must not
		// appear.
		JsonObject msg = seedMsg(user, 150, false, "欢迎");
		seedMsg(admin, 90, false, "别人的");
		TestSupport.signIn(main, "alice1", "secret1");
		TestSupport.click(main.getWindow().getDecorView(), "我的消息");
		MyMsgActivity list = TestSupport.next(main, MyMsgActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.mainSmoothListView);
		TestSupport.waitUntil("the message", () -> TestSupport.screenText(lv).contains("(点击获取)欢迎"));
		String screen = TestSupport.screenText(lv);
		assertTrue(screen, screen.contains("系统金币 +1.5元"));
		assertFalse(screen, screen.contains("别人的"));
		TestSupport.tapShownRow(lv, "欢迎");
		final MyMsgItmeActivity item = TestSupport.next(list, MyMsgItmeActivity.class);
		assertEquals("欢迎", TestSupport.text(item, R.id.tv_detail));
		assertEquals("系统消息", TestSupport.text(item, R.id.tv_author));
		assertEquals("1.5元", TestSupport.text(item, R.id.tv_price));
		// Claiming hides the button, sets msgState to 2, marks the message read (isRead 0) and
		// adds a Money row of 150 for the user.
		item.findViewById(R.id.button).performClick();
		TestSupport.waitToast("提取成功!!");
		assertEquals(View.GONE, item.findViewById(R.id.button).getVisibility());
		assertEquals(2, msg.get("msgState").getAsInt());
		assertEquals(0, msg.get("isRead").getAsInt());
		TestSupport.assertMoney(server.table("Money").get(0), user, 150, "消息提取");
		// Pulled down with the server gone, the list stops refreshing.
		server.stop();
		// With the server stopped, the pull starts a refresh whose label appears at once, and it
		// is removed when the request fails.
		TestSupport.pull(lv, 50, 0, 100, 120, 140, 500, 500);
		assertTrue(TestSupport.find(lv, "正在刷新...") != null);
		TestSupport.waitUntil("the refresh to stop", () -> TestSupport.find(lv, "正在刷新...") == null);
	}

	@Test
	public void inviteShowsCountsAndSetsInviterWithRewards() throws Exception {
		JsonObject bob = seedSon("bob123", null);
		seedSon("son001", "alice1");
		seedSon("son002", "alice1");
		// Only the message marked for all counts toward the reward sum: 20 becomes 0.2元, and the
		// 30 one is left out.
		seedMsg(user, 20, true, "邀请奖励");
		seedMsg(user, 30, false, "其他");
		final MySonMainActivity son = openInvite("2人");
		TestSupport.waitUntil("the reward sum", () -> TestSupport.text(son, R.id.money).equals("0.2元"));
		setInviter(son, "bob123");
		// Setting an inviter adds two messages, raising the table from 2 rows to 4; their order is
		// not fixed, so they are told apart by amount.
		TestSupport.waitUntil("the rewards", () -> server.table("Msgs").size() == 4);
		assertEquals("成功，请到邮箱领取奖励!", ShadowToast.getTextOfLatestToast());
		assertEquals("您的邀请人：bob123", TestSupport.text(son, R.id.textView8));
		assertEquals(View.GONE, son.findViewById(R.id.button3).getVisibility());
		assertEquals("bob123", user.get("fatherNumString").getAsString());
		List<JsonObject> msgs = server.table("Msgs");
		JsonObject mine = msgs.get(2).get("money").getAsInt() == 30 ? msgs.get(2) : msgs.get(3);
		JsonObject his = mine == msgs.get(2) ? msgs.get(3) : msgs.get(2);
		assertEquals(user.get("objectId"), mine.getAsJsonObject("to").get("objectId"));
		assertEquals(admin.get("objectId"), mine.getAsJsonObject("from").get("objectId"));
		// Alice's reward, worth 30, comes from admin with msgState 1; bob's, worth 20, is marked
		// for all.
		assertEquals(1, mine.get("msgState").getAsInt());
		assertEquals(20, his.get("money").getAsInt());
		assertEquals(bob.get("objectId"), his.getAsJsonObject("to").get("objectId"));
		assertTrue(his.get("isToAll").getAsBoolean());
	}

	@Test
	public void inviterChecks() throws Exception {
		seedSon("son001", "alice1");
		MySonMainActivity son = openInvite("1人");
		// Entering one's own name and entering "bob12" are both rejected before any server reply,
		// since their toasts are read at once.
		setInviter(son, "alice1");
		assertEquals("不能是自己!", ShadowToast.getTextOfLatestToast());
		setInviter(son, "bob12");
		assertEquals("填错了吧!", ShadowToast.getTextOfLatestToast());
		// son001 already names alice1 as inviter, so the server lookup refuses him; an unknown
		// name gives the same toast as "bob12".
		setInviter(son, "son001");
		TestSupport.waitToast("不能是邀请过自己的人!");
		setInviter(son, "nobody1");
		TestSupport.waitToast("填错了吧!");
		// After every refusal no inviter is stored, the button stays visible and no messages are
		// created.
		assertFalse(user.has("fatherNumString"));
		assertEquals(View.VISIBLE, son.findViewById(R.id.button3).getVisibility());
		assertEquals(0, server.table("Msgs").size());
	}
}
