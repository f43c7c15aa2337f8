/*
 * Loads the supervisor's star evaluation entries for the employee and shows them as read-only
 * rated rows under a fixed comment. onCreateView keeps the inflated layout in view. findViews
 * looks up the list and the comment view, and initData writes the comment. initData then builds
 * RequestFindAddStarLeader for page 0 with ten entries. setAdapter binds an adapter over list as
 * it stands. When the handler receives a message whose what is 1, it parses each score, sums the
 * scores into the static addstars_num and rebinds the list. It then writes the total to
 * AddStarsDetailsActivity.addstars_num.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.AddStarsDetailsActivity;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AddStarLeaderVo;
import com.pelvinia.dining_master.model.FindAddStarLeaderRequestEntity;
import com.pelvinia.dining_master.model.FindAddStarLeaderResponseEntity;
import com.pelvinia.dining_master.request.RequestFindAddStarLeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合加星主管评估更多
 */
public class AddStarsDetailsSecondFragment extends Fragment {

    private ListView addstarsdetails_second_lv;
    private TextView addstarsdetails_second_tvcontent;
    private ArrayList<Model> list;
    private MyAdapter adapter;
    private String[] sort;
    /**
     * Kept in a field because findViews reads it; findViews must run before initData, which writes
     * to the comment view.
     */
    private View view;
    /**
     * Static total of the last handled response, reset to 0 before each sum.
     */
    public static int addstars_num;
    /**
     * Fixed text that initData places in the comment view.
     */
    private String comment = "还可以";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_addstarsdetails_second, null);
        findViews();
        initData();
        setAdapter();
        return view;
    }

    private void findViews() {
        addstarsdetails_second_lv = (ListView) view
                .findViewById(R.id.addstarsdetails_second_lv);
        addstarsdetails_second_tvcontent = (TextView) view.findViewById(R.id.addstarsdetails_second_tvcontent);
    }

    private void initData() {
        addstarsdetails_second_tvcontent.setText(comment);
        list = new ArrayList<>();

        // Labels are indexed by score minus one, so each score must be between 1 and 5.
        sort = new String[]{"差", "合格", "好", "非常好", "非常优秀"};

        FindAddStarLeaderRequestEntity re = new FindAddStarLeaderRequestEntity();
        re.setNextPage(0);
        re.setPageSize(10);
        // DiningMasterApplication.userInfo must be non-null when this runs.
        re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        new RequestFindAddStarLeader(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                // Closes the waiting dialog on every message; only what == 1 updates the rows.
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case 1:
                        FindAddStarLeaderResponseEntity res = (FindAddStarLeaderResponseEntity) msg.obj;
                        Utils.showToast("综合加星主管评估查询" + res.getMessage());
                        List<AddStarLeaderVo> starlist = res.getObject();

                        addstars_num = 0;
                        for (int i = 0; i < starlist.size(); i++) {
                            // getAddScore gives text, which Integer.parseInt converts; non-numeric
                            // text throws NumberFormatException. For example, scores "2" and "5"
                            // give rows rated 2 and 5 and a total of 7. Each row gets an empty
                            // comment.
                            list.add(new Model(starlist.get(i).getAddItem(), Integer.parseInt(starlist.get(i).getAddScore()), ""));
                            addstars_num += Integer.parseInt(starlist.get(i).getAddScore());
                        }
                        // A new adapter over the same list replaces the one from setAdapter; the
                        // height helper runs after it, so it sees the added rows.
                        adapter = new MyAdapter(list);
                        adapter.setList(list);
                        addstarsdetails_second_lv.setAdapter(adapter);
                        Utils.getTotalHeightofListView(addstarsdetails_second_lv);
                        // Shares the static TextView with the first fragment, so the last handled
                        // response decides the shown total.
                        AddStarsDetailsActivity.addstars_num.setText(addstars_num + "");
                        break;
                }
                super.dispatchMessage(msg);
            }
        }, re);
    }

    /**
     * Binds an adapter at once, before any response rows are added to list.
     */
    private void setAdapter() {
        addstarsdetails_second_lv.setAdapter(new MyAdapter(list));
        Utils.getTotalHeightofListView(addstarsdetails_second_lv);
    }

    /**
     * Holds one row of item text, score and comment. It is not static, so each instance keeps a
     * reference to this fragment.
     */
    class Model {
        String project;
        int num;
        String content;

        public Model(String project, int num, String content) {
            this.project = project;
            this.num = num;
            this.content = content;
        }

    }

    /**
     * Each inflated row has its child views looked up once and stored as its tag; recycled rows
     * reuse them.
     */
    class MyAdapter extends BaseAdapter {

        private ArrayList<Model> list;

        public MyAdapter(ArrayList<Model> list) {
            this.list = list;
        }

        public void setList(ArrayList<Model> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View
                        .inflate(getActivity(), R.layout.item_addstarsdetails, null);
                holder.project = (TextView) convertView
                        .findViewById(R.id.addstarsdetails_project);
                holder.tvsort = (TextView) convertView
                        .findViewById(R.id.addstarsdetails_sort);
                holder.rb = (RatingBar) convertView
                        .findViewById(R.id.addstarsdetails_rb);
                holder.tvcontent = (TextView) convertView
                        .findViewById(R.id.addstarsdetails_tvcomment);

                convertView.setTag(holder);
            }
            Model md = list.get(position);
            holder = (ViewHolder) convertView.getTag();
            holder.project.setText(md.project);
            holder.rb.setRating(md.num);
            // A score of 3 shows sort[2]; a score outside 1 to 5 has no label.
            holder.tvsort.setText(sort[md.num - 1]);
            holder.tvcontent.setText(md.content);
            // Makes the rating bar display-only.
            holder.rb.setIsIndicator(true);
            return convertView;
        }

        class ViewHolder {
            TextView project;
            TextView tvsort;
            RatingBar rb;
            TextView tvcontent;
        }
    }
}
