/*
 * Shows a score ranking of employees split into score bands, each band opened by a header layout.
 * The constructor's flag picks the band set: 0 gives 100+, 50-99 and 0-49, and any other value
 * gives 10000+, 1000-9999, 100-999 and 0-99. getView binds the photo, name and position/department
 * and writes the band label. It then compares the score with the row above to decide whether this
 * row starts a band (header shown) or continues one (header hidden, divider shown).
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.StarRankingVo;

public class StarValuesRankingAdapter extends BaseListAdapter<StarRankingVo> {
	/** 0 使用较小的分数区间，否则使用较大的分数区间 **/
	private int flag = 0;
	private ImageLoader imageLoader = null;
	/**
	 * Shows the photo drawable while an image loads and when the load fails.
	 */
	private DisplayImageOptions options = null;
	private LayoutInflater layoutInflater;

	class ViewHolder {

		public TextView tvPost, tvCount1, tvCount2, tvUserStarCount, tvName;
		public LinearLayout layout;
		public ImageView ivPhoto;
		public View cut_bMItem;
	}

	public StarValuesRankingAdapter(Context context, int flag) {
		super(context);
		this.flag = flag;
		layoutInflater = LayoutInflater.from(mContext);
		// The loader is the library's process-wide instance, initialised here with its default
		// configuration each time an adapter is built.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.photo)
				.showImageOnFail(R.drawable.photo).build();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		ViewHolder viewHolder = null;
		final StarRankingVo vo = getData().get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_star_values_ranking, null);
			viewHolder.tvPost = (TextView) convertView.findViewById(R.id.tv_department_SVItem);
			viewHolder.tvCount1 = (TextView) convertView.findViewById(R.id.tv_count_SVItem);
			viewHolder.tvCount2 = (TextView) convertView.findViewById(R.id.tv_count2_SVItem);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.ll_firstletter_SVItem);
			viewHolder.tvUserStarCount = (TextView) convertView.findViewById(R.id.tv_userStarCount_SVItem);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name_SVItem);
			viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo_SVItem);
			viewHolder.cut_bMItem = convertView.findViewById(R.id.cut_SVItem);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Only a null URL falls back to default_avatar. Any non-null URL, even an empty one, goes
		// to the loader, whose loading and failure image is the photo drawable.
		if (vo.getEmployeeUrl() != null) {
			imageLoader.displayImage(vo.getEmployeeUrl(), viewHolder.ivPhoto, options);
		} else {
			viewHolder.ivPhoto.setImageResource(R.drawable.default_avatar);
		}
		// A null name clears the text so a recycled row never shows the previous person.
		if (vo.getEmployeeName() != null) {
			viewHolder.tvName.setText(vo.getEmployeeName());
		} else {
			viewHolder.tvName.setText("");
		}
		// Position and department are shown only together, as "position-department". If either is
		// null the line is blank.
		if (vo.getPositionName() != null && vo.getDepartmentName() != null) {
			viewHolder.tvPost.setText(vo.getPositionName() + "-" + vo.getDepartmentName());
		} else {
			viewHolder.tvPost.setText("");
		}
		viewHolder.tvUserStarCount.setText(vo.getScores() + "");
		// curentFistWord holds the score, which picks both the band label and the header decision
		// below.
		long curentFistWord = vo.getScores();
		// With flag 0, a score of 75 fails >= 100 and passes >= 50, so the label is "50-99" and
		// tvCount2 is hidden. tvCount2 is visible only in the top band of either set.
		if (flag == 0) {
			if (curentFistWord >= 100) {
				viewHolder.tvCount1.setText("100");
				viewHolder.tvCount2.setVisibility(View.VISIBLE);
			} else if (curentFistWord >= 50) {
				viewHolder.tvCount1.setText("50-99");
				viewHolder.tvCount2.setVisibility(View.GONE);
			} else {
				viewHolder.tvCount1.setText("0-49");
				viewHolder.tvCount2.setVisibility(View.GONE);
			}
		} else {
			if (curentFistWord >= 10000) {
				viewHolder.tvCount1.setText("1万");
				viewHolder.tvCount2.setVisibility(View.VISIBLE);
			} else if (curentFistWord >= 1000) {
				viewHolder.tvCount1.setText("1000-9999");
				viewHolder.tvCount2.setVisibility(View.GONE);
			} else if (curentFistWord >= 100) {
				viewHolder.tvCount1.setText("100-999");
				viewHolder.tvCount2.setVisibility(View.GONE);
			} else {
				viewHolder.tvCount1.setText("0-99");
				viewHolder.tvCount2.setVisibility(View.GONE);
			}
		}

		// 与上一项处于同一分数区间时隐藏分组标题
		if (position > 0) {
			// With flag 0 and scores 120, 105, 80: row 1 (105 after 120) stays in the top band, so
			// its header is hidden and the divider shown. Row 2 (80 after 105) changes band, so
			// its header is shown and the divider hidden. A band gets one header only if its rows
			// are adjacent.
			long lastFirstWord = getData().get(position - 1).getScores();
			if (flag == 0) {
				if (curentFistWord >= 100 && lastFirstWord >= 100) {
					viewHolder.layout.setVisibility(View.GONE);
					viewHolder.cut_bMItem.setVisibility(View.VISIBLE);
				} else if (100 > curentFistWord && curentFistWord >= 50 && lastFirstWord >= 50 && lastFirstWord < 100) {
					viewHolder.layout.setVisibility(View.GONE);
					viewHolder.cut_bMItem.setVisibility(View.VISIBLE);
				} else if (curentFistWord < 50 && curentFistWord >= 0 && lastFirstWord >= 0 && lastFirstWord < 50) {
					viewHolder.layout.setVisibility(View.GONE);
					viewHolder.cut_bMItem.setVisibility(View.VISIBLE);
				} else {
					viewHolder.layout.setVisibility(View.VISIBLE);
					viewHolder.cut_bMItem.setVisibility(View.GONE);
				}
			} else {
				if (curentFistWord >= 10000 && lastFirstWord >= 10000) {
					viewHolder.layout.setVisibility(View.GONE);
					viewHolder.cut_bMItem.setVisibility(View.VISIBLE);
				} else if (10000 > curentFistWord && curentFistWord >= 1000 && lastFirstWord >= 1000
						&& lastFirstWord < 10000) {
					viewHolder.layout.setVisibility(View.GONE);
					viewHolder.cut_bMItem.setVisibility(View.VISIBLE);
				} else if (curentFistWord < 1000 && curentFistWord >= 100 && lastFirstWord >= 100 && lastFirstWord < 1000) {
					viewHolder.layout.setVisibility(View.GONE);
					viewHolder.cut_bMItem.setVisibility(View.VISIBLE);
				} else if (curentFistWord < 100 && curentFistWord >= 0 && lastFirstWord >= 0 && lastFirstWord < 100) {
					viewHolder.layout.setVisibility(View.GONE);
					viewHolder.cut_bMItem.setVisibility(View.VISIBLE);
				} else {
					viewHolder.layout.setVisibility(View.VISIBLE);
					viewHolder.cut_bMItem.setVisibility(View.GONE);
				}

			}
		} else {
			// The first row always opens a band, with its header visible and no divider.
			viewHolder.layout.setVisibility(View.VISIBLE);
			viewHolder.cut_bMItem.setVisibility(View.GONE);
		}
		return convertView;
	}
}
