/*
 * Fills grid cells with VideoContent entries: title, sender, topic, description, duration and a
 * remote thumbnail. A tick appears only when the video is both stored locally and recorded as
 * completely downloaded. The constructor opens a TestAdapter database helper that getView queries
 * for every cell, and in this code the helper stays open for the adapter's life. Cells recycle
 * through a ViewHolder kept in the row tag.
 */
package com.bridetor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetor.bridetor.R;
import com.bridetor.dbhelper.TestAdapter;
import com.bridetor.setget.VideoContent;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class MaingridAdapter extends ArrayAdapter{
	Context mContext;
	int resourceID;
	ArrayList<VideoContent> gridcontent = new ArrayList<VideoContent>();
	TestAdapter mDbHelper;
	public MaingridAdapter(Context context, int resourceID,ArrayList<VideoContent> content) {
		super(context, resourceID,content);
		mContext = context;
		this.resourceID = resourceID;
		this.gridcontent = content;
		// The helper must be open before getView runs its per-cell download-status query.
		mDbHelper = new TestAdapter(context);
	    mDbHelper.open();
		

	}

	@Override
	public int getCount() {

		return gridcontent.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View row = convertView;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			row = inflater.inflate(resourceID, null);
			holder = new ViewHolder();
			holder.gridimage = (ImageView) row
					.findViewById(R.id.ivgridmainlayoutt);
			holder.videoname = (TextView) row
					.findViewById(R.id.tvmaingridvideoname);
			holder.fromnumber = (TextView) row
					.findViewById(R.id.tvmaingridfromnumber);
			holder.topic = (TextView) row.findViewById(R.id.tvmaingridtopic);
			holder.description = (TextView) row.findViewById(R.id.tvmaingriddescription);
			holder.duration = (TextView) row.findViewById(R.id.tvmaingridduration);
			holder.greentick = (ImageView) row.findViewById(R.id.ivgridmainlayoutgreentick);
			
			
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		// The local copy is looked up as <app files dir>/<video title>.mp4, so a title of intro
		// checks files/intro.mp4 under the app's data directory.
		File extStore = mContext.getFilesDir();
		File myFile = new File(extStore.getAbsolutePath() + "/"
				+ gridcontent.get(position).getvideotitle() + ".mp4");
		if(myFile.exists())
		{
			String downloadstatus = "";
			// The status defaults to empty, so a missing row, a null cursor or any value other
			// than complete (case-insensitive) hides the tick. The cursor is closed on every path
			// once it has been read.
			Cursor cur = mDbHelper.GetDownloadStatusOfVideo(gridcontent.get(position).getvideotitle());
			if(cur !=null && cur.getCount()!=0){
				cur.moveToFirst();
				downloadstatus = cur.getString(cur.getColumnIndexOrThrow("download_status"));
			}
			if (cur != null) {
				cur.close();
			}
			
			if(downloadstatus.equalsIgnoreCase("complete"))
			{
				holder.greentick.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.greentick.setVisibility(View.GONE);
			}
			
		}
		else
		{
			// Without a local file the tick is hidden whatever the stored status says. Setting
			// GONE explicitly also clears a tick left on a recycled cell.
			holder.greentick.setVisibility(View.GONE);
		}

		holder.videoname.setText(gridcontent.get(position).getvideotitle());
		holder.fromnumber.setText(gridcontent.get(position).getvideofrom());
		holder.topic.setText(gridcontent.get(position).getvideotopic());
		holder.description.setText(gridcontent.get(position).getvideodescription());
		holder.duration.setText(gridcontent.get(position).getvideoduration());
		// Picasso loads the image asynchronously, fitted to the view, and shows the loading
		// drawable meanwhile. If building the request throws, the same drawable is set directly so
		// the cell never keeps a stale thumbnail.
		try {
			Picasso.with(mContext).load(gridcontent.get(position).getvideoimageurl()).fit().placeholder(R.drawable.loading).into(holder.gridimage);
		}
		catch(Exception e)
		{
			holder.gridimage.setImageResource(R.drawable.loading);
		}
		return row;
	}

	public static class ViewHolder {
		public ImageView gridimage;
		public TextView videoname;
		public TextView fromnumber;
		public TextView topic;
		public TextView description;
		public TextView duration;
		public ImageView greentick;
		
	}

}
