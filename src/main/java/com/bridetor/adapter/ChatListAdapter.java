/*
 * Renders a list of ChatContent messages as chat rows, where each row holds both a customer bubble
 * and an own bubble. getView inflates the row layout only when no recycled view is given, caches
 * the child views in a ViewHolder stored as the row tag, then shows one bubble and hides the other
 * by the message's owner. The backing list is the caller's own instance, so items the caller adds
 * appear after notifyDataSetChanged.
 */
package com.bridetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetor.bridetor.R;
import com.bridetor.setget.ChatContent;

import java.util.ArrayList;

public class ChatListAdapter extends ArrayAdapter
{
	Context mContext;
	int resourceID;
	/**
	 * The same list instance the caller passed in; getCount and getView read from it directly.
	 */
	ArrayList<ChatContent> list;
	public ChatListAdapter(Context context, int resourceID,ArrayList<ChatContent> content) {
		super(context, resourceID,content);
		mContext = context;
		this.resourceID = resourceID;
		this.list = content;
		
	}

	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position index rather than the ChatContent at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		View row = convertView;
		// A null convertView means there is no recycled row, so the layout is inflated and the
		// child lookups are cached so later reuse skips findViewById.
		if (convertView == null) 
		{
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(resourceID, null);
			holder = new ViewHolder();
			holder.messagecust = (TextView) row
					.findViewById(R.id.tvchatsourcecusttext);
			holder.datetimecust = (TextView) row
					.findViewById(R.id.tvchatsourcecustdatetime);
			holder.llchatsourcecustlayoutcustomer = (LinearLayout) row.findViewById(R.id.llchatsourcecustlayoutcustomer);
			
			holder.messageown = (TextView) row
					.findViewById(R.id.tvchatsourceowntext);
			holder.datetimeown = (TextView) row
					.findViewById(R.id.tvchatsourceowndatetime);
			
			holder.llchatsourcecustlayoutown = (LinearLayout) row.findViewById(R.id.llchatsourcecustlayoutown);
			
			row.setTag(holder);
			
		} 
		else 
		{
			holder = (ViewHolder) row.getTag();
		}

		// An owner of "own", in any letter case, selects the own bubble, and every other owner
		// value falls to the customer bubble. Both branches set both visibilities because a
		// recycled row may still carry the other state. INVISIBLE keeps the hidden bubble's space
		// in the row.
		if (list.get(position).getChatowner().equalsIgnoreCase("own")) 
		{
			holder.llchatsourcecustlayoutown.setVisibility(View.VISIBLE);
			holder.llchatsourcecustlayoutcustomer.setVisibility(View.INVISIBLE);
			holder.messageown
					.setText(list.get(position).getChatmessage());
			holder.datetimeown.setText(list.get(position).getChatdatetime());
		}
		else
		{
			holder.llchatsourcecustlayoutown.setVisibility(View.INVISIBLE);
			holder.llchatsourcecustlayoutcustomer.setVisibility(View.VISIBLE);
			holder.messagecust
			.setText(list.get(position).getChatmessage());
	holder.datetimecust.setText(list.get(position).getChatdatetime());
		}
		
		
		
		

		return row;

	}

	public static class ViewHolder 
	{
		public TextView messagecust;
		public TextView datetimecust;
		LinearLayout llchatsourcecustlayoutcustomer;
		
		public TextView messageown;
		public TextView datetimeown;
		LinearLayout llchatsourcecustlayoutown;
	}



}
