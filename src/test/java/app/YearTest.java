package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.FrameTicker;
import app.core.GameForm;
import app.core.TitleForm;
import app.game.GameManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YearTest {
	private static final int OK = 1048576, BACK = 4194304, DOWN = 524288, LEFT = 65536;
	private final GameDriver driver = new GameDriver();

	@After
	public void stop() {
		driver.stop();
	}

	@Test
	public void aYearOpensItsEventsInOrderAndYearTwoBegins() throws Exception {
		GameDriver.registered(30, true); // a device that cleared a game before: the fast speed can be chosen
		driver.start();
		FrameTicker host = FrameTicker.getInstance();
		assertTrue(driver.until(() -> host.getCurrentScreen() instanceof TitleForm, 300));
		driver.frames(5);
		driver.press(OK);
		driver.press(OK);
		driver.press(OK); // site
		driver.press(131072);
		driver.press(OK); // OK
		driver.press(131072);
		driver.press(OK); // row 4: start

		List<String> opened = new ArrayList<>();
		int last = 0;
		long deadline = System.currentTimeMillis() + 300_000;
		boolean fast = false;
		while (!opened.contains("48:3401") && System.currentTimeMillis() < deadline) {
			// the calendar's screens as they open, "week:screen" (scenes 3400 + kind); the talk and event windows between them are not listed
			int s = GameForm.screen == 34 ? 3400 + GameForm.kindId : GameForm.screen;
			if (s != last && s != 0 && s != 14 && s != 25) opened.add(GameForm.elapsedWeeks + ":" + s);
			last = s;
			if (GameForm.screen != 0) {
				driver.press(GameForm.screen == 37 ? BACK : OK); // the employment list closes with back
			} else if (!fast && host.getCurrentScreen() == GameManager.getInstance().gameForm) {
				// 系统 -> 更改设置 -> 速度: 高速
				driver.press(OK);
				driver.press(DOWN);
				driver.press(OK);
				driver.press(DOWN);
				driver.press(OK);
				driver.press(DOWN);
				driver.press(LEFT);
				driver.press(BACK);
				fast = GameManager.getInstance().data.ints[1] == 1;
				assertTrue(fast);
			} else {
				driver.frames(1);
			}
		}
		// entrance, term exams (months 4, 9), ranking, news and the applicants it brings (month 11), term exam (month 12),
		// then the entrance of year 2; no third-years yet, so no employment exam or graduation; the monthly events of months
		// 2, 6 and 10 are chosen (45, the chair 10) in the month's first week and held (scene 0, applicants 26) in its last
		assertEquals(List.of("0:3401", "4:45", "4:10", "7:3400", "7:26", "14:22", "20:45", "20:10", "23:3400", "23:26", "34:22",
				"36:45", "36:10", "39:3400", "39:26", "40:41", "40:35", "40:26", "46:22", "48:3401"), opened);
		assertEquals(2, GameForm.elapsedWeeks / 48 + 1);
		assertEquals(1, GameForm.elapsedWeeks / 4 % 12 + 1);
	}
}
