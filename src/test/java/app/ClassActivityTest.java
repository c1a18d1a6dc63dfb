package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Class activity (classroom 44 row 4 -> 30 -> scene 34 kind 6 -> results 38 -> 44): refused without points, then paid and played. */
@RunWith(RobolectricTestRunner.class)
public class ClassActivityTest {
	private static final int DOWN = 524288, OK = 1048576;
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void anActivitySpendsPointsRaisesSkillsAndShowsItsResults() throws Exception {
		driver.newGame();
		driver.build(11); // the staff room
		driver.hire();
		int room = driver.build(70); // the grade-1 classroom seats the students
		driver.press(OK); // the camera on it: the classroom (44)
		assertEquals(44, GameForm.screen);
		for (int i = 0; i < 8 && GameForm.cursorY != 4; i++) driver.press(DOWN);
		driver.press(OK); // row 4: the activities
		assertEquals(30, GameForm.screen);
		int activity = GameForm.listItems[0];
		int pool = GameForm.itemMinLevels[activity];
		driver.press(OK);
		assertEquals(14, GameForm.screen); // not enough points
		for (int i = 0; i < 10 && GameForm.screen == 14; i++) driver.press(OK);

		GameForm.researchPoints[pool] = GameForm.itemMaxLevels[activity]; // as a school event's end gives them
		int student = GameForm.roomMembers[room][0], skill = GameForm.actorSkills[GameForm.personCharacter[student]][0];
		GameForm.itemBaseStats[activity][4] = 1; // a gain of 0 from a skill of 0 leaves the skill at 1
		GameForm.itemExtraStats[activity][4] = 5;
		GameForm.actorSkills[GameForm.personCharacter[student]][4] = 0;
		driver.press(OK);
		assertEquals(34, GameForm.screen);
		assertEquals(0, GameForm.researchPoints[pool]);
		driver.frames(20);
		driver.press(OK); // the scene runs
		assertTrue(driver.until(() -> GameForm.screen == 38, 300));
		assertEquals(4, GameForm.resultCount);
		int gain = GameForm.effectTable[student][0];
		assertTrue(gain > 0);
		assertEquals(skill + gain, GameForm.actorSkills[GameForm.personCharacter[student]][0]);
		assertEquals(1, GameForm.actorSkills[GameForm.personCharacter[student]][4]);
		driver.press(OK);
		assertEquals(44, GameForm.screen);
	}
}
