package app;

import static org.junit.Assert.assertEquals;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One key press moves one screen: the screen a press opens does not act on that press. */
@RunWith(RobolectricTestRunner.class)
public class OnePressTest {
	private static final int DOWN = 524288, OK = 1048576;
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void theSchoolMenuOpensTheSubjectListAndStaysThere() throws Exception {
		driver.newGame();
		driver.press(OK); // main menu [情报, 系统]
		driver.press(OK); // 情报: the command menu
		driver.press(DOWN);
		driver.press(DOWN);
		driver.press(OK); // entry 2: the school menu
		assertEquals(17, GameForm.screen);
		GameForm.subjectCount = Math.max(GameForm.subjectCount, 1);
		GameForm.subjectState[0] = 2; // a subject open to a challenge
		driver.press(OK); // row 0: the subject list, under its first-time hint
		assertEquals(14, GameForm.screen);
		closeMessage(); // back to the list, handled second in the same frame
		assertEquals(39, GameForm.screen);
		driver.press(OK); // the subject: no teacher yet
		assertEquals(14, GameForm.screen);
		closeMessage();
		assertEquals(39, GameForm.screen);
	}

	private void closeMessage() throws Exception {
		for (int i = 0; i < 10 && GameForm.screen == 14; i++) driver.press(OK);
	}
}
