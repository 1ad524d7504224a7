/*
 * Checks the main grid filled from WebServiceStub's video list after a login, the green tick rule
 * for downloaded videos, and the error dialog when the list can't be fetched.
 */
package com.bridetor.bridetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetor.dbhelper.TestAdapter;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import webservice.WebServiceStub;

public class MainscreenActivityTest extends AppTest {
	static View cell(MainscreenActivity activity, int position) {
		// A null convertView makes the adapter inflate a fresh cell on each call.
		return activity.gvmainscreen.getAdapter().getView(position, null, activity.gvmainscreen);
	}

	@Test
	public void loginShowsVideos() {
		MainscreenActivity activity = next(login("bride@example.com", "bride123"), MainscreenActivity.class);
		assertEquals(3, activity.gvmainscreen.getAdapter().getCount());
		ViewGroup cell = (ViewGroup) cell(activity, 1);
		String[] texts = { "First Dance", "Mark Hill", "Reception", "Steps for the first dance", "05:45" };
		for (int i = 0; i < texts.length; i++) {
			// Child 0 is the image, and children 2 to 6 hold title, source, topic, description and
			// duration; child 1 isn't checked.
			assertEquals(texts[i], ((TextView) cell.getChildAt(i + 2)).getText().toString());
		}
		// The thumbnail starts as the loading drawable.
		assertEquals(R.drawable.loading, shadowOf(((ImageView) cell.getChildAt(0)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tickNeedsFileAndCompleteRow() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		new File(app.getFilesDir(), "Wedding Vows.mp4").createNewFile();
		new File(app.getFilesDir(), "First Dance.mp4").createNewFile();
		// open() creates the videos table so that the insert below has a table to go into.
		new TestAdapter(app).open();
		app.openOrCreateDatabase("bridetor.db", 0, null).execSQL("INSERT INTO videos VALUES (?, ?)",
				new Object[] { "Wedding Vows", "complete" });
		MainscreenActivity activity = Robolectric.buildActivity(MainscreenActivity.class).setup().get();
		// Cell 0 (Wedding Vows: a file and a complete row) shows the tick. Cell 1 (First Dance: a
		// file but no row) doesn't, and neither does cell 2, which has neither, so the tick needs
		// both.
		int[] visibility = { View.VISIBLE, View.GONE, View.GONE };
		for (int i = 0; i < visibility.length; i++) {
			assertEquals(visibility[i], cell(activity, i).findViewById(R.id.ivgridmainlayoutgreentick).getVisibility());
		}
	}

	@Test
	public void unreachableServiceShowsError() {
		WebServiceStub.stop();
		Robolectric.buildActivity(MainscreenActivity.class).setup();
		assertEquals("Some error occured.Please try again later", dialogMessage());
	}
}
