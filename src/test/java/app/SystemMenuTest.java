package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.BaseForm;
import app.core.FrameTicker;
import app.core.GameForm;
import app.core.TitleForm;
import app.game.GameManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ralrarex.android.io.SaveStore;
import ralrarex.android.util.DataRecord;

/** Job 5: main menu -> 系统 -> 保存, 更改设置, 游戏方法, 游戏结束. */
@RunWith(RobolectricTestRunner.class)
public class SystemMenuTest {
	private static final int LEFT = 65536, UP = 131072, RIGHT = 262144, DOWN = 524288, OK = 1048576, BACK = 4194304;
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	/** From the map: confirm opens [情报, 系统]; 系统 opens the system menu; then row `row` of it. */
	private void systemMenu(int row) throws Exception {
		driver.press(OK);
		driver.press(DOWN);
		driver.press(OK);
		for (int i = 0; i < row; i++) driver.press(DOWN);
		driver.press(OK);
		driver.frames(2);
	}

	@Test
	public void saveSettingsHelpAndQuit() throws Exception {
		GameDriver.registered(30);
		driver.start();
		FrameTicker host = FrameTicker.getInstance();
		assertTrue(driver.until(() -> host.getCurrentScreen() instanceof TitleForm, 300));
		GameManager manager = GameManager.getInstance();
		Slots.put(0, "Test", 53, 123456); // year 2, month 2, week 2
		manager.loadSlot(0); // the map runs it, as the title's load opens it
		host.show(manager.gameForm);
		driver.frames(5);

		systemMenu(0); // 保存
		assertTrue(driver.until(() -> host.getCurrentScreen().toString().equals("SubForm:7"), 20));
		assertEquals(20202, manager.systemData.ints[6]);
		assertEquals("Test", manager.systemData.strings[2]);
		assertEquals("123456", manager.systemData.strings[4]);
		driver.frames(3);
		driver.press(OK);
		assertTrue(driver.until(() -> host.getCurrentScreen() == manager.gameForm, 10));

		systemMenu(1); // 更改设置: currency 元 -> 美元, kept after back
		assertEquals(9, GameForm.screen);
		for (int i = 0; i < 4; i++) driver.press(DOWN);
		driver.press(RIGHT);
		assertEquals(1, manager.systemData.ints[13]);
		assertEquals("$12,345", BaseForm.formatAmount(GameForm.money));
		driver.press(BACK);
		assertEquals(0, GameForm.screen);
		DataRecord stored = new DataRecord(GameManager.emptyRecords, GameManager.systemInts, GameManager.systemLongs,
				GameManager.systemStrings, GameManager.emptyBlobs);
		stored.read(SaveStore.read(0, 0));
		assertEquals(1, stored.ints[13]);

		systemMenu(2); // 游戏方法: the pages turn
		assertEquals(7, GameForm.screen);
		assertEquals(0, GameForm.tutorialPage);
		driver.press(RIGHT);
		assertEquals(1, GameForm.tutorialPage);
		driver.press(LEFT);
		assertEquals(0, GameForm.tutorialPage);
		driver.press(BACK);
		assertEquals(0, GameForm.screen);
		driver.frames(3);

		systemMenu(4); // 游戏结束 asks; the answer that is not the default ends the game
		assertEquals("SubForm:1", host.getCurrentScreen().toString());
		driver.press(RIGHT);
		driver.press(OK);
		assertTrue(driver.until(() -> !host.isRunning(), 20));
		assertFalse(host.isRunning());
	}
}
