/*
 * Drives the personal center, money center, recharge and withdraw screens under Robolectric
 * against a local BmobServer, checking screen text, toasts and the Money rows the app writes.
 * setUp seeds one user with a WeChat number and two Money rows of 1000 and 200 cents, launches
 * MainActivity and signs in, so every test starts from a balance of 12.0元. The helpers chain
 * screens: openMyCenter taps an entry on MainActivity and waits for the balance, and withdraw goes
 * on through the money center to a channel's withdraw screen with an amount typed in. tearDown
 * stops the server after each test.
 */
package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.bmob.server.BmobServer;

import com.google.gson.JsonObject;
import com.ixleren.out.manager.ImageManager;
import com.ixleren.zan.my.MyActivity;
import com.ixleren.zan.my.MyMoneyActivity;
import com.ixleren.zan.my.RmbInActivity;
import com.ixleren.zan.my.RmbOutActivity;
import com.ixleren.zan.set.EditActivity;
import com.ixleren.zan.set.MyEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My center, the money center, withdraw and recharge. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {
	BmobServer server;
	JsonObject user;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		user = TestSupport.seedUser(server, "alice1", "secret1");
		user.addProperty("weChatNum", "wx12345");
		// The older creation time keeps this 1000-cent record out of today's takings, so the
		// center shows 2.0元 for today but 12.0元 in total.
		TestSupport.seedMoney(server, user, 1000).addProperty("createdAt", "2020-01-01 10:00:00");
		TestSupport.seedMoney(server, user, 200);
		main = TestSupport.launchMain();
		TestSupport.signIn(main, "alice1", "secret1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens my center with the entry view and waits for the balance shown. */
	MyActivity openMyCenter(View entry, String balance) throws Exception {
		entry.performClick();
		final MyActivity my = TestSupport.next(main, MyActivity.class);
		// The balance comes back from the server asynchronously, so the text is polled until it
		// matches instead of being read once.
		TestSupport.waitUntil("the balance", () -> TestSupport.text(my, R.id.money).equals(balance));
		return my;
	}

	MyActivity openMyCenter() throws Exception {
		// The default entry is the clickable view labelled 个人中心 on the main window, expecting the
		// 1000 + 200 cents from setUp shown as 12.0元.
		return openMyCenter(TestSupport.clickable(main.getWindow().getDecorView(), "个人中心"), "12.0元");
	}

	/** Withdraw screen of a channel reached from the money center, the amount typed in. */
	RmbOutActivity withdraw(int channel, String amount) throws Exception {
		// Each call opens a fresh personal center from main, so loop iterations share no money
		// center or withdraw screen.
		MyMoneyActivity money = TestSupport.open(openMyCenter(), R.id.moneyRl, MyMoneyActivity.class);
		RmbOutActivity out = TestSupport.open(money, channel, RmbOutActivity.class);
		TestSupport.type(out, R.id.moneyNum, amount);
		return out;
	}

	@Test
	public void myCenterShowsBalanceTodayAndOpensSettings() throws Exception {
		// Clearing the avatar URL on the signed-in user makes the center take its no-avatar
		// branch, which is checked below.
		BaseApplication.currentUser.setHeadPicUrl(null);
		MyActivity my = openMyCenter();
		TestSupport.waitUntil("today", () -> TestSupport.text(my, R.id.today).equals("2.0元"));
		assertEquals("12.0元", TestSupport.text(my, R.id.total));
		assertEquals("alice1", TestSupport.text(my, R.id.nick));
		// With no avatar stored, the launcher icon is shown in the circle.
		ImageView launcher = new ImageView(my);
		// The launcher icon goes through the same circle-loading call into a throwaway view, so
		// the pixel comparison matches what the screen draws when no avatar is stored.
		new ImageManager(my).loadCircleResImage(R.mipmap.ic_launcher, launcher);
		ImageView head = my.findViewById(R.id.circleHead);
		assertTrue(((BitmapDrawable) launcher.getDrawable()).getBitmap().sameAs(((BitmapDrawable) head.getDrawable()).getBitmap()));
		my.rightImage.performClick();
		TestSupport.next(my, MyEditActivity.class);
	}

	@Test
	public void withdrawSavesMoneyRecordAndRechargeOpens() throws Exception {
		MyMoneyActivity money = TestSupport.open(openMyCenter(), R.id.moneyRl, MyMoneyActivity.class);
		assertEquals("12.0元", TestSupport.text(money, R.id.money));
		TestSupport.open(money, R.id.addmoney, RmbInActivity.class);
		RmbOutActivity out = TestSupport.open(money, R.id.rl_rmb1, RmbOutActivity.class);
		assertEquals("wx12345", TestSupport.text(out, R.id.moneyName));
		TestSupport.type(out, R.id.moneyNum, "5");
		// 5 yuan plus 3% is 5.15, plus the 0.30 charged up to 10 yuan, giving 5.45; the tip text
		// is passed as the failure message.
		assertTrue(TestSupport.text(out, R.id.tip), TestSupport.text(out, R.id.tip).contains("提现5元将需要余额5.45元"));
		out.findViewById(R.id.button).performClick();
		// The screen finishing is the signal that the Money row has been saved; reading the table
		// earlier could show only the two seeded rows.
		TestSupport.waitUntil("the withdraw", out::isFinishing);
		assertEquals("提现成功，等待审核！！", ShadowToast.getTextOfLatestToast());
		List<JsonObject> rows = server.table("Money");
		// The newest row holds the whole cost, 545 cents, as a negative amount, not the 500
		// requested.
		TestSupport.assertMoney(rows.get(rows.size() - 1), user, -545, "微信提现-5");
	}

	@Test
	public void withdrawMinimumsFeeAccountAndBalance() throws Exception {
		// Each pair is one below a channel's minimum and the refusal toast expected: 4 for the
		// three 5-yuan channels and 9 for the 10-yuan phone channel, matched to channels by index.
		String[][] minimums = {{"4", "微信5元起提"}, {"4", "QQ5元起提"}, {"4", "支付宝5元起提"}, {"9", "话费10元起提"}};
		int[] channels = {R.id.rl_rmb1, R.id.rl_rmb2, R.id.rl_rmb3, R.id.rl_rmb4};
		for (int i = 0; i < 4; i++) {
			RmbOutActivity out = withdraw(channels[i], minimums[i][0]);
			out.findViewById(R.id.button).performClick();
			assertEquals(minimums[i][1], ShadowToast.getTextOfLatestToast());
		}
		// The fee: 3%, plus 30 cents up to 10 yuan.
		RmbOutActivity out = withdraw(R.id.rl_rmb1, "10");
		// 10 yuan is still inside the 0.30 range: 10.30 + 0.30 = 10.60.
		assertTrue(TestSupport.text(out, R.id.tip).contains("需要余额10.6元"));
		TestSupport.type(out, R.id.moneyNum, "11");
		// Above 10 yuan only the 3% applies: 11 × 1.03 = 11.33.
		assertTrue(TestSupport.text(out, R.id.tip).contains("需要余额11.33元"));
		out.findViewById(R.id.button).performClick();
		TestSupport.waitUntil("the withdraw", out::isFinishing);
		List<JsonObject> rows = server.table("Money");
		assertEquals(-1133, rows.get(rows.size() - 1).get("moneyNum").getAsInt());
		// Balance now 0.67 yuan: the money center refuses, the withdraw screen hides its button.
		MyActivity my = openMyCenter(main.findViewById(R.id.top_right_img), "0.67元");
		MyMoneyActivity money = TestSupport.open(my, R.id.moneyRl, MyMoneyActivity.class);
		// With 0.67 yuan left, the money center refuses the QQ channel itself and starts no
		// withdraw screen.
		money.findViewById(R.id.rl_rmb2).performClick();
		assertEquals("余额不足!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(money).getNextStartedActivity());
		// The money extra is in cents: with 600, typing 6 needs 6.18 + 0.30 = 6.48 yuan, more than
		// the 6.00 held, so the tip warns and the button is hidden.
		Intent intent = new Intent(money, RmbOutActivity.class).putExtra("money", 600).putExtra("state", 2);
		out = Robolectric.buildActivity(RmbOutActivity.class, intent).setup().get();
		TestSupport.type(out, R.id.moneyNum, "6");
		assertTrue(TestSupport.text(out, R.id.tip).contains("余额不足,无法提现！"));
		assertEquals(View.GONE, out.findViewById(R.id.button).getVisibility());
		// No QQ number set: the account is asked for, nothing is saved.
		intent.putExtra("money", 1000);
		out = Robolectric.buildActivity(RmbOutActivity.class, intent).setup().get();
		TestSupport.type(out, R.id.moneyNum, "5");
		out.findViewById(R.id.button).performClick();
		assertEquals("请先设置号码!", ShadowToast.getTextOfLatestToast());
		Intent edit = shadowOf(out).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
		// The key extra tells EditActivity which account number to edit.
		assertEquals(1, edit.getIntExtra("key", -1));
		// The withdraw screen stays open so the user can come back after setting the number.
		assertFalse(out.isFinishing());
		assertEquals(rows.size(), server.table("Money").size());
	}

}
