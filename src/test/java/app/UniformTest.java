/*
 * Buys a uniform from the school info screen twice, first one short of its price and then with
 * exactly the price. It checks that the worn uniform, kept in cellHeights[0][0], changes only when
 * the term rolls over.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Uniform change (13 -> 55): without the money only the message; bought, it is worn from the next term. */
@RunWith(RobolectricTestRunner.class)
public class UniformTest {
	static final int R = 262144, D = 524288, OK = 1048576;
	final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void aUniformCostsItsPriceAndIsWornNextTerm() throws Exception {
		driver.newGame();
		driver.press(OK);
		driver.press(OK);
		// The loops stop after eight presses, so a cursor that never reaches row 2 fails the
		// asserts instead of hanging the test.
		for (int i = 0; i < 8 && GameForm.menuCursor != 2; i++) driver.press(D);
		driver.press(OK);
		for (int i = 0; i < 8 && GameForm.cursorY != 2; i++) driver.press(D);
		for (int b : new int[] {OK, R, OK, R, D, D}) driver.press(b); // school info, tab 1, 55, the next uniform, buy
		// With uniformCost minus one, screen 14 shows the message about missing money, and the
		// money stays untouched.
		GameForm.money = GameForm.uniformCost - 1;
		driver.press(OK);
		assertEquals(14, GameForm.screen);
		assertTrue(GameForm.lines[0].startsWith("\u91d1\u94b1\u4e0d\u8db3"));
		driver.press(OK);
		assertEquals(55, GameForm.screen);
		assertEquals(GameForm.uniformCost - 1, GameForm.money);
		GameForm.money = GameForm.uniformCost;
		driver.press(OK);
		assertEquals(0, GameForm.money);
		assertEquals(0, GameForm.cellHeights[0][0]);
		for (int i = 0; i < 10 && GameForm.screen == 14; i++) driver.press(OK);
		// Week 19 and a large weekFrames let the calendar reach week 20, the next term, within the
		// 100 frames waited.
		GameForm.elapsedWeeks = 19; // the last week of the first term
		GameForm.weekFrames = 100000;
		assertTrue(driver.until(() -> GameForm.elapsedWeeks == 20, 100));
		assertEquals(1, GameForm.cellHeights[0][0]);
	}
}
