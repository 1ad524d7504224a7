/*
 * Stand-in for the app's web service (.../dev/bridetor/webservice/index.php), which can't be had here.
 * It listens on 127.0.0.1, takes the same posted form fields and answers {"response": {"status",
 * "success_message", ...}} from its users and videos in stubs/data.txt; registered users stay in memory.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServiceStub {
	private static HttpServer server;
	/** email (lower case) to password, device id, user type */
	private static final Map<String, String[]> users = new HashMap<>();
	private static final JSONArray videos = new JSONArray();

	public static synchronized void start(int port) throws IOException, JSONException {
		if (server != null) {
			return;
		}
		if (users.isEmpty()) {
			for (String line : Files.readAllLines(Paths.get("stubs/data.txt"))) {
				String[] f = line.split("\\|");
				if (f[0].equals("user")) {
					users.put(f[1], new String[] { f[2], f[3], f[4] });
				} else {
					videos.put(new JSONObject().put("video_title", f[1]).put("video_from", f[2]).put("video_topic", f[3])
							.put("video_description", f[4]).put("video_duration", f[5]).put("video_image_url", f[6]));
				}
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", WebServiceStub::handle);
		server.start();
	}

	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
		}
		byte[] reply;
		try {
			reply = new JSONObject().put("response", answer(fields)).toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(200, reply.length);
		exchange.getResponseBody().write(reply);
		exchange.close();
	}

	private static synchronized JSONObject answer(Map<String, String> fields) throws JSONException {
		String email = fields.getOrDefault("email_id", "").toLowerCase();
		String password = fields.getOrDefault("password", ""), device = fields.getOrDefault("device_id", "");
		String[] user = users.get(email);
		switch (fields.getOrDefault("task", "")) {
		case "userLogin":
			return user != null && user[0].equals(password) ? reply("success", "Login successful")
					: reply("failure", "Email or password does not match");
		case "userRegistration":
			if (email.isEmpty() || password.isEmpty() || user != null) {
				return reply("failure", user != null ? "This email is already registered" : "Email and password are required");
			}
			users.put(email, new String[] { password, device, "customer" });
			return reply("success", "Registration successful");
		case "checkUsertype":
			for (String[] known : users.values()) {
				if (!device.isEmpty() && known[1].equals(device)) {
					return reply("success", known[2]);
				}
			}
			return reply("failure", "No user is registered on this device");
		case "getVideoList":
			return reply("success", videos.length() + " videos").put("videos", videos);
		default:
			return reply("failure", "Unknown task");
		}
	}

	private static JSONObject reply(String status, String message) throws JSONException {
		return new JSONObject().put("status", status).put("success_message", message);
	}
}
