/*
 * Drives the title screen by key presses in a Robolectric run. It waits for the TitleForm, opens
 * the ranking prompt and backs out of it, then opens the file screen and switches save slots. The
 * raw key values are the same as DOWN, OK, BACK, UP, RIGHT and LEFT in the other tests.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.FrameTicker;
import app.core.GameForm;
import app.core.Prompt;
import app.core.TitleForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void rankingOpensAndBackReturnsThenTheFileScreenSwitchesSlotsAndRows() throws Exception {
		GameDriver.registered(30);
		driver.start();
		FrameTicker host = FrameTicker.getInstance();
		assertTrue(driver.until(() -> host.getCurrentScreen() instanceof TitleForm, 300));
		TitleForm title = (TitleForm) host.getCurrentScreen();
		driver.frames(5); // keys pressed while a form starts are reset by its init

		// Down then OK picks the ranking row: screen 91 is set at once, while the Prompt form
		// shows a few frames later.
		driver.press(524288);
		driver.press(1048576);
		assertEquals(91, GameForm.screen);
		assertTrue(driver.until(() -> host.getCurrentScreen() instanceof Prompt, 10));
		driver.press(4194304);
		assertEquals(0, GameForm.screen);
		assertTrue(driver.until(() -> host.getCurrentScreen() == title, 10));

		// Up then OK opens the file screen, which is mode 2.
		driver.press(131072);
		driver.press(1048576);
		assertEquals(2, Slots.field(title, "mode"));
		// both rows of slot 1 are empty; the empty suspended row is skipped
		assertEquals(1, Slots.field(title, "selectedSlot"));
		driver.press(262144);
		assertEquals(1, TitleForm.saveSlot);
		driver.press(65536);
		assertEquals(0, TitleForm.saveSlot);
		driver.press(4194304);
		assertEquals(0, Slots.field(title, "mode"));
	}
}
