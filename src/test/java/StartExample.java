import android.app.Activity;
import app.GameDriver;
import android.content.Intent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.GameView;

/**
 * The start example: does the host's part and no more. It builds the launcher activity under
 * Robolectric, taps it, follows the activity it starts, runs the game for a number of frames, feeds
 * it keys, taps and text at given frames and writes PNG screenshots and the log to a folder.
 *
 * <pre>
 * mvn -B -q test-compile exec:java -Drobolectric.usePreinstrumentedJars=false -Dexec.args="--out DIR [options]"
 *   --out DIR          screenshots (shot-FRAME.png, launcher.png) and log.txt
 *   --storage DIR      the device's storage (the app's files), kept between runs
 *   --frames N         frames to run the game for (default 100)
 *   --key FRAME:BITS   press the game's key bits at a frame (65536 left ... 1048576 confirm, 4194304 back)
 *   --tap FRAME:X,Y    tap the game view at a frame (view pixels)
 *   --text TEXT        the text to type when the program asks for text (repeatable, used in order)
 *   --shot FRAME       write a screenshot at a frame (repeatable)
 * </pre>
 */
public class StartExample {
	public static void main(String[] args) throws Exception {
		System.setProperty("start.args", String.join("\u0001", args));
		Result result = new JUnitCore().run(Run.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run {
		File out, storage;
		int frames = 100;
		final List<int[]> keys = new ArrayList<>(), taps = new ArrayList<>();
		final List<String> texts = new ArrayList<>();
		final List<Integer> shots = new ArrayList<>();

		@Test
		public void run() throws Exception {
			String[] a = System.getProperty("start.args", "").split("\u0001");
			for (int i = 0; i + 1 < a.length; i += 2) {
				String v = a[i + 1];
				switch (a[i]) {
					case "--out": out = new File(v); break;
					case "--storage": storage = new File(v); break;
					case "--frames": frames = Integer.parseInt(v); break;
					case "--key": keys.add(pair(v, ":")); break;
					case "--tap": taps.add(pair(v.replace(',', ':'), ":")); break;
					case "--text": texts.add(v); break;
					case "--shot": shots.add(Integer.parseInt(v)); break;
					default: throw new IllegalArgumentException(a[i]);
				}
			}
			out.mkdirs();
			PrintStream log = new PrintStream(new FileOutputStream(new File(out, "log.txt")), true, "UTF-8");
			ShadowLog.stream = log;
			Intent next = GameDriver.launcher(new File(out, "launcher.png"));
			log.println("launcher started " + next.getComponent().flattenToShortString());
			File files = RuntimeEnvironment.getApplication().getFilesDir();
			if (storage != null) copy(storage, files);
			PrintStream stdout = System.out;
			System.setOut(log);
			GameDriver driver = new GameDriver();
			driver.log = log;
			driver.dialogShots = out;
			driver.texts.addAll(texts);
			driver.game = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
			try {
				GameView view = GameView.getInstance();
				for (int frame = 1; frame <= frames; frame++) {
					for (int[] k : keys) if (k[0] == frame) Controller.getInstance().press(k[1]);
					for (int[] t : taps) if (t[0] == frame) GameDriver.tap(view, t[1], t[2]);
					driver.frames(1);
					if (shots.contains(frame)) GameDriver.shot(view, new File(out, "shot-" + frame + ".png"));
				}
			} finally {
				driver.stop();
				System.setOut(stdout);
				if (storage != null) copy(files, storage);
				log.close();
			}
		}

		static void copy(File from, File to) throws Exception {
			to.mkdirs();
			File[] list = from.listFiles();
			if (list == null) return;
			for (File f : list) {
				File t = new File(to, f.getName());
				if (f.isDirectory()) copy(f, t);
				else Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}

		static int[] pair(String v, String sep) {
			String[] p = v.split(sep);
			int[] r = new int[p.length];
			for (int i = 0; i < p.length; i++) r[i] = Integer.parseInt(p[i].trim());
			return r;
		}

	}
}
