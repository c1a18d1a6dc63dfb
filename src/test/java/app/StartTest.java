/*
 * Boots a device registered with a launch count of 30 and expects the title within a wait of 300,
 * the count lowered to 29 in system record slot 4, and no dialog shown.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.FrameTicker;
import app.core.TitleForm;
import app.game.GameManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void aRegisteredDeviceCountsTheLaunchAndReachesTheTitle() throws Exception {
		GameDriver.registered(30);
		driver.start();
		assertTrue(driver.until(() -> FrameTicker.getInstance().getCurrentScreen() instanceof TitleForm, 300));
		assertEquals(29, GameManager.getInstance().systemData.ints[4]);
		assertTrue(driver.dialogs.isEmpty());
	}
}
