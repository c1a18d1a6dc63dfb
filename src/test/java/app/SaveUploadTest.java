package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import app.core.FrameTicker;
import app.core.SaveForm;
import java.io.InputStream;
import java.net.URL;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.GameView;
import ralrarex.common.config.ServerConfig;
import stubs.GameServerStub;

@RunWith(RobolectricTestRunner.class)
public class SaveUploadTest {
	private final GameDriver driver = new GameDriver();
	private GameServerStub server;

	@After
	public void stop() {
		driver.stop();
		server.stop();
	}

	@Test
	public void poundHeldAtABootErrorOpensSaveFormWhichSendsAllDataToTheStandIn() throws Exception {
		server = GameServerStub.start(0);
		System.setProperty("game.server.host", server.getHost());
		GameDriver.registered(1); // this launch counts down to the registration check, which the stand-in refuses
		driver.start();
		// the player holds '#' through the boot (the boot's init forgets keys already down, so it is pressed again until SaveForm shows)
		Thread player = new Thread(() -> {
			while (!(FrameTicker.getInstance().getCurrentScreen() instanceof SaveForm) && FrameTicker.getInstance().isRunning()) {
				GameView.getInstance().onKeyDown(KeyEvent.KEYCODE_POUND, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POUND));
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return;
				}
			}
			GameView.getInstance().onKeyUp(KeyEvent.KEYCODE_POUND, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_POUND));
		});
		player.start();
		assertTrue(driver.until(() -> FrameTicker.getInstance().getCurrentScreen() instanceof SaveForm, 200));
		player.join();
		assertTrue(driver.dialogs.get(0).contains("403"));

		driver.press(Controller.UP); // from the first row up past "show error" to "send all data"
		driver.press(Controller.UP);
		driver.press(Controller.CONFIRM); // yes to the question, OK to the thank-you
		assertTrue(driver.until(() -> driver.dialogs.size() >= 3, 200));
		assertTrue(driver.dialogs.get(2).startsWith("发送结束"));

		// the stand-in serves back what it stored: the save header, then type -1 (all records)
		int size = Integer.parseInt(new String(fetch("&load=save.bin&size=1")));
		assertTrue(size > 7);
		byte[] head = fetch("&load=save.bin&pos=0&len=7");
		assertArrayEquals(new byte[] {'s', 'a', 'v', 'e', '0', 2, -1}, head);
	}

	private static byte[] fetch(String query) throws Exception {
		try (InputStream in = new URL(ServerConfig.saveUrl + "&ver=114" + query).openStream()) {
			return in.readAllBytes();
		}
	}
}
