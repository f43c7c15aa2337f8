/*
 * Fills list rows with replies made to the current user, using the data list and context that
 * BaseListAdapter provides. getView creates a row or reuses one through a tagged ViewHolder and
 * always hands it to updateView. updateView sets the avatar, a "name: reply" line, a label chosen
 * by reply type followed by the replied object's content, the reply time and the like count. Each
 * of the avatar, content, time and like steps runs in its own try block, so an exception in one
 * does not stop the fields after it.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.model.UserReplyVo;

public class MyReplyAdapter extends BaseListAdapter<UserReplyVo> {

    public MyReplyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates with a null root, so the layout's root layout_ attributes are not applied
            // against the list.
            convertView = View.inflate(mContext, R.layout.myreply_list_item, null);
            holder.myreply_iv_photo = (ImageView) convertView.findViewById(R.id.myreply_iv_photo);
            holder.myreply_tv_name = (TextView) convertView.findViewById(R.id.myreply_tv_name);
            holder.myreply_tv_content = (TextView) convertView.findViewById(R.id.myreply_tv_content);
            holder.myreply_tv_time = (TextView) convertView.findViewById(R.id.myreply_tv_time);
            holder.myreply_tv_zan_count = (TextView) convertView.findViewById(R.id.myreply_tv_zan_count);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // New and reused rows go through the same fill step, so every field is rewritten on each
        // bind.
        updateView(holder, position);
        return convertView;
    }


    private void updateView(ViewHolder holder, int position) {
        Log.i("XXX", "加载数据：" + position);
        UserReplyVo vo = getData().get(position);
        // The default avatar is set first, so it stays when the URL is empty or loading throws,
        // and a recycled row never keeps the previous person's image.
        holder.myreply_iv_photo.setImageResource(R.drawable.default_avatar);
        try {
            // TextUtils.isEmpty treats both null and "" as no avatar.
            if (!TextUtils.isEmpty(vo.getReplyComEmployeeVo().getEmployeeUrl())) {
                ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + vo.getReplyComEmployeeVo().getEmployeeUrl(), holder.myreply_iv_photo, ImageLoadUtil.options);
            }
        } catch (Exception e) {

        }
        // Joins the replier's name and the reply text with a colon and two spaces; for example,
        // "Chef" and "ok" give "Chef:  ok". A missing record or replier clears the line.
        if (vo != null && vo.getReplyComEmployeeVo() != null) {
            String str = vo.getReplyComEmployeeVo().getEmployeeName() + ":  " + vo.getReplyText();
            holder.myreply_tv_name.setText(str);
        } else {
            holder.myreply_tv_name.setText("");
        }
        try {
            String tag = "";
            // A null reply type leaves the label empty. Types 0 to 18 each have their own label,
            // 19 to 21 share one, and any other value falls to default with no label; for example,
            // type 1 gives the order label followed by getObjectContent.
            if (vo.getReplyType() != null) {
                switch (vo.getReplyType()) {
                    case 0:
                        tag = "回复我的日志：";
                        break;
                    case 1:
                        tag = "回复我的指令：";
                        break;
                    case 2:
                        tag = "回复我的审批：";
                        break;
                    case 3:
                        tag = "回复我的分享：";
                        break;
                    case 4:
                        tag = "回复我的事件：";
                        break;
                    case 5:
                        tag = "回复我的回复：";
                        break;
                    case 6:
                        tag = "回复我的公告：";
                        break;
                    case 7:
                        tag = "回复我的提醒：";
                        break;
                    case 8:
                        tag = "回复我的待办：";
                        break;
                    case 9:
                        tag = "回复我的月计划：";
                        break;
                    case 10:
                        tag = "回复我的周计划：";
                        break;
                    case 11:
                        tag = "回复我的请假单：";
                        break;
                    case 12:
                        tag = "回复我的评论：";
                        break;
                    case 13:
                        tag = "回复我的事故上报：";
                        break;
                    case 14:
                        tag = "回复我的申诉处理：";
                        break;
                    case 15:
                        tag = "回复我的餐前检查：";
                        break;
                    case 16:
                        tag = "回复我的厨房检查：";
                        break;
                    case 17:
                        tag = "回复我的离店上报：";
                        break;
                    case 18:
                        tag = "回复我的财务被窃：";
                        break;
                    case 19:
                    case 20:
                    case 21:
                        tag = "回复我的综合加星：";
                        break;
                    default:
                        break;
                }
            }
            holder.myreply_tv_content.setText(tag + vo.getObjectContent());
        } catch (Exception e) {

        }

        try {
            holder.myreply_tv_time.setText(vo.getReplyTime());
        } catch (Exception e) {

        }
        try {
            // The like count follows a fixed text label; for example, 5 shows as that label
            // followed by "5".
            holder.myreply_tv_zan_count.setText("赞" + vo.getLikeNumbers());
        } catch (Exception e) {

        }

    }

    public static class ViewHolder {
        ImageView myreply_iv_photo;
        TextView myreply_tv_name;
        TextView myreply_tv_content;
        TextView myreply_tv_time;
        TextView myreply_tv_zan_count;

    }
}
