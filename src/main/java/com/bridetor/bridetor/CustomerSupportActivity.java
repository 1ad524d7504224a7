/*
 * Shows a support chat screen where typed messages are appended locally to a list rendered by
 * ChatListAdapter. On creation, if a network is present, a background request posts this device's
 * identifier to the server. GetChatHistory stores the response fields in doInBackground and reads
 * them in onPostExecute on the UI thread. Anything but a success status shows a blocking error
 * dialog that closes the activity.
 */
package com.bridetor.bridetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.bridetor.adapter.ChatListAdapter;
import com.bridetor.setget.ChatContent;
import com.objectsol.parser.JSONParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerSupportActivity extends Activity {
	Button btnsupportchatsend;
	EditText etsupportchattexttosend;
	ListView lvsupportchatlist;
	/**
	 * This list is shared with the adapter by reference, so adding to it and then calling
	 * notifyDataSetChanged updates the list view.
	 */
	ArrayList<ChatContent> chatlist;
	/** url of the host server */
	private static final String URL = Config.SERVER_URL;
	JSONParser jsonParser = new JSONParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.customersupport);
		chatlist = new ArrayList<ChatContent>();
		// ------------Getting Id--------------

		etsupportchattexttosend = (EditText) findViewById(R.id.etsupportchattexttosend);
		btnsupportchatsend = (Button) findViewById(R.id.btnsupportchatsend);
		lvsupportchatlist = (ListView) findViewById(R.id.lvsupportchatlist);
		final ChatListAdapter adapter = new ChatListAdapter(this, R.layout.chatrow, chatlist);
		lvsupportchatlist.setAdapter(adapter);

		btnsupportchatsend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = etsupportchattexttosend.getText().toString();
				// Empty input is ignored. Sent messages are tagged own, which the adapter uses to
				// pick the own bubble, and stamped day-month-year with a 12-hour clock and an
				// AM/PM marker.
				if (!text.equals("")) {
					chatlist.add(new ChatContent("own", text,
							new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(new Date())));
					adapter.notifyDataSetChanged();
					etsupportchattexttosend.setText("");
				}
			}
		});

		// With no active network the request is skipped entirely, so the error dialog never
		// appears either.
		if (isNetworkAvailable()) {
			new GetChatHistory().execute();
		}
	}

	// --------------Network checking
	// function-----------------
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Checks only that an active network is reported, not that it is connected or can reach
		// the server.
		return activeNetworkInfo != null;
	}

	/**
	 * Background task that checks the user type of this device
	 * */
	class GetChatHistory extends AsyncTask<String, String, String> {
		String status;
		String message = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Shows an error dialog that closes the screen unless the request succeeded
		 * */
		@Override
		protected void onPostExecute(String file_url) {
			// status stays null when the request or parsing failed, which also lands in the error
			// branch.
			if ("success".equals(status)) {

			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						CustomerSupportActivity.this);
				// set alert dialog title
				alertDialogBuilder.setTitle("Error!!!");
				// set alert dialog message
				alertDialogBuilder
						.setMessage("Some error occured.Please try again later");

				// set cancelable and messages
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// Pressing OK ends the activity; the dialog is not cancelable, so
								// OK is the only way out.
								finish();
							}
						});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show alert dialog
				alertDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("task", "checkUsertype"));
				params.add(new BasicNameValuePair("device_id", Settings.Secure.getString(
						getContentResolver(), Settings.Secure.ANDROID_ID)));

				Log.d("request!", "starting");
				JSONObject json = jsonParser.makeHttpRequest(URL, "POST",
						params);
				System.out.println("json........" + json);
				System.out.println("json string::::::: " + JSONParser.json);

				// Expects a response object holding status and success_message. A JSONException
				// leaves both fields at their defaults, and the task returns null either way.
				JSONObject jobj = json.getJSONObject("response");

				status = jobj.getString("status");
				message = jobj.getString("success_message");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
}
