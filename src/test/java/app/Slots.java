package app;

import app.core.GameForm;
import app.game.GameManager;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Puts a game into a save slot the way a new game (screen 33, row 4) starts one and the save path writes it, then puts
 * the title's own GameForm state back (the kind-9 runner over the title runs the calendar on screen 0).
 */
final class Slots {
	static void put(int slot, String school, int weeks, long money) throws IOException {
		ByteArrayOutputStream title = new ByteArrayOutputStream();
		GameForm.writeGame(title);
		GameManager manager = GameManager.getInstance();
		GameManager.saveSlot = slot;
		manager.recordName("");
		GameForm.loadLevelData();
		GameForm.schoolName = school;
		GameForm.elapsedWeeks = weeks;
		GameForm.money = money;
		manager.saveGame(false);
		GameForm.readGame(new ByteArrayInputStream(title.toByteArray()));
	}

	static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
