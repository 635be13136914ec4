/*
 * Checks that offer-wall points become a Money row for the signed-in user and commission messages
 * for the user's inviters. The inviter link is the fatherNumString field, holding the inviter's
 * username. setUp launches MainActivity and waits until its list holds more than one row, with the
 * offer-wall row at position 0; tests set the AppConnect points, tap that row through openWall and
 * wait on the Msgs and Money tables. tearDown zeroes the points and stops the server.
 */
package com.ixleren.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.bmob.server.BmobServer;
import cn.waps.AppConnect;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Offer-wall points into money, and the inviters' commissions. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
	BmobServer server;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		main = TestSupport.launchMain();
		TestSupport.waitUntil("the ad row", () -> main.adapter.getCount() > 1);
	}

	@After
	public void tearDown() {
		// Reset so the points a test set are not left for the next one.
		AppConnect.getInstance(main).setPoints(0);
		server.stop();
	}

	@Test
	public void pointsBecomeMoneyAndCommissions() throws Exception {
		JsonObject grandpa = TestSupport.seedUser(server, "grandpa1", "secret1");
		JsonObject father = TestSupport.seedUser(server, "father01", "secret1");
		father.addProperty("fatherNumString", "grandpa1");
		JsonObject me = TestSupport.seedUser(server, "worker01", "secret1");
		me.addProperty("fatherNumString", "father01");
		TestSupport.signIn(main, "worker01", "secret1");
		AppConnect.getInstance(main).setPoints(1000);
		openWall();
		// Both conditions at once: one Money row, and two Msgs, one for each inviter level.
		TestSupport.waitUntil("commissions", () -> server.table("Msgs").size() == 2 && server.table("Money").size() == 1);
		assertEquals("赚钱啦!", ShadowToast.getTextOfLatestToast());
		// 1000 points become 1000 cents for worker01.
		assertMoney(me, 1000);
		List<JsonObject> msgs = server.table("Msgs");
		// Sorted by amount, highest first, so the checks don't depend on the order the messages
		// were saved in.
		msgs.sort((a, b) -> b.get("money").getAsInt() - a.get("money").getAsInt());
		// Of 1000 cents, the direct inviter gets 200 from worker01 and the next level up gets 100
		// from father01.
		assertMsg(msgs.get(0), me, father, 200, "2.0元");
		assertMsg(msgs.get(1), father, grandpa, 100, "1.0元");
	}

	@Test
	public void noMoneyForZeroPointsAndNoCommissionWithoutInviter() throws Exception {
		JsonObject me = TestSupport.seedUser(server, "worker01", "secret1");
		TestSupport.signIn(main, "worker01", "secret1");
		// Opened first with zero points; assertMoney's single-row check shows this opening wrote
		// no Money row.
		openWall();
		AppConnect.getInstance(main).setPoints(50);
		openWall();
		TestSupport.waitUntil("money", () -> server.table("Money").size() > 0);
		assertMoney(me, 50);
		// worker01 has no fatherNumString, so no commission message is sent.
		assertEquals(0, server.table("Msgs").size());
	}

	/** Taps the offer-wall row on top of the main list; the stand-in's wall closes at once. */
	void openWall() {
		TestSupport.tapRow(main.listView, 0);
	}

	void assertMoney(JsonObject author, int cents) {
		List<JsonObject> money = server.table("Money");
		assertEquals(1, money.size());
		TestSupport.assertMoney(money.get(0), author, cents, "积分兑换");
	}

	static void assertMsg(JsonObject msg, JsonObject from, JsonObject to, int cents, String text) {
		assertEquals(cents, msg.get("money").getAsInt());
		assertEquals(from.get("objectId"), msg.getAsJsonObject("from").get("objectId"));
		assertEquals(to.get("objectId"), msg.getAsJsonObject("to").get("objectId"));
		assertTrue(msg.get("body").getAsString(), msg.get("body").getAsString().contains(text));
	}
}
