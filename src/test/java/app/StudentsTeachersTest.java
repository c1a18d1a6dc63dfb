package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameForm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Students and teachers, played from the map: seats, the classroom, the person page, hiring, training, dismissing, tracking. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTeachersTest {
	private static final int LEFT = 65536, UP = 131072, RIGHT = 262144, DOWN = 524288, OK = 1048576, BACK = 4194304, TRACK = 2097152;
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void aClassroomSeatsTheStudentsAndTheStaffRoomHiresATeacher() throws Exception {
		driver.newGame();
		driver.command(0); // build
		driver.press(RIGHT);
		driver.press(RIGHT); // tab 1: the classrooms and the staff room
		driver.press(OK); // the grade-1 classroom
		closeMessages();
		driver.press(OK); // placed under the camera
		int classroom = GameForm.buildingCount - 1;
		for (int i = 0; i < 4; i++) {
			int student = GameForm.roomMembers[classroom][i];
			assertEquals(classroom, GameForm.personRoom[student]);
			assertEquals(1, GameForm.personClass[student]); // class 1-1
		}

		driver.press(OK); // the map, the camera on the classroom: screen 44
		assertEquals(44, GameForm.screen);
		assertEquals(classroom, GameForm.selectedBuilding);
		driver.press(DOWN);
		driver.press(OK); // seat 1: the student's page
		assertEquals(10, GameForm.screen);
		assertEquals(GameForm.roomMembers[classroom][1], GameForm.selectedPerson);
		driver.press(RIGHT); // the next student's page
		assertEquals(GameForm.roomMembers[classroom][2], GameForm.selectedPerson);
		driver.press(BACK);
		assertEquals(44, GameForm.screen);
		driver.press(BACK);

		driver.command(0);
		driver.press(RIGHT);
		driver.press(RIGHT);
		driver.press(DOWN); // the staff room, after the two other classrooms
		driver.press(OK);
		long money = GameForm.money;
		driver.press(OK); // placed above the classroom
		int staffRoom = GameForm.buildingCount - 1;
		assertEquals(11, GameForm.facilityId[GameForm.buildingFacility[staffRoom]]);
		assertEquals(money - 50000, GameForm.money);
		driver.press(BACK); // out of build mode
		driver.press(OK); // the staff room's info
		assertEquals(11, GameForm.screen);
		assertEquals(staffRoom, GameForm.selectedBuilding);
		driver.press(OK); // an empty seat: the hiring search
		closeMessages();
		assertEquals(28, GameForm.screen);
		int candidate = GameForm.listItems[0];
		driver.press(OK); // hire
		closeMessages();
		int teacher = GameForm.roomMembers[staffRoom][0];
		assertEquals(candidate, GameForm.personCharacter[teacher]);
		assertEquals(1, GameForm.personType[teacher]);
		assertEquals(1, GameForm.headCounts[1]);

		driver.command(3); // the lists
		driver.press(DOWN);
		driver.press(OK); // the teachers
		assertEquals(12, GameForm.screen);
		driver.press(OK); // the teacher's page
		assertEquals(teacher, GameForm.selectedPerson);
		GameForm.researchPoints[0] = 10; // a rank-up from 1 costs 10
		int stat = GameForm.baseStats[candidate][0];
		driver.press(OK); // rank up
		assertEquals(2, GameForm.teacherRank[candidate][0]);
		assertEquals(0, GameForm.researchPoints[0]);
		assertEquals(24000, GameForm.salary[candidate]);
		for (int i = 0; i < 10 && GameForm.screen == 25; i++) { // the rank-up window, then the points (50)
			driver.until(() -> GameForm.eventTick >= 17, 60);
			driver.press(OK);
		}
		assertEquals(50, GameForm.screen);
		for (int i = 0; i < 5; i++) driver.press(RIGHT); // the 10 points on the first stat
				driver.press(OK);
				driver.press(OK);
		assertEquals(0, GameForm.screen);
		assertEquals(Math.min(100, stat + 10), GameForm.baseStats[candidate][0]);

		driver.command(3);
		driver.press(OK); // the teachers again
		driver.press(OK);
		driver.press(DOWN);
		driver.press(OK); // dismiss: 15, id 201
		assertEquals(201, GameForm.confirmId);
		driver.press(LEFT); // yes
		money = GameForm.money;
		driver.press(OK);
		closeMessages();
		assertEquals(money - 24000, GameForm.money);
		assertEquals(0, GameForm.headCounts[1]);
		assertEquals(-1, GameForm.roomMembers[staffRoom][0]);

		driver.command(3);
		driver.press(UP);
		driver.press(OK); // the students
		driver.press(DOWN);
		driver.press(OK); // row 1: that student's page
		int student = GameForm.listItems[1];
		assertEquals(student, GameForm.selectedPerson);
		driver.press(TRACK);
		assertTrue(driver.until(() -> GameForm.cameraMoving == 0, 50));
		assertEquals(GameForm.roomX[classroom] + 30, GameForm.cameraX - (student % 4) * 8 + 12);
		assertNotEquals(-1, GameForm.trackedPerson);
	}

	private void closeMessages() throws Exception {
		for (int i = 0; i < 10 && GameForm.screen == 14; i++) driver.press(OK);
	}
}
