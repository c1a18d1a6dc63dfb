package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The month's accounts (tuition in, salaries and upkeep out) and the budget's columns (screen 23: year, month, week). */
@RunWith(RobolectricTestRunner.class)
public class BudgetTest {
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void theMonthsTurnPaysTuitionSalariesAndUpkeepAndEachColumnStartsWithItsPeriod() throws Exception {
		driver.newGame();
		int room = driver.build(11); // the staff room, 50,000
		driver.hire();
		int[][][] budget = GameForm.classroomSlots;
		assertEquals(50000, budget[3][1][2]); // 建筑费 this week
		assertTrue(driver.until(() -> GameForm.elapsedWeeks == 1, 200));
		assertEquals(0, budget[3][1][2]); // a new week
		assertEquals(50000, budget[3][1][1]); // the same month
		assertEquals(50000, budget[3][1][0]);

		assertTrue(driver.until(() -> GameForm.elapsedWeeks == 3, 400));
		long money = GameForm.money;
		assertTrue(driver.until(() -> GameForm.elapsedWeeks == 4, 200)); // the month's turn
		int students = 0, salaries = 0;
		for (int p = 0; p < GameForm.personCount; p++) {
			if (GameForm.personState[p] > 0 && GameForm.personType[p] == 0) students++;
			if (GameForm.personState[p] > 0 && GameForm.personType[p] == 1) salaries += GameForm.salary[GameForm.personCharacter[p]];
		}
		int tuition = GameForm.calcIncome(0) * students, upkeep = GameForm.itemDuration[GameForm.buildingFacility[room]];
		assertEquals(20000, salaries);
		assertEquals(5000, upkeep);
		assertEquals(money + tuition - salaries - upkeep, GameForm.money);
		for (int period = 1; period < 3; period++) { // month and week: what the turn booked, no more
			assertEquals(tuition, budget[0][0][period]);
			assertEquals(salaries, budget[5][1][period]);
			assertEquals(upkeep, budget[4][1][period]);
			assertEquals(0, budget[3][1][period]);
		}
		assertEquals(50000, budget[3][1][0]); // the year keeps the building

		assertTrue(driver.until(() -> GameForm.screen == 45, 20));
		driver.press(4194304); // month 2's event: not this time
		for (int i = 0; i < 10 && GameForm.screen != 0; i++) driver.press(1048576);
		GameForm.elapsedWeeks = 47; // the year's last week ends
		GameForm.weekFrames = 100000;
		assertTrue(driver.until(() -> GameForm.elapsedWeeks == 48, 20));
		assertEquals(0, budget[3][1][0]);
		assertEquals(salaries, budget[5][1][0]);
	}
}
