/*
 * Immutable record of one chat message, holding its owner, its text and its formatted date-time,
 * set once and read by ChatListAdapter.
 */
package com.bridetor.setget;

public class ChatContent {
	private final String chatowner, chatmessage, chatdatetime;

	public ChatContent(String owner, String message, String datetime) {
		chatowner = owner;
		chatmessage = message;
		chatdatetime = datetime;
	}

	public String getChatowner() {
		return chatowner;
	}

	public String getChatmessage() {
		return chatmessage;
	}

	public String getChatdatetime() {
		return chatdatetime;
	}
}
