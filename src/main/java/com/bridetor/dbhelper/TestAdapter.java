/*
 * Opens the app's private bridetor.db and reads one video's download status from the videos table.
 * The table is keyed by title, so each title has at most one row.
 */
package com.bridetor.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Download status of each video, by title. */
public class TestAdapter {
	private final Context mContext;
	private SQLiteDatabase mDb;

	public TestAdapter(Context context) {
		mContext = context;
	}

	public TestAdapter open() {
		mDb = mContext.openOrCreateDatabase("bridetor.db", Context.MODE_PRIVATE, null);
		mDb.execSQL("CREATE TABLE IF NOT EXISTS videos (video_title TEXT PRIMARY KEY, download_status TEXT)");
		return this;
	}

	/**
	 * open must be called first, because mDb is null until then.
	 */
	public Cursor GetDownloadStatusOfVideo(String videotitle) {
		return mDb.rawQuery("SELECT download_status FROM videos WHERE video_title = ?", new String[] { videotitle });
	}
}
