package app;

import static org.junit.Assert.assertEquals;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Seats and classes: a student's page finds its classroom, the entrance moves students up a grade into that grade's classroom. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomSeatsTest {
	private static final int RIGHT = 262144, DOWN = 524288, OK = 1048576;
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void studentsFindTheirClassroomAndMoveUpAGrade() throws Exception {
		driver.newGame();
		build(0); // the grade-1 classroom
		int first = GameForm.buildingCount - 1;
		int[] firstYears = java.util.Arrays.copyOf(GameForm.roomMembers[first], 4);

		driver.command(3);
		driver.press(OK); // the students
		driver.press(OK);
		driver.press(DOWN);
		driver.press(OK); // "go to my classroom": the camera glides there (40 frames) and stops on it
		assertEquals(0, GameForm.screen);
		driver.until(() -> GameForm.cameraMoving == 0, 60);
		int x = GameForm.buildingX[first], y = GameForm.buildingY[first];
		assertEquals(x * 30 - y * 30 + 30, GameForm.cameraX);
		assertEquals(x * 15 + y * 15 + 17, GameForm.cameraY);

		GameForm.elapsedWeeks = 47; // the last week of the year: the entrance comes next
		GameForm.weekFrames = 1000;
		if (!driver.until(() -> GameForm.eventFinished == 1, 300)) throw new AssertionError("no entrance");
		for (int i = 0; i < 10 && GameForm.screen != 0; i++) driver.press(OK);
		for (int p : firstYears) {
			assertEquals(-1, GameForm.personRoom[p]); // no grade-2 classroom yet
			assertEquals(10, GameForm.personClass[p]);
			assertEquals("", GameForm.className(GameForm.personClass[p]));
		}
		for (int i = 0; i < 4; i++) assertEquals(1, GameForm.personClass[GameForm.roomMembers[first][i]]); // the new first-years

		build(0); // the grade-2 classroom
		for (int p : firstYears) {
			assertEquals(GameForm.buildingCount - 1, GameForm.personRoom[p]);
			assertEquals("2-1", GameForm.className(GameForm.personClass[p]));
		}
	}

	/** Builds the entry of the build list's tab 1 under the camera. */
	private void build(int entry) throws Exception {
		driver.command(0);
		driver.press(RIGHT);
		driver.press(RIGHT);
		for (int i = 0; i < entry; i++) driver.press(RIGHT);
		driver.press(OK);
		for (int i = 0; i < 10 && GameForm.screen == 14; i++) driver.press(OK);
		driver.press(OK);
	}
}
