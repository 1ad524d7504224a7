/*
 * Logs a user in with email and password against the shared server endpoint, and links to
 * registration. Pressing the login button validates the fields, checks for a network and starts
 * the Login task. The task shows a progress dialog and posts the credentials in the background.
 * Back on the UI thread it either opens the main screen and closes this one, or shows an error
 * dialog. The entered values reach the task through the user and pass fields, which are set before
 * execute.
 */
package com.bridetor.bridetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.objectsol.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
	EditText useremail, userpassword;
	Button login, registration;
	/**
	 * These are read on each press and consumed by Login.doInBackground; a later press overwrites
	 * them.
	 */
	String user, pass;
	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	private static final String LOGIN_URL = Config.SERVER_URL;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.login);

		login = (Button) findViewById(R.id.btnlogin);
		registration = (Button) findViewById(R.id.btnloginregistration);
		useremail = (EditText) findViewById(R.id.etloginemail);
		userpassword = (EditText) findViewById(R.id.etloginpassword);
		
		registration.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LoginActivity.this,
				RegistrationActivity.class);
				startActivity(i);

			}
		});
		
		// A touch listener is used rather than a click listener. The request fires on ACTION_DOWN,
		// and the background colour switches on down and up as press feedback. Returning true for
		// both actions consumes them, so no click is delivered.
		login.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					login.setBackgroundColor(Color.parseColor("#000000"));
					user = useremail.getText().toString();
					pass = userpassword.getText().toString();
					// Both fields must be non-empty; input made only of whitespace still passes
					// this check.
					if (!user.equals("") && !pass.equals("")) {
						if (isNetworkAvailable(LoginActivity.this)) {
							new Login().execute();
						} else {
							Toast.makeText(
									LoginActivity.this,
									"No internet connection available!Please turn on wifi or data",
									Toast.LENGTH_LONG).show();
						}

					} else {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								LoginActivity.this);
						// set alert dialog title
						alertDialogBuilder.setTitle("Invalid Credentials");
						// set alert dialog message
						alertDialogBuilder
								.setMessage("Username or Password can not be blank");

						// set cancelable and messages
						alertDialogBuilder.setCancelable(false);
						alertDialogBuilder.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

									}
								});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show alert dialog
						alertDialog.show();

					}

					return true;
				case MotionEvent.ACTION_UP:
					login.setBackgroundColor(Color.parseColor("#076aad"));
					return true;
				}
				// Other actions, such as move or cancel, are left unconsumed.
				return false;

			}
		});

	}

	// --------------Network checking
	// function-----------------
	static boolean isNetworkAvailable(Context context) {
		// The method uses only the passed Context, which lets it be static. It returns true
		// whenever an active network is reported, connected or not.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}
	
	class Login extends AsyncTask<String, String, String> {
		String status;
		
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog is created for each task run. It is cancelable, so the user can dismiss
			// it while the request keeps running.
			pDialog = new ProgressDialog(LoginActivity.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Opens the main screen on success, otherwise shows an error dialog
		 * */
		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			// finish removes the login screen from the back stack, so Back from the main screen
			// does not return here.
			if ("success".equals(status)) {
				Intent i = new Intent(LoginActivity.this, MainscreenActivity.class);
				startActivity(i);
				finish();

			}
			else
			{
				// A null status means no status was parsed and gets a generic error. Any other
				// non-success status is shown as a credential mismatch.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						LoginActivity.this);
				// set alert dialog title
				alertDialogBuilder.setTitle(status == null ? "Error!!!" : "Invalid Credentials");
				// set alert dialog message
				alertDialogBuilder
						.setMessage(status == null ? "Some error occured.Please try again later"
								: "Username or Password does not match");

				// set cancelable and messages
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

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
				params.add(new BasicNameValuePair("task", "userLogin"));
				params.add(new BasicNameValuePair("email_id", user));
				params.add(new BasicNameValuePair("password", pass));
			
				Log.d("request!", "starting");
				JSONObject json = jsonParser.makeHttpRequest(LOGIN_URL, "POST",
						params);
				System.out.println("json........" + json);
				System.out.println("json string::::::: " + JSONParser.json);
				// Only response.status is read; any other fields are ignored.
				JSONObject jobj = json.getJSONObject("response");

				status = jobj.getString("status");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

}
