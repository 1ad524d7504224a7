package com.bridetor.bridetor;

public class Config {

    public static final String GOOGLE_SENDER_ID = "YOUR_GCM_SENDER_ID"; 
	
}
