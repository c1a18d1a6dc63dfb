package app;

import static org.junit.Assert.assertEquals;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Career guidance (screen 49): an item of kind 6 used on a student from the student list (8 -> 12 -> 10 -> 52). */
@RunWith(RobolectricTestRunner.class)
public class CareerGuidanceTest {
	static final int U = 131072, D = 524288, OK = 1048576;
	final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	/** The map -> lists -> students -> the first student -> items -> the guidance item -> its message -> 49. */
	void openGuidance() throws Exception {
		driver.press(OK);
		driver.press(OK);
		for (int i = 0; i < 8 && GameForm.menuCursor != 3; i++) driver.press(D);
		driver.press(OK);
		for (int i = 0; i < 8 && GameForm.cursorY != 0; i++) driver.press(U);
		for (int i = 0; i < 4; i++) driver.press(OK);
		closeMessage();
		assertEquals(49, GameForm.screen);
	}

	void closeMessage() throws Exception {
		for (int i = 0; i < 10 && GameForm.screen == 14; i++) driver.press(OK);
	}

	@Test
	public void guidanceKeepsTheChosenCareerAndUsesTheItem() throws Exception {
		driver.newGame();
		GameForm.itemStock[6] = 1; // a career guidance item in stock
		openGuidance();
		assertEquals(GameForm.careerCount, GameForm.listCount);
		int student = GameForm.selectedPerson;
		driver.press(OK); // the career the student has: only a reply
		assertEquals(14, GameForm.screen);
		closeMessage();
		assertEquals(1, GameForm.itemStock[6]);

		openGuidance();
		driver.press(D);
		driver.press(OK); // another career
		assertEquals(54, GameForm.screen);
		driver.until(() -> GameForm.eventFinished == 1, 100);
		driver.press(OK); // the student's reply
		assertEquals(14, GameForm.screen);
		closeMessage();
		assertEquals(0, GameForm.screen);
		assertEquals(1, GameForm.careerChoice[student]);
		assertEquals(0, GameForm.itemStock[6]);
	}
}
