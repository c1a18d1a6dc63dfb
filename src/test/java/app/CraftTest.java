package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CraftTest {
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	/** The camera leaves the building just placed (a confirm on a building opens it). */
	private void away() throws Exception {
		for (int i = 0; i < 8; i++) driver.press(65536);
	}

	@Test
	public void theWorkshopCraftsAnItemThatRaisesAStudentsStat() throws Exception {
		driver.newGame();
		driver.menu(1);
		driver.press(524288);
		driver.press(1048576); // 19, row 1: crafting, refused without a workshop
		assertEquals(14, GameForm.screen);
		for (int i = 0; i < 10 && GameForm.screen != 0; i++) driver.press(1048576);

		driver.menu(0);
		driver.press(1048576); // tab 0: the workshop, build mode
		for (int i = 0; i < 10 && GameForm.screen != 0; i++) driver.press(1048576); // the first-time hint
		long money = GameForm.money;
		driver.press(1048576); // place it
		assertEquals(money - 50000, GameForm.money);
		assertEquals(1, GameForm.workshopLevel);
		driver.press(4194304);
		away();

		driver.menu(1); // the cursor is on row 1 again
		driver.press(1048576); // crafting
		assertEquals(52, GameForm.screen);
		driver.press(1048576); // item 0 with no points: refused, nothing starts
		assertEquals(0, GameForm.craftProgress);
		for (int i = 0; i < 10 && GameForm.screen != 52; i++) driver.press(1048576);
		GameForm.researchPoints[0] = 10; // what subject challenges pay
		driver.press(1048576);
		assertEquals(0, GameForm.researchPoints[0]);
		assertEquals(1, GameForm.craftProgress);
		assertEquals(0, GameForm.itemStock[0]);
		assertTrue(driver.until(() -> GameForm.itemStock[0] == 1, 400)); // two weeks
		assertEquals(0, GameForm.craftProgress);

		driver.menu(3);
		driver.press(1048576);
		driver.press(1048576); // 8 -> 12 -> 10: the first student
		int character = GameForm.personCharacter[GameForm.selectedPerson];
		int before = GameForm.layeredValue(character, 0);
		driver.press(1048576); // the items
		assertEquals(52, GameForm.screen);
		driver.press(1048576); // use item 0
		assertEquals(54, GameForm.screen);
		assertEquals(0, GameForm.itemStock[0]);
		assertTrue(GameForm.layeredValue(character, 0) > before);
	}
}
