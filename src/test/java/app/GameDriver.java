package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.core.FrameTicker;
import app.game.GameManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import ralrarex.android.io.DataDirectory;
import ralrarex.android.io.SaveStore;
import ralrarex.android.util.DataRecord;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.GameView;
import ralrarex.android.ui.IApplication;

/** Does the host's part for the start example and the tests: launch, frames, keys, taps, text, screenshots. */
public class GameDriver {
	public final Deque<String> texts = new ArrayDeque<>();
	/** The messages of the dialogs answered so far. */
	public final List<String> dialogs = new ArrayList<>();
	public PrintStream log = System.out;
	public File dialogShots;
	public ActivityController<? extends Activity> game;
	private AlertDialog answered;

	/** Writes a system record whose launch count is above 0, as a device that has registered before has. */
	public static void registered(int launchesLeft) throws IOException {
		registered(launchesLeft, false);
	}

	/** The same; cleared: a game was cleared on this device before (screen 48 sets system int 11, which opens the fast speed). */
	public static void registered(int launchesLeft, boolean cleared) throws IOException {
		IApplication.getInstance().setActivity(Robolectric.buildActivity(Activity.class).get());
		SaveStore.setNames(GameManager.slotNames[1]);
		DataDirectory.setPath("kairosoft/school2_android_ja");
		DataRecord system = new DataRecord(GameManager.emptyRecords, GameManager.systemInts, GameManager.systemLongs,
				GameManager.systemStrings, GameManager.emptyBlobs);
		system.ints[4] = launchesLeft;
		if (cleared) system.ints[11] = 1;
		SaveStore store = SaveStore.open(0);
		for (int i = 0; i < GameManager.slotNames[0].length; i++) store.addRecord();
		store.setRecord(0, system.toBytes());
		SaveStore.close();
	}

	/** Builds the launcher, taps it and returns the intent it starts. */
	public static Intent launcher(File shot) throws IOException {
		Activity launcher = Robolectric.buildActivity(com.braronia.dnasdw.Main.class).setup().get();
		if (shot != null) shot(launcher.getWindow().getDecorView(), shot);
		tap(((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0), 10, 10);
		return shadowOf(launcher).getNextStartedActivity();
	}

	/** Starts the game's activity through the launcher. */
	public Activity start() throws Exception {
		Intent next = launcher(null);
		game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
		// the loop marks itself running on its own thread: wait for that, or frames() would see a loop that has not begun
		Thread loop = ((net.kairosoft.android.school2_ja.Main) game.get()).getLoopThread();
		while (!FrameTicker.getInstance().isRunning() && loop.isAlive()) Thread.sleep(1);
		return game.get();
	}

	/** A registered device: title -> empty slot -> setup with the defaults -> the school, past the entrance scene and its message. */
	public void newGame() throws Exception {
		app.core.GameForm.random.setSeed(1); // the same students, candidates and results every run
		registered(30);
		start();
		FrameTicker host = FrameTicker.getInstance();
		if (!until(() -> host.getCurrentScreen() instanceof app.core.TitleForm, 300)) throw new AssertionError("no title");
		frames(5);
		press(1048576);
		press(1048576);
		press(1048576); // site
		press(131072);
		press(1048576); // OK
		press(131072);
		press(1048576); // row 4: start
		if (!until(() -> app.core.GameForm.eventFinished == 1, 300)) throw new AssertionError("no entrance scene");
		press(1048576);
		for (int i = 0; i < 10 && app.core.GameForm.screen != 0; i++) press(1048576);
	}

	/** The camera off any building (confirm on one opens it), main menu, 情报, the command menu's entry (0 build, 2 school menu). */
	public void command(int entry) throws Exception {
		press(131072);
		press(131072);
		menu(entry);
	}

	/** Map -> main menu -> 情报 -> the command menu's entry. */
	public void menu(int entry) throws Exception {
		press(1048576);
		press(1048576);
		for (int i = 0; i < 6 && app.core.GameForm.menuCursor != entry; i++) press(app.core.GameForm.menuCursor < entry ? 524288 : 131072);
		press(1048576);
	}

	/** Builds the facility (id: 70 a grade-1 classroom, 11 the staff room) from the build list's tab 1 under the camera; returns the building. */
	public int build(int id) throws Exception {
		command(0);
		press(262144);
		press(262144);
		int k = 0;
		while (k < 8 && app.core.GameForm.facilityId[app.core.GameForm.listItems[k]] != id) k++;
		for (int i = 0; i < k / 2; i++) press(524288); // into the grid (row 1), then down; two to a row
		if (k % 2 == 1) press(262144);
		press(1048576); // from the tabs: the first entry
		for (int i = 0; i < 10 && app.core.GameForm.screen == 14; i++) press(1048576);
		press(1048576);
		press(4194304); // out of build mode
		return app.core.GameForm.buildingCount - 1;
	}

	/** Opens the staff room at the camera's centre (11) and hires the first candidate (its seat's hiring search, 28). */
	public void hire() throws Exception {
		press(1048576);
		press(1048576);
		for (int i = 0; i < 10 && app.core.GameForm.screen == 14; i++) press(1048576);
		press(1048576);
		for (int i = 0; i < 10 && app.core.GameForm.screen != 0; i++) press(1048576);
	}

	public void stop() {
		if (game == null) return;
		game.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for n frames, answering dialogs on the way (the next queued text is typed into a text field). */
	public void frames(int n) throws Exception {
		GameView view = GameView.getInstance();
		for (int i = 0; i < n; i++) {
			int target = view.getFrameCount() + 1;
			long deadline = System.currentTimeMillis() + 5000;
			while (view.getFrameCount() < target && FrameTicker.getInstance().isRunning() && System.currentTimeMillis() < deadline) {
				shadowOf(Looper.getMainLooper()).idle();
				answerDialog(view.getFrameCount());
				Thread.sleep(5);
			}
		}
	}

	/** Runs frames until the condition holds, at most n frames; returns whether it holds. */
	public boolean until(java.util.function.BooleanSupplier condition, int n) throws Exception {
		for (int i = 0; i < n && !condition.getAsBoolean(); i++) frames(1);
		return condition.getAsBoolean();
	}

	private void answerDialog(int frame) throws IOException {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || d == answered || !d.isShowing()) return;
		if (dialogShots != null) shot(d.getWindow().getDecorView(), new File(dialogShots, "dialog-" + frame + ".png"));
		EditText edit = d.findViewById(android.R.id.edit);
		if (edit != null && !texts.isEmpty()) edit.setText(texts.poll());
		log.println("dialog at frame " + frame + (edit != null ? ": typed " + edit.getText() : ": OK"));
		answered = d;
		dialogs.add(String.valueOf(shadowOf(d).getMessage()));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the game's key bits for one frame and lets it run a few frames. */
	public void press(int bits) throws Exception {
		Controller.getInstance().press(bits);
		frames(3);
	}

	public static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void shot(View v, File file) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		try (FileOutputStream f = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
	}
}
