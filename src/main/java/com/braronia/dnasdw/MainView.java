/*
 * Paints a launcher screen, a blue background with a yellow START band, and passes control to
 * Main.startActivity when a touch ends. onDraw sizes everything from the view's current width and
 * height, and onTouchEvent handles the touch.
 */
package com.braronia.dnasdw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** The launcher's screen: one start button; a tap hands the player on to the game. */
public class MainView extends View {
	private final Main main;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MainView(Main main) {
		super(main);
		this.main = main;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		canvas.drawColor(Color.rgb(24, 64, 120));
		paint.setColor(Color.rgb(240, 200, 40));
		// The band spans the middle half of the width and the middle fifth of the height; on an
		// 800×1000 view it runs x 200–600, y 400–600.
		canvas.drawRect(w / 4f, h * 2 / 5f, w * 3 / 4f, h * 3 / 5f, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(h / 16f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("START", w / 2f, h / 2f + h / 48f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any release anywhere on the view starts the game, not only one inside the band.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			main.startActivity();
		}
		// Returning true for every action keeps the gesture, so ACTION_UP is still delivered after
		// ACTION_DOWN.
		return true;
	}
}
