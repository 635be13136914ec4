package com.ixleren.zan;

import android.view.View;

import cn.bmob.server.BmobServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would: the Bmob stand-in server on a free loopback port, then the
 * launcher activity (the Application first). Prints what the screen shows once the task list has
 * arrived and saves it as target/start.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The server has to be up, with bmob.host set, before launchMain, because the launch sends
		// the task list query there.
		BmobServer server = TestSupport.startServer();
		System.out.println("Bmob stand-in server at " + server.base());
		final MainActivity activity = TestSupport.launchMain();
		// The text and the screenshot are taken only once the first reply has filled the list.
		TestSupport.waitUntil("the task list", () -> activity.adapter.getCount() > 0);
		View root = activity.getWindow().getDecorView();
		System.out.println("---- screen ----\n" + TestSupport.screenText(root) + "----------------");
		TestSupport.screenshot(root, "target/start.png");
		System.out.println("screenshot: target/start.png");
		server.stop();
	}
}
