package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.FrameTicker;
import app.core.GameForm;
import app.core.TitleForm;
import app.game.GameManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void anEmptySlotOpensTheSetupAndRowFourStartsTheSchool() throws Exception {
		GameDriver.registered(30);
		driver.start();
		FrameTicker host = FrameTicker.getInstance();
		assertTrue(driver.until(() -> host.getCurrentScreen() instanceof TitleForm, 300));
		driver.frames(5);
		driver.texts.add("青空学园");
		driver.texts.add("山田");

		driver.press(1048576); // 开始游戏 -> file screen
		driver.press(1048576); // empty slot -> setup, site list
		assertEquals(33, GameForm.screen);
		assertEquals(1, GameForm.subMode);
		assertEquals(1, GameForm.listCount);
		driver.press(1048576); // site -> school name and uniforms
		assertEquals(4, GameForm.subMode);
		driver.press(1048576); // school name through the text editor
		assertEquals("青空学园", GameForm.schoolName);
		driver.press(524288);
		driver.press(65536); // uniform row: left wraps to the last open uniform
		assertEquals(1, GameForm.uniformCursor[0]);
		driver.press(524288);
		driver.press(524288);
		driver.press(1048576); // OK -> principal
		assertEquals(0, GameForm.subMode);
		driver.press(1048576); // principal's name through the text editor
		driver.press(524288);
		driver.press(262144); // look
		assertEquals(1, GameForm.dayIndex);
		driver.press(524288);
		driver.press(524288);
		driver.press(65536); // type row
		driver.press(524288);
		driver.press(1048576); // row 4 starts the game

		assertTrue(driver.until(() -> host.getScreen(0) == GameManager.getInstance().gameForm, 20));
		assertEquals("山田", GameForm.characterFullName[0]);
		assertEquals(500123L, GameForm.money);
		assertEquals(0, GameForm.elapsedWeeks);
	}

	/** What the game below changes and a new game sets back: subjects, points, items, requests, clubs, careers, budget. */
	private static String progress() {
		return java.util.Arrays.deepToString(new Object[] {GameForm.subjectLevel, GameForm.researchPoints, GameForm.itemStock,
				GameForm.entityKindA, GameForm.clubState, GameForm.careerPassCount, GameForm.classroomSlots, GameForm.buildingCount});
	}

	@Test
	public void aNewGameAfterAnotherInTheSameRunStartsAsOnAFirstLaunch() throws Exception {
		driver.newGame();
		String first = progress();
		driver.build(70);
		GameForm.subjectLevel[0] = 2; // as the game below plays it: challenges, crafting, requests, clubs, exams
		GameForm.researchPoints[0] = 30;
		GameForm.itemStock[0] = 1;
		GameForm.entityKindA[8] = 3;
		GameForm.clubState[1] = 3;
		GameForm.careerPassCount[1] = 1;
		driver.press(131072);
		driver.press(131072); // the camera off the classroom (a confirm on it opens it)
		driver.press(1048576);
		driver.press(524288);
		driver.press(1048576); // 系统
		for (int i = 0; i < 4; i++) driver.press(524288);
		driver.press(1048576); // 游戏结束
		driver.press(262144);
		driver.press(1048576);
		assertTrue(driver.until(() -> !FrameTicker.getInstance().isRunning(), 20));
		driver.stop();

		driver.newGame(); // launched again in the same process
		assertEquals(first, progress());
	}
}
