/*
 * Covers the profile editors reached from the settings screen, avatar, nickname, sex, signature
 * and contact numbers, and their input checks. Each editor saves on the signed-in user's server
 * row seeded in setUp, and save waits for the editor to finish before reading the field back from
 * that row. The first test walks the settings screen end to end and checks what it shows
 * afterwards; the other two build editors directly and try lengths just inside and just outside
 * the accepted ranges, made with digits.
 */
package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import cn.bmob.server.BmobServer;

import com.google.gson.JsonObject;
import com.ixleren.zan.my.MyActivity;
import com.ixleren.zan.set.EditActivity;
import com.ixleren.zan.set.EditHeadActivity;
import com.ixleren.zan.set.EditNickActivity;
import com.ixleren.zan.set.EditSexActivity;
import com.ixleren.zan.set.EditSignatureActivity;
import com.ixleren.zan.set.MyEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Profile edits, each saved on the user's row and shown back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	BmobServer server;
	JsonObject user;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		user = TestSupport.seedUser(server, "alice1", "secret1");
		main = TestSupport.launchMain();
		TestSupport.signIn(main, "alice1", "secret1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void profileEditsSavedAndShownBack() throws Exception {
		TestSupport.click(main.getWindow().getDecorView(), "个人中心");
		MyActivity my = TestSupport.next(main, MyActivity.class);
		my.findViewById(R.id.top_right_img).performClick();
		Intent intent = shadowOf(my).getNextStartedActivity();
		// Built through a controller from the started intent, so the screen can be paused and
		// resumed later to reload the saved values.
		ActivityController<MyEditActivity> settings = Robolectric.buildActivity(MyEditActivity.class, intent).setup();
		MyEditActivity edit = settings.get();

		EditHeadActivity head = TestSupport.open(edit, R.id.head, EditHeadActivity.class);
		GridView grid = head.findViewById(R.id.gv);
		// getView builds the cell at position 3, and clicking it picks that avatar, stored as "3".
		grid.getAdapter().getView(3, null, grid).performClick();
		save(head, "headPicUrl", "3");
		// Saved again without a pick, the stored avatar stays.
		save(TestSupport.open(edit, R.id.head, EditHeadActivity.class), "headPicUrl", "3");

		EditNickActivity nick = TestSupport.open(edit, R.id.nick, EditNickActivity.class);
		TestSupport.type(nick, R.id.edit_nick, "小明");
		save(nick, "nick", "小明");

		EditSexActivity sex = TestSupport.open(edit, R.id.sex, EditSexActivity.class);
		sex.findViewById(R.id.textViewWoman).performClick();
		TestSupport.waitUntil("sex", () -> sex.isFinishing());
		assertEquals(1, user.get("sex").getAsInt());

		EditSignatureActivity sign = TestSupport.open(edit, R.id.sing, EditSignatureActivity.class);
		TestSupport.type(sign, R.id.textView, "天天向上");
		save(sign, "signature", "天天向上");

		EditActivity wechat = TestSupport.open(edit, R.id.wechat, EditActivity.class);
		TestSupport.type(wechat, R.id.edit, "wx123456");
		TestSupport.type(wechat, R.id.edit1, "wx123456");
		save(wechat, "weChatNum", "wx123456");

		// Pausing and resuming make the settings screen show the saved values before its text is
		// read.
		settings.pause().resume();
		String screen = TestSupport.screenText(edit.getWindow().getDecorView());
		// 女 is how sex 1 is shown.
		for (String shown : new String[] {"小明", "天天向上", "女", "wx123456"}) {
			assertTrue(screen, screen.contains(shown));
		}
		// Once a WeChat number is set, its row refuses to open the editor again.
		edit.findViewById(R.id.wechat).performClick();
		assertEquals("此项不可修改！！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactNumberLengthRules() throws Exception {
		// {type, length accepted, lengths refused}: WeChat and Alipay 6-19, QQ 5-14, phone 11.
		int[][] cases = {{0, 19, 5, 20}, {1, 5, 4, 15}, {2, 11, 10, 12}, {3, 6, 5, 20}};
		// Indexed by the type in cases: the user field each type saves to.
		String[] fields = {"weChatNum", "qqNum", "mobilePhoneNumber", "aliPayNum"};
		for (int[] c : cases) {
			String ok = digits(c[1]);
			// The same number goes in both boxes, at the accepted length.
			assertEquals("号码设置成功!!", contact(c[0], ok, ok));
			for (int i = 2; i < c.length; i++) {
				assertEquals("输入有误!!", contact(c[0], digits(c[i]), digits(c[i])));
			}
			// The refused tries left the accepted number stored.
			assertEquals(ok, user.get(fields[c[0]]).getAsString());
		}
		// Both lengths suit QQ but the two entries differ, so it is refused and the 5-digit QQ
		// number stays.
		assertEquals("输入有误!!", contact(1, "123456", "123457"));
		assertEquals(digits(5), user.get("qqNum").getAsString());
	}

	@Test
	public void nickAndSignatureLengthChecks() throws Exception {
		// An empty nickname and one of 16 characters are refused; 15 is accepted below.
		for (String refused : new String[] {"", digits(16)}) {
			EditNickActivity nick = Robolectric.buildActivity(EditNickActivity.class).setup().get();
			TestSupport.type(nick, R.id.edit_nick, refused);
			nick.findViewById(R.id.top_right_text).performClick();
			assertEquals("字数不符合要求!!", ShadowToast.getTextOfLatestToast());
		}
		EditNickActivity nick = Robolectric.buildActivity(EditNickActivity.class).setup().get();
		TestSupport.type(nick, R.id.edit_nick, digits(15));
		save(nick, "nick", digits(15));

		// For the signature the limit is 30: 31 is refused, 30 is saved.
		EditSignatureActivity sign = Robolectric.buildActivity(EditSignatureActivity.class).setup().get();
		TestSupport.type(sign, R.id.textView, digits(31));
		sign.findViewById(R.id.top_right_text).performClick();
		assertEquals("字数不符合要求!!", ShadowToast.getTextOfLatestToast());
		TestSupport.type(sign, R.id.textView, digits(30));
		save(sign, "signature", digits(30));
	}

	/** Taps the editor's save text and waits until the screen closes with the value stored. */
	void save(Activity editor, String field, String value) throws InterruptedException {
		editor.findViewById(R.id.top_right_text).performClick();
		TestSupport.waitUntil(field, () -> editor.isFinishing());
		// user is the row seedUser returned; the check expects it to hold what the app saved.
		assertEquals(value, user.get(field).getAsString());
	}

	/** Submits a contact number of the type and returns the toast it gives. */
	String contact(int type, String number, String retyped) throws InterruptedException {
		// key selects which number the editor sets, 0 to 3 as listed in fields.
		Intent intent = new Intent(main, EditActivity.class).putExtra("key", type);
		EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
		TestSupport.type(edit, R.id.edit1, number);
		TestSupport.type(edit, R.id.edit, retyped);
		// Cleared first so the wait sees only the toast from this click.
		ShadowToast.reset();
		edit.findViewById(R.id.top_right_text).performClick();
		TestSupport.waitUntil("toast", () -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	static String digits(int n) {
		// A prefix of a fixed 35-digit string, so n must be from 0 to 35.
		return "13800138000123456789012345678901234".substring(0, n);
	}
}
