/*
 * Loads the employee's self-assessment star entries and shows each one as a read-only rated row.
 * onCreateView inflates the layout and calls initData, which starts RequestFindAddStars for page 0
 * with seven entries. It then calls setAdapter. When the handler receives a message whose what is
 * 1, it turns each UserStarsVo into a Model and sums the scores into the static addstars_num. It
 * then rebinds the list and writes the total into AddStarsDetailsActivity.addstars_num. MyAdapter
 * draws each Model with a label taken from sort by its score.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.pelvinia.dining_master.model.FindUserAddStarsRequestEntity;
import com.pelvinia.dining_master.model.FindUserAddStarsResponseEntity;
import com.pelvinia.dining_master.model.UserStarsVo;
import com.pelvinia.dining_master.request.RequestFindAddStars;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合加星自我评估更多
 */
public class AddStarsDetailsFirstFragment extends Fragment {

    private ListView addstarsdetails_first_lv;
    private ArrayList<Model> list;
    private MyAdapter adapter;
    private String[] sort;
    private List<UserStarsVo> Starlist = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; it is reset to 0 before each sum.
     */
    public static int addstars_num;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("222", "oncreate");
        View view = inflater.inflate(R.layout.fragment_addstarsdetails_first, null);

        addstarsdetails_first_lv = (ListView) view.findViewById(R.id.addstarsdetails_first_lv);
        initData();
        setAdapter();
        return view;
    }

    private void initData() {

        // A new list is made on each view creation, so response rows are never appended to rows
        // from an earlier view.
        list = new ArrayList<>();

        // Labels are indexed by score minus one, so each score must be between 1 and 5.
        sort = new String[]{"差", "合格", "好", "非常好", "非常优秀"};

        FindUserAddStarsRequestEntity re = new FindUserAddStarsRequestEntity();
        re.setNextPage(0);
        re.setPageSize(7);
        // DiningMasterApplication.userInfo is dereferenced here, so it must be set before this
        // fragment is shown.
        re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        new RequestFindAddStars(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                // The waiting dialog is closed for every message; only what == 1 changes the list.
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case 1:
                        FindUserAddStarsResponseEntity res = (FindUserAddStarsResponseEntity) msg.obj;
                        Utils.showToast("综合加星自我评估查询" + res.getMessage());
                        List<UserStarsVo> starlist = res.getObject();

                        // For example, rows scored 3, 4 and 5 give a total of 12. Each score also
                        // becomes the Model num, which drives both the stars and the label.
                        addstars_num = 0;
                        for (int i = 0; i < starlist.size(); i++) {
                            list.add(new Model(starlist.get(i).getContent(), starlist.get(i).getOtherContent1(), starlist.get(i).getOtherContent2()));
                            addstars_num += starlist.get(i).getOtherContent1();
                        }
                        // The adapter is created only here, after the rows exist; the height
                        // helper is called after setAdapter so it runs against these rows.
                        adapter = new MyAdapter(list);
                        adapter.setList(list);
                        addstarsdetails_first_lv.setAdapter(adapter);
                        Utils.getTotalHeightofListView(addstarsdetails_first_lv);
                        // AddStarsDetailsSecondFragment writes the same static TextView, so it
                        // shows whichever response was handled last.
                        AddStarsDetailsActivity.addstars_num.setText(addstars_num + "");
                        break;
                }
                super.dispatchMessage(msg);
            }
        }, re).start();
    }

    /**
     * This runs right after initData, before the response is handled, so on first creation adapter
     * is still null; the handler binds the list again later.
     */
    private void setAdapter() {
        addstarsdetails_first_lv.setAdapter(adapter);
        Utils.getTotalHeightofListView(addstarsdetails_first_lv);
    }

    /**
     * Holds one row, with the project text, the integer score and the comment text.
     */
    public static class Model {
        String project;

        public String getProject() {
            return project;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        int num;
        String content;

        public Model(String project, int num, String content) {
            this.project = project;
            this.num = num;
            this.content = content;
        }

    }

    /**
     * Uses the ViewHolder pattern. A row is inflated and its four child views are looked up once
     * and stored as the row's tag, so recycled rows skip findViewById.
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
            return position;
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
            // For example, a score of 4 shows sort[3]; scores outside 1 to 5 have no label in
            // sort.
            holder.tvsort.setText(sort[md.num - 1]);

            holder.tvcontent.setText(md.content);
            // Makes the rating bar display-only, so the user cannot change the shown score.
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
