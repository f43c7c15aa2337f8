/*
 * Loads the user's shared items from the server into an XListView once, when the fragment is
 * created. initView binds AngelSharedAdapter to the empty mList, builds a request for page "0"
 * with size "10" and starts RequestFindMyShare, whose MyHandler callback appends returned items to
 * mList and refreshes the adapter. The pull listener is attached only after a non-empty reply and
 * just stops the indicators.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.AngelSharedAdapter;
import com.pelvinia.dining_master.common.Constant;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindMyShareRequestEntity;
import com.pelvinia.dining_master.model.FindMyShareResponseEntity;
import com.pelvinia.dining_master.model.UserShareVo;
import com.pelvinia.dining_master.request.RequestFindMyShare;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * mContext is set through this constructor, or from the activity when re-created.
 */
@SuppressLint("ValidFragment")
public class AngelSharedFragment extends Fragment {
	private Context mContext;
	private LayoutInflater inflater;
	private View mView;
	private XListView lvContent;
	private AngelSharedAdapter mAdapter;

	private List<UserShareVo> mList = new ArrayList<UserShareVo>();

	private boolean isLoad;

	private FindMyShareRequestEntity findMyShareRequestEntity;

	public AngelSharedFragment() {
	}

	public AngelSharedFragment(Context context) {
		this.mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Same reuse of the view built in onCreate: an old parent is cleared before mView is
		// returned again.
		ViewGroup vg = (ViewGroup) mView.getParent();
		if (vg != null) {
			vg.removeAllViewsInLayout();
		}
		return mView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mContext == null) {
			mContext = getActivity();
		}
		inflater = getActivity().getLayoutInflater();
		mView = inflater.inflate(R.layout.fragment_angel_shared,
				(ViewGroup) getActivity().findViewById(
						R.id.ll_angelInfo_content), false);
		findViewById();
		initView();
	}

	private void findViewById() {
		lvContent = (XListView) mView.findViewById(R.id.lv_angelShared);

	}

	private void initView() {

		// The adapter is bound to the still-empty list before the request starts, so nothing shows
		// until the handler adds items.
		mAdapter = new AngelSharedAdapter(mContext, mList);
		this.lvContent.setAdapter(mAdapter);

		findMyShareRequestEntity = new FindMyShareRequestEntity();
		findMyShareRequestEntity.setNextPage("0");
		findMyShareRequestEntity.setPageSize("10");

		new RequestFindMyShare(new MyHandler() {
			@Override
			public void onLoginTimeOut() {

				super.onLoginTimeOut();
			}

			@Override
			public void dispatchMessage(Message msg) {
				// The waiting dialog is closed for every message, whatever its code.
				Utils.closeWaitingDialog();
				switch (msg.what) {
				
				case 1:
					FindMyShareResponseEntity responseEntity = (FindMyShareResponseEntity) msg.obj;
					List<UserShareVo> templist = responseEntity.getObject();
					// Pull-load is enabled only when a reply holds at least 20 items: 25 enables
					// it, 12 disables it.
					if (templist.size() < 20) {
						lvContent.setPullLoadEnable(false);
					} else {
						lvContent.setPullLoadEnable(true);
					}

					// An empty reply breaks out before the default block, so the indicators are
					// not stopped there and the listener is never attached.
					if (templist.size() == 0) {
						lvContent.setPullLoadEnable(false);
						break;
					} else {

						// Items are appended, so any later reply piles up after earlier ones in
						// the same list the adapter holds.
						mList.addAll(templist);

						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();

						lvContent.initWithContext(mContext);
						lvContent.setXListViewListener(mRefreshListener,
								Constant.XLV_TIME_ID_ANGEL_SHARED);

					}

				// Case 1 has no break, so after adding items control falls here: both indicators
				// stop and MyHandler handles the message.
				default:
					lvContent.stopLoadMore();
					lvContent.stopRefresh();
					super.dispatchMessage(msg);
				}
			}
		}, findMyShareRequestEntity).start();

	}

	/**
	 * 上拉加载
	 */
	private XListView.IXListViewListener mRefreshListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			lvContent.stopRefresh();
		}

		@Override
		public void onLoadMore() {
			// Only ends the load-more indicator; no next page is requested.
			lvContent.stopLoadMore();
		}
	};

}
