/*
 * Plays a new game from the month-2 event pick (screen 45), pays for the chosen event, and follows
 * its scene in the month's last week through to screen 26. It then jumps to the year's end and
 * plays the entrance scene to show that the event's points are granted only once. From the first
 * scene's end onward, System.err is captured into a buffer, so any exception printed during the
 * second scene fails the test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.GameForm;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The monthly event (45 -> 10 tab 3 -> held in the month's last week: scene 34 kind 0 -> 25 -> 26): chosen, paid, held once. */
@RunWith(RobolectricTestRunner.class)
public class SchoolEventTest {
	private static final int OK = 1048576;
	private final GameDriver driver = new GameDriver();
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void anEventIsChosenPaidHeldAtItsWeekAndChangesTheApplicants() throws Exception {
		driver.newGame();
		assertTrue(driver.until(() -> GameForm.screen == 45, 1000)); // month 2's first week
		assertEquals(1, GameForm.listCount); // this month's events only
		int event = GameForm.listItems[0];
		driver.press(OK);
		closeMessage();
		assertEquals(10, GameForm.screen); // the chair's pick
		long money = GameForm.money;
		driver.press(OK); // a student at school
		// Confirming the pick deducts exactly the cost of the event that was first in this month's
		// list.
		assertEquals(money - GameForm.eventCost[event], GameForm.money);
		closeMessage();
		assertEquals(0, GameForm.screen);

		assertTrue(driver.until(() -> GameForm.screen == 34, 1000));
		assertEquals(0, GameForm.kindId);
		assertEquals(7, GameForm.elapsedWeeks); // the month's last week
		int points = GameForm.researchPoints[0];
		// Up to 20 presses. While the scene (34) is showing, each press waits until eventFinished
		// is 1.
		for (int i = 0; i < 20 && GameForm.screen != 26; i++) {
			if (GameForm.screen == 34) driver.until(() -> GameForm.eventFinished == 1, 100);
			driver.press(OK);
		}
		assertEquals(26, GameForm.screen);
		assertTrue(GameForm.scoreDeltas[0][0] > 0); // more applicants
		assertEquals(points + GameForm.eventPointGains[0], GameForm.researchPoints[0]);

		System.setErr(new PrintStream(err, true));
		driver.until(() -> GameForm.eventFinished == 1, 100);
		for (int i = 0; i < 10 && GameForm.screen != 0; i++) driver.press(OK);
		GameForm.elapsedWeeks = 47; // the year's end: the entrance is the next scene
		// A large weekFrames value, as RankingTest.weeksTo also uses, moves the calendar on
		// without waiting out the week.
		GameForm.weekFrames = 100000;
		assertTrue(driver.until(() -> GameForm.screen == 34 && GameForm.kindId == 1, 20));
		assertTrue(driver.until(() -> GameForm.eventFinished == 1, 300));
		for (int i = 0; i < 10 && GameForm.screen != 0; i++) driver.press(OK);
		assertEquals(points + GameForm.eventPointGains[0], GameForm.researchPoints[0]); // granted once
		// The captured text is the assertion message, so a failure shows the printed stack trace.
		assertFalse(err.toString(), err.toString().contains("Exception"));
	}

	/**
	 * Presses OK at most 10 times while screen 14 stays open.
	 */
	private void closeMessage() throws Exception {
		for (int i = 0; i < 10 && GameForm.screen == 14; i++) driver.press(OK);
	}
}
