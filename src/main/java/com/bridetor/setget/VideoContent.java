/*
 * Immutable record of one video in the main grid, built by MainscreenActivity from one item of the
 * getVideoList reply and read through the six getters.
 */
package com.bridetor.setget;

public class VideoContent {
	private final String videotitle, videofrom, videotopic, videodescription, videoduration, videoimageurl;

	/**
	 * Six Strings in a fixed order: swapping two still compiles and swaps the text shown.
	 */
	public VideoContent(String title, String from, String topic, String description, String duration, String imageurl) {
		videotitle = title;
		videofrom = from;
		videotopic = topic;
		videodescription = description;
		videoduration = duration;
		videoimageurl = imageurl;
	}

	public String getvideotitle() {
		return videotitle;
	}

	public String getvideofrom() {
		return videofrom;
	}

	public String getvideotopic() {
		return videotopic;
	}

	public String getvideodescription() {
		return videodescription;
	}

	public String getvideoduration() {
		return videoduration;
	}

	public String getvideoimageurl() {
		return videoimageurl;
	}
}
