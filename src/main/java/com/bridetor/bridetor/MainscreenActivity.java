/*
 * Shows the main grid of videos and a button that opens the support chat. onCreate wires the
 * button and then runs GetVideoList, but only when LoginActivity.isNetworkAvailable agrees.
 * GetVideoList posts task=getVideoList through JSONParser off the main thread, fills its own list
 * of VideoContent and records a status. onPostExecute then either binds that list to the grid
 * through MaingridAdapter or shows an error dialog. With no network nothing is fetched and the
 * grid stays empty.
 */
package com.bridetor.bridetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.bridetor.adapter.MaingridAdapter;
import com.bridetor.setget.VideoContent;
import com.objectsol.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainscreenActivity extends Activity {
	GridView gvmainscreen;
	Button btnmainscreensupport;
	JSONParser jsonParser = new JSONParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.mainscreen);

		gvmainscreen = (GridView) findViewById(R.id.gvmainscreen);
		btnmainscreensupport = (Button) findViewById(R.id.btnmainscreensupport);

		btnmainscreensupport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainscreenActivity.this, CustomerSupportActivity.class));
			}
		});

		if (LoginActivity.isNetworkAvailable(this)) {
			new GetVideoList().execute();
		}
	}

	class GetVideoList extends AsyncTask<String, String, String> {
		String status;
		ArrayList<VideoContent> videolist = new ArrayList<VideoContent>();

		@Override
		protected void onPostExecute(String file_url) {
			// Comparing from the literal side keeps a null status, which any failure leaves, on
			// the error branch instead of throwing.
			if ("success".equals(status)) {
				gvmainscreen.setAdapter(new MaingridAdapter(MainscreenActivity.this,
						R.layout.maingridcell, videolist));
			} else {
				new AlertDialog.Builder(MainscreenActivity.this)
						.setTitle("Error!!!")
						.setMessage("Some error occured.Please try again later")
						.setPositiveButton("OK", null).show();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("task", "getVideoList"));
				JSONObject json = jsonParser.makeHttpRequest(Config.SERVER_URL, "POST", params);
				// A failed request makes JSONParser return an empty JSONObject, so this throws
				// JSONException and lands in the catch with status still null.
				JSONObject jobj = json.getJSONObject("response");
				JSONArray videos = jobj.getJSONArray("videos");
				for (int i = 0; i < videos.length(); i++) {
					JSONObject item = videos.getJSONObject(i);
					videolist.add(new VideoContent(item.getString("video_title"), item.getString("video_from"),
							item.getString("video_topic"), item.getString("video_description"),
							item.getString("video_duration"), item.getString("video_image_url")));
				}
				// status is read only after every video has parsed. A missing field in any item,
				// or a missing videos array, throws before this line, so status stays null and the
				// partly filled list is never shown.
				status = jobj.getString("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
