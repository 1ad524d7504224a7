/*
 * Reaches the registration screen from the login screen's button, registers, and checks success, a
 * taken email and a blank field.
 */
package com.bridetor.bridetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegistrationActivityTest extends AppTest {
	static RegistrationActivity register(String email, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.registration.performClick();
		RegistrationActivity activity = next(login, RegistrationActivity.class);
		activity.useremail.setText(email);
		activity.userpassword.setText(password);
		activity.register.performClick();
		idle();
		return activity;
	}

	@Test
	public void registeredAccountLogsIn() {
		// On success the screen finishes, and WebServiceStub keeps the new user in memory, so
		// logging in with it works in the same test.
		assertTrue(register("groom@example.com", "groom789").isFinishing());
		next(login("groom@example.com", "groom789"), MainscreenActivity.class);
	}

	@Test
	public void takenEmailIsRefused() {
		register("bride@example.com", "other");
		// The dialog shows the reply's own message, as RegistrationActivity does on failure.
		assertEquals("This email is already registered", dialogMessage());
	}

	@Test
	public void blankFieldSendsNothing() {
		register("", "groom789");
		assertEquals("Username or Password can not be blank", dialogMessage());
	}
}
