/*
 * Shows a grid of extra chat actions (pick an image, take a photo), built lazily the first time
 * the view becomes visible. Tapping a cell on Android 6.0 or later first checks the storage or
 * camera runtime permission. If that permission is missing, the system prompt is shown and the tap
 * is dropped. Otherwise the cell's type is passed to the MoreChatMVPView set through
 * setMoreChatMVPView. That listener must be set, and the view's context must be an Activity,
 * before any cell is tapped.
 */
package com.im.chat.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.im.chat.viewfeature.MoreChatMVPView;
import com.tencent.qcloud.common.R;

import java.util.ArrayList;
import java.util.List;

public class MoreChatView extends GridView {

    /**
     * Null until the first time the view becomes visible; a non-null list also marks that the grid
     * and click listener are already set up, so setup runs once.
     */
    private List<Item> mItems;
    private MoreChatMVPView mMoreChatMVPView;

    /**
     * The same request code is sent for both the storage and the camera permission request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    /**
     * One grid cell: the action type passed to the listener, its label text and its icon resource.
     */
    private static class Item {
        public Item(@Type int type, String name, @DrawableRes int icon) {
            this.type = type;
            this.name = name;
            this.icon = icon;
        }

        @Type
        public int type;
        public String name;
        @DrawableRes
        public int icon;
    }

    private static class ViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
    }

    /**
     * Column count applied only when the grid's column setting is AUTO_FIT; any explicit count is
     * kept.
     */
    public static final int NUM_COLUMNS_DEF = 4;

    public static final int TYPE_ALBUM = 0x00000001;
    public static final int TYPE_CAMERA = 0x00000002;

    /**
     * Lets lint check that values annotated with Type are one of these two constants.
     */
    @IntDef({TYPE_ALBUM, TYPE_CAMERA})
    public @interface Type{}

    public MoreChatView(Context context) {
        this(context,null);
    }

    public MoreChatView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MoreChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMoreChatMVPView(MoreChatMVPView moreChatMVPView) {
        this.mMoreChatMVPView = moreChatMVPView;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires when an ancestor's visibility changes, but setup runs only on a VISIBLE
        // change while mItems is still null.
        if (visibility == View.VISIBLE && mItems == null){
            // initData must run before initUI because the adapter reads mItems for its count and
            // cells.
            initData();
            initUI();
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter shows mItems in list order, so the click position indexes the
                    // list directly.
                    Item item = mItems.get(position);

                    switch (item.type) {
                        case TYPE_ALBUM:
                            // If the permission has to be requested, the tap is dropped and the
                            // user must tap again after granting it.
                            if (!requestStorage((Activity) getContext()))
                                return;
                            break;
                        case TYPE_CAMERA:
                            if (!requestCamera((Activity) getContext()))
                                return;
                            break;
                    }

                    // Reached when the needed permission is already held, or on versions before
                    // runtime permissions.
                    mMoreChatMVPView.handlerMoreChatType(item.type);
                }
            });
        }
    }

    private void initData() {
        mItems = new ArrayList<>();
        // Insertion order sets the grid order: image first, camera second.
        mItems.add(new Item(TYPE_ALBUM, getResources().getString(R.string.chat_image), R.drawable.ic_image));
        mItems.add(new Item(TYPE_CAMERA,getResources().getString(R.string.chat_photo), R.drawable.ic_photography));
    }

    private void initUI() {
        if (getNumColumns() == AUTO_FIT)
            setNumColumns(NUM_COLUMNS_DEF);

        // 设置适配器
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Object getItem(int position) {
                // This returns the position, not the Item; the click handler reads mItems itself.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // A recycled cell already holds its child views in its tag, so inflating and
                // findViewById happen only for new cells.
                if (convertView == null){
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_more_chat,parent,false);
                    holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    convertView.setTag(holder);
                }else {
                    holder = (ViewHolder) convertView.getTag();
                }

                Item item = mItems.get(position);
                holder.iv_icon.setImageResource(item.icon);
                holder.tv_name.setText(item.name);

                return convertView;
            }
        });
    }

    /**
     * Returns true when the permission is held or the device is older than Android 6.0; returns
     * false right after launching the permission request.
     */
    private boolean requestStorage(Activity activity) {
        if (afterM()) {
            int storagePermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                //弹出存储权限对话框
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }

        return true;
    }

    private boolean requestCamera(Activity activity) {
        if (afterM()) {
            int cameraPermission = activity.checkSelfPermission(Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                //弹出相机权限对话框
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }

        return true;
    }

    /**
     * Android 6.0 (API 23) is where runtime permission checks begin.
     */
    private boolean afterM(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
