/*
 * Base class of the Robolectric tests. Before each test it starts WebServiceStub on the port of
 * Config.SERVER_URL and makes AsyncTask background work run inline. A test drives a screen, calls
 * idle() to deliver onPostExecute, and then checks the result through next() or dialogMessage().
 */
package com.bridetor.bridetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import java.net.URL;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webservice.WebServiceStub;

/** Starts the web service stand-in and runs the app's AsyncTasks in place. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void startStandIn() throws Exception {
		// start returns at once if the server is already up, so running it before every test is
		// harmless.
		WebServiceStub.start(new URL(Config.SERVER_URL).getPort());
		// Running doInBackground on the calling thread makes execute() complete the request at
		// once, while onPostExecute still waits on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the login screen and touches down on its button. */
	static LoginActivity login(String email, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.useremail.setText(email);
		activity.userpassword.setText(password);
		// Only ACTION_DOWN is sent; LoginActivityTest shows that the login request already runs on
		// it.
		activity.login.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle();
		return activity;
	}

	/** Opens the activity that {@code from} started, as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
