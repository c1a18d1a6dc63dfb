package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	/** Map -> 情报 -> the command menu's row -> that screen's row. */
	private void menu(int row, int subRow) throws Exception {
		driver.press(1048576);
		driver.press(1048576);
		for (int i = 0; i < 6 && GameForm.menuCursor != row; i++) driver.press(GameForm.menuCursor < row ? 524288 : 131072);
		driver.press(1048576);
		for (int i = 0; i < 3 && GameForm.cursorY != subRow; i++) driver.press(524288);
		driver.press(1048576);
	}

	/** Weeks pass on the map (what opens on the way is closed) until the request is done. */
	private void untilDone() throws Exception {
		for (int i = 0; i < 3000 && GameForm.clubProgress > 0; i++) {
			if (GameForm.screen != 0) driver.press(1048576);
			else driver.frames(1);
		}
		assertEquals(0, GameForm.clubProgress);
		for (int i = 0; i < 300 && (GameForm.screen != 0 || GameForm.eventQueueCount > 0); i++) driver.press(1048576);
	}

	@Test
	public void requestsArePaidAndFinishWeeksLater() throws Exception {
		driver.newGame();
		menu(1, 0); // 19, row 0: the requests
		assertEquals(31, GameForm.screen);
		assertEquals(3, GameForm.requestCount); // the club room, clubs 1 and 2
		long money = GameForm.money;
		GameForm.money = 40000;
		driver.press(1048576); // the club room, short of money: refused, nothing paid or started
		assertEquals(14, GameForm.screen);
		assertEquals(40000, GameForm.money);
		assertEquals(0, GameForm.clubProgress);
		for (int i = 0; i < 10 && GameForm.screen != 31; i++) driver.press(1048576);
		GameForm.money = money;
		driver.press(1048576); // the club room
		assertEquals(32, GameForm.screen);
		driver.press(1048576); // yes
		assertEquals(money - 50000, GameForm.money);
		assertEquals(1, GameForm.clubProgress);
		menu(1, 0); // a request under way: its progress, no list
		assertEquals(14, GameForm.screen);
		for (int i = 0; i < 10 && GameForm.screen != 0; i++) driver.press(1048576);
		int week = GameForm.elapsedWeeks;
		untilDone();
		assertEquals(20, GameForm.elapsedWeeks - week, 1);
		assertEquals(3, GameForm.entityKindA[8]); // the club room can be built, the clubs row opens

		menu(1, 0);
		assertEquals(2, GameForm.requestCount);
		driver.press(1048576); // club 1
		assertEquals(15, GameForm.screen);
		money = GameForm.money;
		driver.press(1048576); // yes
		assertEquals(money - 100000, GameForm.money);
		untilDone();
		assertEquals(3, GameForm.clubState[1]); // open: 17 and 19 list it (ClubTest)
	}
}
