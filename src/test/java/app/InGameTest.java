package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.core.FrameTicker;
import app.core.GameForm;
import app.core.Prompt;
import app.game.GameManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ralrarex.android.ui.IApplication;

@RunWith(RobolectricTestRunner.class)
public class InGameTest {
	private final GameDriver driver = new GameDriver();
	private FrameTicker host;

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void theMenuBuildsAClassroomAndAWeekPasses() throws Exception {
		driver.newGame();
		host = FrameTicker.getInstance();
		GameForm school = GameManager.getInstance().gameForm;
		assertTrue(driver.until(() -> host.getCurrentScreen() == school, 10));

		driver.press(1048576); // main menu [情报, 系统]
		assertEquals(3, ((Prompt) host.getCurrentScreen()).mode);
		driver.press(1048576); // 情报: the command menu
		assertEquals(1, GameForm.menuOpen);
		driver.press(131072 | 1048576); // up and confirm in one frame on entry 0: entry 5
		assertEquals(6, GameForm.screen);
		driver.press(4194304); // back to the command menu
		driver.press(4194304); // closed, and no page opened
		assertEquals(0, GameForm.menuOpen);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(IApplication.getInstance().getActivity()).getNextStartedActivity());
		driver.press(1048576);
		driver.press(1048576); // the command menu again, on entry 5
		driver.press(524288 | 1048576); // down and confirm in one frame: entry 0, build
		assertEquals(1, GameForm.screen);
		driver.press(262144);
		driver.press(262144); // tab 1
		assertEquals(4, GameForm.listCount); // the three classrooms and the staff room
		driver.press(1048576); // the grade-1 classroom: build mode
		assertEquals(70, GameForm.placeFacility);
		for (int i = 0; i < 10 && GameForm.screen != 0; i++) driver.press(1048576); // the first-time hint
		long money = GameForm.money;
		driver.press(1048576); // place it
		assertEquals(1, GameForm.buildingCount);
		assertEquals(money - 100000, GameForm.money);

		assertEquals(0, GameForm.elapsedWeeks); // year 1, month 1, week 1
		assertTrue(driver.until(() -> GameForm.elapsedWeeks == 1, 200)); // week 2
	}
}
