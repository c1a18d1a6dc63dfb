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
import ralrarex.android.ui.Controller;

/** Job 7: loading a file that is empty shows 没有保存数据 and the file screen stays. */
@RunWith(RobolectricTestRunner.class)
public class EmptySlotTest {
	private static final int RIGHT = 262144, OK = 1048576;
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void loadingAnEmptyFileSaysSoAndStaysOnTheFileScreen() throws Exception {
		GameDriver.registered(30);
		driver.start();
		FrameTicker host = FrameTicker.getInstance();
		assertTrue(driver.until(() -> host.getCurrentScreen() instanceof TitleForm, 300));
		TitleForm title = (TitleForm) host.getCurrentScreen();
		Slots.put(0, "One", 10, 1000); // file 1 saved, file 2 empty
		driver.frames(5);
		driver.press(OK);
		driver.press(OK); // file 1: [继续游戏, 重新开始, 删除]
		// 继续游戏, and file 2 chosen right after: the title loads the file now chosen, which is empty
		Controller.getInstance().press(OK);
		while (host.getCurrentScreen() != title) Thread.onSpinWait();
		Controller.getInstance().press(RIGHT);
		driver.frames(3);

		assertEquals(1, TitleForm.saveSlot);
		assertEquals("SubForm:1", host.getCurrentScreen().toString());
		assertEquals("没有保存数据", Slots.field(host.getCurrentScreen(), "title"));
		driver.press(OK);
		assertTrue(driver.until(() -> host.getCurrentScreen() == title, 10));
		assertEquals(2, Slots.field(title, "mode"));
		assertEquals(1, host.getScreenCount());
		assertEquals(-1, GameManager.getInstance().systemData.ints[7]);
	}
}
