package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The yearly national ranking (screen 41, month 11): this year's rank and total first, and its test bonus paid. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
	final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	void weeksTo(int week, int screen) throws Exception {
		GameForm.elapsedWeeks = week - 1;
		GameForm.weekFrames = 100000;
		assertTrue(driver.until(() -> GameForm.screen == screen, 300));
	}

	@Test
	public void theRankingShowsThisYearFirstAndPaysItsBonus() throws Exception {
		driver.newGame();
		weeksTo(34, 22); // the term exam gives the subjects their scores
		for (int i = 0; i < 10 && GameForm.screen != 0; i++) driver.press(1048576);
		int total = 0;
		for (int s = 0; s < 5; s++) total += GameForm.subjectScores[s][0];
		assertTrue(total >= 10);
		weeksTo(40, 41);
		assertEquals(total, GameForm.testScores[0]);
		assertEquals(GameForm.schoolRanks[0], GameForm.rankHistory[0]);
		for (int r = 2; r <= 7; r++) GameForm.statCounters[r] = 1; // every rank reward claimed before: the bonus alone
		long money = GameForm.money;
		for (int i = 0; i < 20 && (GameForm.screen == 41 || GameForm.screen == 14); i++) driver.press(1048576);
		assertEquals(money + total / 10 * 10000, GameForm.money);
	}
}
