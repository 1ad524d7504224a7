/*
 * Drives LoginActivity through AppTest.login against WebServiceStub with right and wrong
 * credentials, the service down, a blank field and no network. Each test checks which dialog,
 * toast or next screen follows.
 */
package com.bridetor.bridetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import webservice.WebServiceStub;

public class LoginActivityTest extends AppTest {
	@Test
	public void rightCredentialsOpenMainScreen() {
		LoginActivity activity = login("bride@example.com", "bride123");
		// The button turns black while pressed and returns to 0xff076aad on ACTION_UP.
		assertEquals(0xff000000, ((ColorDrawable) activity.login.getBackground()).getColor());
		activity.login.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(0xff076aad, ((ColorDrawable) activity.login.getBackground()).getColor());
		next(activity, MainscreenActivity.class);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongPasswordIsRefused() {
		LoginActivity activity = login("bride@example.com", "wrong");
		// WebServiceStub answers "Email or password does not match", so this text comes from the
		// app itself, not from the reply.
		assertEquals("Username or Password does not match", dialogMessage());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unreachableServiceIsNoCredentialError() {
		WebServiceStub.stop();
		login("bride@example.com", "bride123");
		// With the server stopped, JSONParser yields an empty object, which the app reports as the
		// general error rather than as bad credentials.
		assertEquals("Some error occured.Please try again later", dialogMessage());
	}

	@Test
	public void blankFieldSendsNothing() {
		login("bride@example.com", "");
		assertEquals("Username or Password can not be blank", dialogMessage());
	}

	@Test
	public void noNetworkShowsToast() {
		// No active network makes the check fail before any request, so only a toast shows.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		login("bride@example.com", "bride123");
		assertEquals("No internet connection available!Please turn on wifi or data", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
