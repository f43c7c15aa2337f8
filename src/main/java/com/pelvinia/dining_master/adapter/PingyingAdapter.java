/*
 * Shows departments (ComDepartmentVo) in a ListView, grouped under letter headers. getView reuses
 * rows through ViewHolder, sets the department name, and shows the sortLetters header only on a
 * row that starts a new group. Grouping only compares each row with the row before it, so the list
 * must be ordered by sortLetters for each letter to appear once.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.BranchMemberActivity;
import com.pelvinia.dining_master.model.ComDepartmentVo;

import java.util.List;

public class PingyingAdapter extends BaseAdapter {
	private List<ComDepartmentVo> list;
	private Context mContext;
	private LayoutInflater layoutInflater;
	
	
	public PingyingAdapter(Context mContext, List<ComDepartmentVo> list) {
		this.mContext=mContext;
		this.list=list;
		this.layoutInflater=LayoutInflater.from(mContext);
		
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		ComDepartmentVo mContent = list.get(i);
		if(view==null){
			viewHolder = new ViewHolder();
			view=layoutInflater.inflate(R.layout.item_department, null);
			viewHolder.tvTitle = (TextView)view.findViewById(R.id.tv_department);
			viewHolder.tvLetter = (TextView)view.findViewById(R.id.tv_firstLetter);
			view.setTag(viewHolder);
			viewHolder.layout=(LinearLayout) view.findViewById(R.id.linearLayout_firstletter);
			viewHolder.ivContracts=(ImageView) view.findViewById(R.id.iv_contracts);
		}else{
			viewHolder=(ViewHolder) view.getTag();
		}
		//获取position的首字母
		String curentFistWord = mContent.getSortLetters();
		
		// Row 0 always shows its header; a later row shows it only when its letter differs from
		// the previous row's. For example, letters A, A, B give headers on rows 0 and 2.
		// getSortLetters must be non-null for equals, and visibility is set in every branch
		// because reused rows keep their old setting.
		if(i>0){
			String lastFirstWord=list.get(i-1).getSortLetters();
			if (curentFistWord.equals(lastFirstWord)) {
    			viewHolder.layout.setVisibility(View.GONE);
    		} else {
    			viewHolder.layout.setVisibility(View.VISIBLE);
    		}
		}else{
			viewHolder.layout.setVisibility(View.VISIBLE);
		}
		
		
		// Every row's icon opens BranchMemberActivity for its department.
		viewHolder.ivContracts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The department object itself goes into the Intent, so ComDepartmentVo must be
				// Serializable or Parcelable for putExtra.
				mContext.startActivity(new Intent(mContext,BranchMemberActivity.class).putExtra("department", mContent));
			}
		});
		viewHolder.tvLetter.setText(curentFistWord);
		viewHolder.tvTitle.setText(mContent.getDepartmentName());
		return view;
	}

	/**
	 * Swaps the list without notifying; the caller must call notifyDataSetChanged.
	 */
	public void setData(List<ComDepartmentVo> list) {
		this.list=list;
		
	}
	
	static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		LinearLayout layout;
		ImageView ivContracts;
	}

}
