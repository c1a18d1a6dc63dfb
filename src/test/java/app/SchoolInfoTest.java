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

/** School info (17 -> 13), the facility list, popular spots, uniform, dictionary and facility usage, from the map with keys. */
@RunWith(RobolectricTestRunner.class)
public class SchoolInfoTest {
	static final int L = 65536, R = 262144, D = 524288, OK = 1048576, BACK = 4194304, INFO = 2097152;
	final GameDriver driver = new GameDriver();
	final ByteArrayOutputStream err = new ByteArrayOutputStream();

	@After
	public void stop() {
		driver.stop();
	}

	/** From the map: the command menu's entry, then the row of its menu. */
	void open(int entry, int row) throws Exception {
		menu(entry);
		for (int i = 0; i < 8 && GameForm.cursorY != row; i++) driver.press(D);
		driver.press(OK);
	}

	void menu(int entry) throws Exception {
		for (int i = 0; i < 8; i++) driver.press(L); // the camera off the buildings (confirm on one opens it)
		keys(OK, OK);
		for (int i = 0; i < 8 && GameForm.menuCursor != entry; i++) driver.press(D);
		driver.press(OK);
	}

	void keys(int... bits) throws Exception {
		for (int b : bits) driver.press(b);
	}

	void build(int tabKeys) throws Exception {
		menu(0);
		for (int i = 0; i < tabKeys; i++) driver.press(R);
		place();
	}

	void place() throws Exception {
		driver.press(OK);
		for (int i = 0; i < 10 && GameForm.screen != 0; i++) driver.press(OK); // the first-time hint
		keys(OK, BACK); // placed; out of build mode
	}

	@Test
	public void theSchoolInfoScreensShowWhatTheSchoolHas() throws Exception {
		driver.newGame();
		System.setErr(new PrintStream(err, true));
		open(2, 2); // school menu -> school info, tab 0
		assertEquals(13, GameForm.screen);
		assertEquals(1, GameForm.schoolRank);
		keys(D, D, R, R, R); // page 1, tabs 1, 2, back to 0
		keys(R, OK); // tab 1: the uniform
		assertEquals(55, GameForm.screen);
		keys(BACK, BACK); // (buying: UniformTest)

		build(2); // a classroom
		menu(0);
		keys(R, R, R, R, INFO); // tab 2: a popular spot's catalogue page
		assertEquals(47, GameForm.screen);
		keys(BACK);
		place();
		assertEquals(2, GameForm.buildingCount);

		open(3, 2); // lists -> facility list: the classroom and the spot
		assertEquals(2, GameForm.listCount);
		keys(OK, OK); // the classroom's building: the camera goes to it
		assertEquals(0, GameForm.screen);
		driver.until(() -> GameForm.cameraMoving == 0, 60);
		assertEquals(GameForm.cameraToX, GameForm.cameraX);
		assertEquals(GameForm.cameraToY, GameForm.cameraY);

		open(2, 2);
		keys(D, OK); // popular spots
		assertEquals(12, GameForm.screen);
		assertEquals(1, GameForm.listCount);
		keys(BACK, BACK);
		open(3, 4); // the dictionary
		assertEquals(42, GameForm.screen);
		assertEquals(1, GameForm.listCount);
		keys(BACK);
		open(3, 3); // facility usage: the careers
		assertEquals(21, GameForm.screen);
		driver.frames(2);
		assertEquals(4, GameForm.listCount);
		assertFalse(err.toString(), err.toString().contains("Exception"));
	}

	@Test
	public void theStudentsVisitTheSpotsAndTheMoreVisitedIsListedFirst() throws Exception {
		driver.newGame();
		build(4); // tab 2: the two popular spots
		build(5);
		int first = GameForm.buildingCount - 2, second = GameForm.buildingCount - 1;
		assertEquals(20, GameForm.facilityId[GameForm.buildingFacility[first]]);
		assertEquals(21, GameForm.facilityId[GameForm.buildingFacility[second]]);
		int students = 0;
		for (int p = 0; p < GameForm.personCount; p++) if (GameForm.personState[p] > 0 && GameForm.personType[p] == 0) students++;
		for (int w = 1; w <= 3; w++) { // weeks 1 to 3: each student visits one spot a week
			int week = w;
			GameForm.weekFrames = 100000;
			assertTrue(driver.until(() -> GameForm.elapsedWeeks == week, 20));
		}
		assertEquals(3 * students, GameForm.facilityVisitors[first] + GameForm.facilityVisitors[second]);
		int more = GameForm.spotScore(first) >= GameForm.spotScore(second) ? first : second;
		assertTrue(GameForm.spotScore(first) > 0 && GameForm.spotScore(second) > 0);

		open(2, 2);
		keys(D, OK); // popular spots
		assertEquals(12, GameForm.screen);
		assertEquals(2, GameForm.listCount);
		assertEquals(GameForm.spotScore(more), GameForm.spotScore(GameForm.listItems[0]));
		int[] shown = {GameForm.calcPersonScore(GameForm.listItems[0]), GameForm.calcPersonScore(GameForm.listItems[1])}; // the figures the rows draw
		assertEquals(GameForm.spotScore(more), shown[0]);
		assertTrue(shown[1] > 0 && shown[1] <= shown[0]);

		keys(OK); // the first row's spot: the camera goes to it, then confirm on it opens its info
		driver.until(() -> GameForm.cameraMoving == 0, 60);
		keys(OK);
		assertEquals(11, GameForm.screen);
		assertEquals(more, GameForm.selectedBuilding);
		assertEquals(shown[0], GameForm.calcPersonScore(GameForm.selectedBuilding)); // the figure the info draws
	}
}
