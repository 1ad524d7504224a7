/*
 * Encodes the parameters as form fields and sends them, either in a POST body or, for any other
 * method, as a GET query. It then reads the whole reply as text into the static json and parses
 * it.
 */
package com.objectsol.parser;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/** Sends form fields to the web service and parses its JSON reply. */
public class JSONParser {
	/** The raw text of the last reply. */
	public static String json = "";

	/** Returns the parsed reply, or an empty JSONObject when the request or the parse fails. */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair param : params) {
				// A null value is sent as an empty field, because encoding null would throw.
				String value = param.getValue() == null ? "" : param.getValue();
				query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getName(), "UTF-8"))
						.append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			// Only the exact string "POST" sends a body.
			boolean post = method.equals("POST");
			HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
			if (post) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			// The \A delimiter makes next() return the whole stream. An empty reply gives "",
			// whose parse fails and lands in the catch.
			Scanner reply = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			json = reply.hasNext() ? reply.next() : "";
			reply.close();
			return new JSONObject(json);
		} catch (Exception e) {
			Log.e("JSON Parser", "Request failed: " + e);
			return new JSONObject();
		}
	}
}
