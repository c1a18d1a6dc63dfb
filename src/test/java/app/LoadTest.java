package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.FrameTicker;
import app.core.GameForm;
import app.core.Prompt;
import app.core.TitleForm;
import app.game.GameManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the file screen's prompt (kind 12) continues, restarts and deletes. */
@RunWith(RobolectricTestRunner.class)
public class LoadTest {
	private static final int UP = 131072, RIGHT = 262144, DOWN = 524288, OK = 1048576, BACK = 4194304;
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void deleteRestartAndContinue() throws Exception {
		GameDriver.registered(30);
		driver.start();
		FrameTicker host = FrameTicker.getInstance();
		assertTrue(driver.until(() -> host.getCurrentScreen() instanceof TitleForm, 300));
		TitleForm title = (TitleForm) host.getCurrentScreen();
		GameManager manager = GameManager.getInstance();
		Slots.put(0, "One", 10, 1000);
		Slots.put(1, "Two", 101, 777777); // not a month's first week: no monthly event opens over the map
		driver.frames(5);
		driver.press(OK); // 开始游戏 -> file screen, file 1, saved row

		driver.press(OK); // -> [继续游戏, 重新开始, 删除]
		assertEquals("SubForm:12", host.getCurrentScreen().toString());
		driver.press(DOWN);
		driver.press(DOWN);
		driver.press(OK); // 删除 asks; the non-default answer accepts
		driver.press(RIGHT);
		driver.press(OK);
		assertTrue(driver.until(() -> host.getCurrentScreen() == title, 10));
		driver.frames(2);
		assertEquals(-1, manager.systemData.ints[6]);
		assertEquals(2, Slots.field(title, "mode"));

		driver.press(RIGHT); // file 2
		driver.press(OK);
		driver.press(UP); // the prompt's row is the shared GameForm.cursorY, still on 删除
		driver.press(OK); // 重新开始 asks, then the new-game setup opens
		driver.press(RIGHT);
		driver.press(OK);
		driver.frames(2);
		assertEquals(33, GameForm.screen);
		assertTrue(host.getCurrentScreen() instanceof Prompt);
		driver.press(BACK); // leave the setup: back on the file screen
		assertTrue(driver.until(() -> host.getCurrentScreen() == title, 10));

		driver.press(OK);
		driver.press(OK); // 继续游戏
		assertTrue(driver.until(() -> host.getCurrentScreen() == manager.gameForm, 10));
		assertEquals(101, GameForm.elapsedWeeks);
		assertEquals(777777, GameForm.money);
		assertEquals("Two", GameForm.schoolName);
		assertEquals(1, GameManager.saveSlot);
	}
}
