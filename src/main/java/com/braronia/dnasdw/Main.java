/*
 * Shows a MainView as the whole content of a title-less activity, and can hand off to an activity
 * in another package, named explicitly, then close itself.
 */
package com.braronia.dnasdw;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Main extends Activity {
	MainView mView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mView = new MainView(this);
		setContentView(mView);
	}
	
	/** Launches the game's main activity and closes this one. */
	public void startActivity() {
		Intent intent = new Intent();
		// If no installed app has this component, startActivity throws ActivityNotFoundException.
		intent.setComponent(new ComponentName(
				"net.kairosoft.android.school2_ja",
				"net.kairosoft.android.school2_ja.Main"));
		startActivity(intent);
		// Finishing removes this activity from the back stack, so Back does not return here.
		finish();
	}
}
