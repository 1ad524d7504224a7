/*
 * Lets a new user register with an email and a password. The click handler copies both fields into
 * user and pass, rejects blanks with a dialog, checks the network and starts Registration. Its
 * doInBackground posts them with the device's ANDROID_ID under task=userRegistration and keeps the
 * reply's status and success_message. onPostExecute then either shows a toast and finishes the
 * screen or shows the message in a dialog.
 */
package com.bridetor.bridetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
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

public class RegistrationActivity extends Activity {
	EditText useremail, userpassword;
	Button register;
	/**
	 * The click handler writes these on the main thread before Registration is executed, and
	 * doInBackground reads them, so they must be set first.
	 */
	String user, pass;
	JSONParser jsonParser = new JSONParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.registration);

		register = (Button) findViewById(R.id.btnregistration);
		useremail = (EditText) findViewById(R.id.etregistrationemail);
		userpassword = (EditText) findViewById(R.id.etregistrationpassword);

		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				user = useremail.getText().toString();
				pass = userpassword.getText().toString();
				// Blank means exactly empty: a field holding only spaces passes this check and is
				// sent.
				if (user.equals("") || pass.equals("")) {
					showAlert("Invalid Credentials", "Username or Password can not be blank");
				} else if (LoginActivity.isNetworkAvailable(RegistrationActivity.this)) {
					new Registration().execute();
				}
			}
		});
	}

	private void showAlert(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setCancelable(false).setPositiveButton("OK", null).show();
	}

	class Registration extends AsyncTask<String, String, String> {
		String status;
		/**
		 * This text is kept when the request or the parse fails, so a lost connection shows it.
		 * When the reply parses, it is replaced by the server's success_message, which on failure
		 * carries the reason, e.g. "This email is already registered".
		 */
		String message = "Some error occured.Please try again later";

		@Override
		protected void onPostExecute(String file_url) {
			if ("success".equals(status)) {
				Toast.makeText(RegistrationActivity.this, "Registration successful",
						Toast.LENGTH_LONG).show();
				finish();
			} else {
				showAlert("Registration failed", message);
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("task", "userRegistration"));
				params.add(new BasicNameValuePair("email_id", user));
				params.add(new BasicNameValuePair("password", pass));
				params.add(new BasicNameValuePair("device_id", Settings.Secure.getString(
						getContentResolver(), Settings.Secure.ANDROID_ID)));
				JSONObject json = jsonParser.makeHttpRequest(Config.SERVER_URL, "POST", params);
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
