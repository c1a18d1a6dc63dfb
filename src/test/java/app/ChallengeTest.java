package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subject challenge (17 -> 39 -> 10 tab 4 -> scene 34 kind 7 -> 25): paid, played, the level rises; two passes a month. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
	private static final int OK = 1048576;
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void twoPassesAMonthRaiseTheLevelAndAThirdIsRefused() throws Exception {
		driver.newGame();
		driver.build(11); // the staff room
		driver.hire();
		assertEquals(1, GameForm.headCounts[1]);
		for (int tries = 0; GameForm.monthlyCounters[7] < 2; tries++) {
			assertTrue(tries < 8);
			int level = GameForm.subjectLevel[0];
			openSubject();
			assertEquals(10, GameForm.screen); // the pick of the student who takes it
			long money = GameForm.money;
			driver.press(OK);
			assertEquals(34, GameForm.screen);
			assertEquals(money - GameForm.subjectFee[0][0] * ((level - 1) * 50 + 100) / 100, GameForm.money);
			driver.press(OK);
			assertTrue(driver.until(() -> GameForm.eventFinished == 1, 300));
			boolean passed = GameForm.examPassed == 1;
			for (int i = 0; i < 30 && GameForm.screen != 0; i++) driver.press(OK);
			assertEquals(passed ? level + 1 : level, GameForm.subjectLevel[0]);
		}
		openSubject();
		assertEquals(39, GameForm.screen); // refused: this month's two passes are made
		driver.press(4194304);
		assertTrue(driver.until(() -> GameForm.elapsedWeeks == 4, 1000)); // the month's turn
		assertEquals(0, GameForm.monthlyCounters[7]);
	}

	/** Map -> 情报 -> school menu (17) -> subjects (39) -> the first subject, past the hints. */
	private void openSubject() throws Exception {
		driver.command(2);
		assertEquals(17, GameForm.screen);
		driver.press(OK);
		closeMessage();
		assertEquals(39, GameForm.screen);
		driver.press(OK);
		closeMessage();
	}

	private void closeMessage() throws Exception {
		for (int i = 0; i < 10 && GameForm.screen == 14; i++) driver.press(OK);
	}
}
