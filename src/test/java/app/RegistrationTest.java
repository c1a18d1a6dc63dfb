/*
 * Boots the game against a GameServerStub whose host is handed over through the game.server.host
 * system property, with no registered launch count set beforehand. It waits for the boot's first
 * dialog, then checks that the system save store was created and that a dialog carrying 403 stops
 * the frame ticker before any title screen.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.FrameTicker;
import app.core.TitleForm;
import app.game.GameManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.GameServerStub;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	private final GameDriver driver = new GameDriver();
	private GameServerStub server;

	@After
	public void stop() {
		driver.stop();
		server.stop();
	}

	@Test
	public void firstLaunchCreatesTheSystemRecordAndTheRefusedRegistrationStopsTheBoot() throws Exception {
		server = GameServerStub.start(0);
		System.setProperty("game.server.host", server.getHost());
		driver.start();
		assertTrue(driver.until(() -> !driver.dialogs.isEmpty(), 200));

		GameManager manager = GameManager.getInstance();
		assertEquals(GameManager.getNetworkMessage(), driver.dialogs.get(0));
		assertTrue(driver.dialogs.get(0).contains("403"));
		// Slot 4 of the system record is where StartTest sees the launch counter (30 becomes 29);
		// here it is left at -1.
		assertEquals(-1, manager.systemData.ints[4]);
		assertEquals(GameManager.slotNames[0].length, ralrarex.android.io.SaveStore.open(0).getRecordCount());
		// A few more frames give the ticker time to stop, so neither check can pass before the
		// boot has ended.
		driver.frames(5);
		assertFalse(FrameTicker.getInstance().isRunning());
		assertFalse(FrameTicker.getInstance().getCurrentScreen() instanceof TitleForm);
	}

}
