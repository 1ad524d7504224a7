/*
 * Holds app-wide constants: the push messaging sender id and the server endpoint every request
 * posts to.
 */
package com.bridetor.bridetor;

public class Config {

    public static final String GOOGLE_SENDER_ID = "YOUR_GCM_SENDER_ID"; 

	/** url of the host server, read once from the system property bridetor.url */
	public static final String SERVER_URL = System.getProperty("bridetor.url",
			"http://203.0.113.10/dev/bridetor/webservice/index.php");
	
}
