/*
 * Lists replies to an ad as row_myad_replies rows, each showing the reply content and a relative
 * time. Call and SMS controls appear only when the reply has a mobile number. Each row's call, SMS
 * and reply controls carry the row position as their tag, so click handlers elsewhere can map a
 * tap back to a reply.
 */
package com.lannovel.old.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lannovel.R;
import com.lannovel.old.models.LeadReplyModel;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.FieldManager;

import java.util.ArrayList;
import java.util.List;

public class RepliesToAdAdapter extends ArrayAdapter<LeadReplyModel>{
	Context ctv;
	ViewHolder holder = null;
	LayoutInflater inflator = null;
	private List<LeadReplyModel> mData = null;
	
	public RepliesToAdAdapter(Context context, int textViewResourceId,
			List<LeadReplyModel> objects) {
		super(context, textViewResourceId, objects);
		mData = objects;
		ctv = context;
		inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count comes from mData, the list given to the constructor, rather than from
		// ArrayAdapter's own count.
		return mData.size();
	}

	public void addItems(ArrayList<LeadReplyModel> data){
		for (LeadReplyModel reply : data) {
			// Each reply goes through ArrayAdapter.add, and the notifyDataSetChanged after the
			// loop refreshes the list once the whole batch is in.
			add(reply);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflator.inflate(R.layout.row_myad_replies, null);
			holder = new ViewHolder();
			holder.txtReplyTitle = (TextViewCustom) convertView.findViewById(R.id.txtReplyTitle);
			holder.txtReplyDate = (TextViewCustom) convertView.findViewById(R.id.txtReplyDate);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Tags are set on every bind, not only at inflation, because a recycled row must point at
		// its new position.
		convertView.findViewById(R.id.txtReplyCall).setTag(position);
        convertView.findViewById(R.id.txtReplySms).setTag(position);
        convertView.findViewById(R.id.txtReplyToReply).setTag(position);
        
		LeadReplyModel model = getItem(position);
		holder.txtReplyTitle.setText(model.content);
		// created is in seconds, and multiplying by 1000 gives the milliseconds passed to the
		// time-span helper, so 90 becomes 90000.
		holder.txtReplyDate.setText(FieldManager.getRelativeTimeSpan(model.created * 1000l));
		//Enable or disable call and sms buttons
		if (TextUtils.isEmpty(model.mobile)){
			convertView.findViewById(R.id.txtReplyCall).setVisibility(View.GONE);
	        convertView.findViewById(R.id.txtReplySms).setVisibility(View.GONE);
	        convertView.findViewById(R.id.view2).setVisibility(View.GONE);
	        convertView.findViewById(R.id.view3).setVisibility(View.GONE);
		}else{
			convertView.findViewById(R.id.txtReplyCall).setVisibility(View.VISIBLE);
	        convertView.findViewById(R.id.txtReplySms).setVisibility(View.VISIBLE);
	        convertView.findViewById(R.id.view2).setVisibility(View.VISIBLE);
	        convertView.findViewById(R.id.view3).setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Caches the two text views so rebinding a recycled row skips findViewById for them.
	 */
	class ViewHolder{
		TextViewCustom txtReplyTitle;
		TextViewCustom txtReplyDate;
	}
}
