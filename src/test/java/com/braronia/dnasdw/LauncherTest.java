/*
 * Builds the launcher activity and taps its view at (10, 10) with a down event and an up event. It
 * checks that the tap starts the game's Main activity in another package and that the launcher
 * finishes.
 */
package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	@Test
	public void tapOnTheLauncherStartsTheGameAndFinishes() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		MainView view = main.mView;
		assertTrue(view.isShown());

		// Down and up at the same point and time make one tap with no movement.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));

		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals("net.kairosoft.android.school2_ja/.Main", started.getComponent().flattenToShortString());
		assertTrue(main.isFinishing());
	}
}
