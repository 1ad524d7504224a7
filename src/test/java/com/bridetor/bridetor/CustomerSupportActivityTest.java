/*
 * Opens the support chat the way a user does, through the main screen's support button, with
 * ANDROID_ID set beforehand. It checks a device WebServiceStub knows, one it doesn't, and how
 * ChatListAdapter lays out a message from someone else.
 */
package com.bridetor.bridetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bridetor.adapter.ChatListAdapter;
import com.bridetor.setget.ChatContent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class CustomerSupportActivityTest extends AppTest {
	static CustomerSupportActivity open(String deviceId) {
		// This is set before any activity starts so the support screen reads this id.
		// "device-bride" must belong to a user in WebServiceStub's data and "device-unknown" to
		// none.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
		MainscreenActivity main = Robolectric.buildActivity(MainscreenActivity.class).setup().get();
		main.btnmainscreensupport.performClick();
		return next(main, CustomerSupportActivity.class);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void knownDeviceSendsMessages() {
		CustomerSupportActivity activity = open("device-bride");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Three sends, one of them empty: the field is cleared each time, yet only two rows
		// result, so an empty text adds no row.
		for (String message : new String[] { "Hello", "", "Is the video ready?" }) {
			activity.etsupportchattexttosend.setText(message);
			activity.btnsupportchatsend.performClick();
			assertEquals("", activity.etsupportchattexttosend.getText().toString());
		}
		assertEquals(2, activity.lvsupportchatlist.getAdapter().getCount());
		// Row 1 is the last message sent. Being the sender's own message, its text and time sit in
		// the own part and the customer part is hidden.
		View row = activity.lvsupportchatlist.getAdapter().getView(1, null, activity.lvsupportchatlist);
		assertEquals("Is the video ready?", text(row, R.id.tvchatsourceowntext));
		assertTrue(text(row, R.id.tvchatsourceowndatetime).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d [AP]M"));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.llchatsourcecustlayoutcustomer).getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void unknownDeviceErrorClosesScreen() {
		CustomerSupportActivity activity = open("device-unknown");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error!!!", shadowOf(dialog).getTitle().toString());
		// Pressing OK on the error dialog is what leaves the screen finishing after idle().
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void customerMessageShowsInCustomerPart() {
		// The adapter is built directly, without an activity, with a message owned by "support",
		// which lands in the customer part.
		View row = new ChatListAdapter(RuntimeEnvironment.getApplication(), R.layout.chatrow,
				new ArrayList<>(List.of(new ChatContent("support", "Welcome", "01-12-2026 10:00 AM")))).getView(0, null, null);
		assertEquals("Welcome", text(row, R.id.tvchatsourcecusttext));
		assertEquals(View.VISIBLE, row.findViewById(R.id.llchatsourcecustlayoutcustomer).getVisibility());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.llchatsourcecustlayoutown).getVisibility());
	}
}
