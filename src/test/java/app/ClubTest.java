package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClubTest {
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	private void closeMessages(int screen) throws Exception {
		for (int i = 0; i < 20 && GameForm.screen != screen; i++) driver.press(1048576);
	}

	/** The camera leaves the building just placed (a confirm on a building opens it). */
	private void away() throws Exception {
		for (int i = 0; i < 8; i++) driver.press(65536);
	}

	@Test
	public void aClubGoesToATournamentAndComesBackWithItsPlace() throws Exception {
		driver.newGame();
		GameForm.entityKindA[8] = 3; // the club room's request and the club's request are done (RequestTest)
		GameForm.clubState[1] = 3;
		driver.menu(0);
		driver.press(1048576); // tab 0, row 0: the workshop (for the club item)
		closeMessages(0);
		driver.press(1048576);
		driver.press(4194304);
		away();
		driver.menu(0);
		driver.press(262144);
		driver.press(1048576); // tab 0, row 1: the club room
		assertEquals(80, GameForm.placeFacility);
		closeMessages(0);
		driver.press(1048576); // place it: which club's room
		assertEquals(53, GameForm.screen);
		driver.press(1048576); // club 1
		assertEquals(1, GameForm.facilityClub[GameForm.buildingCount - 1]);
		closeMessages(0);
		away();

		GameForm.researchPoints[0] = 10; // what subject challenges pay
		driver.menu(1);
		driver.press(524288);
		driver.press(1048576); // crafting
		for (int i = 0; i < 6 && GameForm.itemList[GameForm.cursorX] != 4; i++) driver.press(262144);
		driver.press(1048576); // the club item
		assertTrue(driver.until(() -> GameForm.itemStock[4] == 1, 400));
		driver.menu(3);
		driver.press(1048576);
		driver.press(1048576); // 8 -> 12 -> 10: the first student
		int student = GameForm.selectedPerson;
		driver.press(1048576); // the items: the club item
		driver.press(1048576); // 53: the clubs it can join
		closeMessages(53);
		driver.press(1048576); // club 1
		assertEquals(1, GameForm.clubMembership[student]);
		closeMessages(0);

		driver.menu(2);
		driver.press(524288);
		driver.press(1048576); // 17, row 1: the clubs
		assertEquals(53, GameForm.screen);
		long money = GameForm.money;
		driver.press(1048576); // to the tournament
		closeMessages(34);
		assertEquals(19, GameForm.kindId);
		assertEquals(money - 100000, GameForm.money);
		assertEquals(2, GameForm.studentTasks[student][4]);
		for (int i = 0; i < GameForm.itemTypeCount; i++) GameForm.itemUnlock[i] = i == 6 ? 2 : 0; // a prize of kind 6 alone
		for (int i = 0; i < 800 && GameForm.bestRanks[1] == 0; i++) { // two weeks on the trip
			if (GameForm.screen != 0) driver.press(1048576);
			else driver.frames(1);
		}
		assertEquals(20, GameForm.kindId); // the return, with its place
		assertTrue(GameForm.bestRanks[1] > 0);
		assertEquals(0, GameForm.studentTasks[student][1]);
		assertEquals(1, GameForm.itemStock[6]); // the prize: one item of the kind drawn
	}
}
