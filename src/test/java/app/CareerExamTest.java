/*
 * Sets up two students, one with every stat at 999 and one at 0, makes both third years with
 * chosen careers, pins the random draws and jumps to the exam week. It then confirms through the
 * exam scene until the results screen (37), checks that the passer keeps career 3 and the failer
 * takes defaultCareers[1], and leaves to check the sponsors' pending payment.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The third years' employment exam (month 10, week 4: scene 11 -> 37) and the sponsors' payment. */
@RunWith(RobolectricTestRunner.class)
public class CareerExamTest {
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void aGuidedStudentWhoPassesKeepsTheCareerAndOneWhoFailsTakesTheDefault() throws Exception {
		driver.newGame();
		int passes = -1, fails = -1;
		// The loop stops at the second living student, so passes is the first and fails the
		// second.
		for (int p = 0; p < GameForm.personCount && fails < 0; p++) {
			if (GameForm.personState[p] > 0 && GameForm.personType[p] == 0) {
				if (passes < 0) passes = p;
				else fails = p;
			}
		}
		for (int p : new int[] {passes, fails}) {
			GameForm.personClass[p] = 20; // third years
			int c = GameForm.personCharacter[p];
			for (int s = 0; s < 5; s++) GameForm.baseStats[c][s] = GameForm.actorSkills[c][s] = p == passes ? 999 : 0;
		}
		GameForm.careerChoice[passes] = 3; // as career guidance chose them
		GameForm.careerChoice[fails] = 2;
		GameForm.random = new java.util.Random() { // the draws fall in the middle: 95 % passes, 0 % fails
			@Override
			public int nextInt(int bound) {
				// A bound of 100 gives 50; a bound of 10 gives 9.
				return Math.min(50, bound - 1);
			}
		};
		GameForm.elapsedWeeks = 38;
		// As in BudgetTest, the huge frame count ends the week on the next frame.
		GameForm.weekFrames = 100000;
		assertTrue(driver.until(() -> GameForm.screen == 34 && GameForm.kindId == 11, 20));
		for (int i = 0; i < 40 && GameForm.screen != 37; i++) {
			// Each confirm waits for the running event to finish, else the press could be lost
			// mid-scene.
			driver.until(() -> GameForm.eventFinished == 1, 100);
			driver.press(1048576);
		}
		assertEquals(37, GameForm.screen);
		assertEquals(3, GameForm.careerChoice[passes]);
		assertEquals(GameForm.defaultCareers[1], GameForm.careerChoice[fails]);
		driver.press(4194304);
		assertEquals(14, GameForm.screen);
		// 350 + 200 (万) a year: 3 % of it is 16 万
		assertEquals(160000, GameForm.pendingMoney);
	}
}
