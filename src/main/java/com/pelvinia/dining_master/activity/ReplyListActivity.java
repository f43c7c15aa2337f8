/*
 * Shows every reply to one item, passed in whole as a serialized ReplyListEntity under the DATA
 * extra, with the reply and like counts above the list. When the entity has no replies, a
 * placeholder view is shown instead of the list. Each row is drawn by the inner ListViewAdapter,
 * which lets the user answer that reply in ReplyPeopleActivity or like it through
 * Utils.sendRequestSaveUserLike. The title button opens ReplyActivity to reply to the item itself.
 * Both screens are started with request code 1, and their results leave the loaded list unchanged.
 */
package com.pelvinia.dining_master.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.BaseListAdapter;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ReplyListEntity;
import com.pelvinia.dining_master.model.ReplyParam;
import com.pelvinia.dining_master.model.UserReplyVo;
import com.pelvinia.dining_master.model.ViewHolder;

/**
 * 所有回复列表
 */
public class ReplyListActivity extends BaseActivity {

    /**
     * Set once from the intent in getExtra; it may be null, which the title button and initView
     * both check.
     */
    private ReplyListEntity data = null;
    private TextView tv_num_huifu = null;
    private TextView tv_num_zan = null;
    private LinearLayout ll_reply_list = null;
    private ListView lv_reply_list = null;
    private ListViewAdapter mAdapter = null;
    private RelativeLayout rl_tag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_replylist);
        initTitle();
        // The order matters: findView must run before initView fills the views, and getExtra must
        // run before initView reads data.
        findView();
        getExtra();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 covers both the title button and each row's reply button; every result
        // code reaches the empty default branch, so nothing is reloaded.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    default:
                        break;
                }
                break;
        }
    }

    private void initTitle() {
        setTitle("所有评论", -1, -1, 2, -1);
        getRight_iv().setImageResource(R.drawable.publish);
        getRight_iv().setContentDescription("评论");
        getRight_iv().setVisibility(View.VISIBLE);
        getRight_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the entity is known there is no tid or type to reply to, so the click does
                // nothing.
                if (data == null) {
                    return;
                }
                Intent intent = new Intent(ReplyListActivity.this,ReplyActivity.class);
                // ReplyActivity receives only the item's tid and type, wrapped in a ReplyParam.
                intent.putExtra("DATA",new ReplyParam(data.getTid(),data.getType()));
                startActivityForResult(intent, 1);
            }
        });
    }

    private void findView() {
        tv_num_huifu = (TextView) findViewById(R.id.tv_num_huifu);
        tv_num_zan = (TextView) findViewById(R.id.tv_num_zan);
        ll_reply_list = (LinearLayout) findViewById(R.id.ll_reply_list);
        lv_reply_list = (ListView) findViewById(R.id.lv_reply_list);
        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);

    }

    private void getExtra() {
        data = (ReplyListEntity) getIntent().getSerializableExtra("DATA");
    }

    /**
     * True shows the list and hides rl_tag; false does the reverse, so exactly one of the two is
     * visible.
     */
    private void switchVisibleView(boolean haveReplyList) {
        if (haveReplyList) {
            rl_tag.setVisibility(View.GONE);
            ll_reply_list.setVisibility(View.VISIBLE);
        } else {
            rl_tag.setVisibility(View.VISIBLE);
            ll_reply_list.setVisibility(View.GONE);
        }

    }

    private void initView() {
        mAdapter = new ListViewAdapter(this);
        if (data != null) {
            // The adapter starts empty when data is null.
            mAdapter.addAll(data.getData());
        }
        lv_reply_list.setAdapter(mAdapter);
        // A null entity, a null reply list and an empty reply list all count as having no replies.
        if (data == null || data.getData() == null || data.getData().size() == 0) {
            switchVisibleView(false);
        } else {
            switchVisibleView(true);
        }
        // The reply count is the size of the list itself, so three replies give "3". When data or
        // its list is null the call throws and the exception is swallowed, leaving whatever the
        // layout already shows. The like count comes straight from the entity and is guarded the
        // same way.
        try {
            tv_num_huifu.setText("" + data.getData().size());
        } catch (Exception e) {
        }
        try {
            tv_num_zan.setText(data.getLikeNumbers());
        } catch (Exception e) {
        }
    }

    /**
     * Rows use the view_huifu layout and reuse convertView, so every field and listener in a row
     * is set afresh on each call to avoid showing the previous item's state.
     */
    private class ListViewAdapter extends BaseListAdapter<UserReplyVo> {

        public ListViewAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(ReplyListActivity.this, R.layout.view_huifu, null);
            }
            ImageView iv_huifu_pic = ViewHolder.get(convertView,
                    R.id.iv_huifu_pic);
            TextView tv_huifu_name = ViewHolder.get(convertView,
                    R.id.tv_huifu_name);
            TextView view = ViewHolder.get(convertView,
                    R.id.tv_huifu_content);
            TextView tv_huifu_renyuan = ViewHolder.get(convertView,
                    R.id.tv_huifu_renyuan);
            TextView tv_huifu_time = ViewHolder.get(convertView,
                    R.id.tv_huifu_time);
            TextView tv_huifu_huifu = ViewHolder.get(convertView,
                    R.id.tv_huifu_huifu);
            TextView tv_huifu_zan = ViewHolder.get(convertView,
                    R.id.tv_huifu_zan);
            final UserReplyVo vo = getData().get(position);
            // Each lookup into vo is wrapped separately, so one missing part of a reply does not
            // stop the rest of the row from filling in.
            try {
                // A reply whose author has no image URL gets the default avatar; otherwise the
                // image loader fetches the URL into the row.
                if (vo.getReplyComEmployeeVo().getEmployeeUrl() != null) {
                    ImageLoadUtil.imageLoader.displayImage(vo
                            .getReplyComEmployeeVo().getEmployeeUrl(), iv_huifu_pic);
                } else {
                    iv_huifu_pic.setImageResource(R.drawable.default_avatar);
                }
            } catch (Exception e) {
            }
            try {
                tv_huifu_name.setText(vo.getReplyComEmployeeVo().getEmployeeName());
            } catch (Exception e) {
            }
            // A non-null replyObjectID marks a reply to another reply, which is shown with a
            // "回复@name:" prefix; otherwise only the reply text is shown.
            if (vo.getReplyObjectID() != null) {
                try {
                    String str = "回复@" + vo.getReplyComEmployeeRVo().getEmployeeName() + ":  " + vo.getReplyText();
                    SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(str);
                    // The span runs from index 2 to the name length plus 3, which covers the @ and
                    // the name. For a two-letter name "ab" the string starts 回复@ab, so indices 2
                    // to 5 (exclusive) color "@ab" and leave the leading 回复 and the colon plain.
                    mSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3597FA")), 2, (vo.getReplyComEmployeeRVo().getEmployeeName().toString().length() + 3), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_huifu_renyuan.setText(mSpannableStringBuilder);
                } catch (Exception e) {
                }
            } else {
                tv_huifu_renyuan.setText(vo.getReplyText());
            }
            try {
                tv_huifu_time.setText(vo.getReplyTime());
            } catch (Exception e) {
            }
            try {
                // ReplyPeopleActivity reads these four keys with getStringExtra. The replied-to
                // employee is this reply's author, and the object is this reply's tId.
                tv_huifu_huifu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ReplyListActivity.this, ReplyPeopleActivity.class);
                        intent.putExtra("replyCode", vo.getReplyCode().toString());
                        intent.putExtra("replyType", vo.getReplyType().toString());
                        intent.putExtra("replyEmployeeCountR", vo.getReplyEmployeeCount());
                        intent.putExtra("replyObjectID", vo.gettId().toString());
                        startActivityForResult(intent, 1);
                    }
                });
            } catch (Exception e) {
            }
            try {
                // Only the exact string "1" counts as liked.
                if ("1".equals(vo.getIsLike())) {
                    Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
                    // Because rows are recycled, a listener left behind by an unliked item must be
                    // cleared here, or a liked row would still send likes.
                    tv_huifu_zan.setOnClickListener(null);
                    // setCompoundDrawables draws with the drawable's own bounds, which start
                    // empty, so they are set to its minimum size first; without this the icon
                    // would not appear.
                    da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                    tv_huifu_zan.setCompoundDrawables(da, null, null, null);
                } else {
                    Drawable da = getResources().getDrawable(R.drawable.zan);
                    da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                    tv_huifu_zan.setCompoundDrawables(da, null, null, null);
                    tv_huifu_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The like is sent with this reply's tId and the current user's employee
                            // count. On success the reply is marked liked and the rows are redrawn,
                            // and on failure nothing changes.
                            Utils.sendRequestSaveUserLike(vo.gettId().toString(),
                                    DiningMasterApplication.userInfo
                                            .getEmployeeCount(), "0", "5",
                                    null, new Utils.DoSomething() {
                                        @Override
                                        public void onSuccess(Message msg) {
                                            // After the redraw this row takes the liked branch,
                                            // which drops the click listener, so the same reply
                                            // cannot be liked twice from this list.
                                            vo.setIsLike("1");
                                            mAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onFail(Message msg) {
                                        }
                                    });
                        }
                    });
                }
            } catch (Exception e) {
            }
            return convertView;
        }
    }
}
