/*
 * Runs the main screen: a bottom TabView swaps one content container among five fragments, and a
 * SlidingMenu is attached to the activity as a side panel. On creation it also logs into the chat
 * server as the user held in DiningMasterApplication. It then registers a connection listener and
 * two broadcast receivers, one for new messages and one for read acks, and onDestroy removes all
 * three. The static isEMChatOK flag is set when login succeeds and cleared by login errors and by
 * every disconnect branch. mCurrentFragment tracks the fragment last installed, so refresh calls
 * and message broadcasts can reach the visible page.
 */
package com.pelvinia.dining_master.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;
import com.easemob.util.NetUtils;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.CustomDialog;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.ApplicationFragment;
import com.pelvinia.dining_master.activity.fragment.BaobiaoFragment;
import com.pelvinia.dining_master.activity.fragment.FragmentCallback;
import com.pelvinia.dining_master.activity.fragment.FragmentUtils;
import com.pelvinia.dining_master.activity.fragment.MineFragment;
import com.pelvinia.dining_master.activity.fragment.QixinFragment;
import com.pelvinia.dining_master.activity.fragment.WorkFragment;
import com.pelvinia.dining_master.common.DialogUtil;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.view.TabView;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序程序入口Activity
 */
public class HomeActivity extends BaseActivity implements TabView.OnTabChangeListener, FragmentCallback, View.OnClickListener {

    private FragmentManager mFragmentManager;
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long exitTime = 0;
    private TabView mTabView;
    private WorkFragment mWorkFragment;
    private CustomDialog.Dialogcallback dialogcallback;

    private int moni_count;
    /**
     * The fragment last placed in layout_content. refresh and the new-message receiver check its
     * type before casting, so every tab switch must update it through replaceFragment.
     */
    private Fragment mCurrentFragment;
    private NewMessageBroadcastReceiver msgReceiver;
    private BroadcastReceiver ackMessageReceiver;
    private MyConnectionListener connectionListener;

    /**
     * Tab indexes set by the show methods: 0 qx, 1 work, 2 baobiao, 3 application, 4 mine.
     */
    private int mPreviousTabIndex = 0;
    private int mCurrentTabIndex = 0;

    // 账号在别处登录
    public boolean isConflict = false;

    private List<ComEmployeeVo> list = new ArrayList<ComEmployeeVo>();
    private int i;
    private Handler handler;
    /**
     * Static, so it is shared by every instance and readable from other classes; it is true only
     * between a successful login and the next error or disconnect.
     */
    public static boolean isEMChatOK = false;

    private SlidingMenu menu;

    public SlidingMenu getMenu() {
        return menu;
    }

    /**
     * Badge that holds the total unread chat count; updateUnreadLabel fills it in.
     */
    private TextView unreadLabel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        mCurrentTabIndex = 0;
        mPreviousTabIndex = 0;
        menu = new SlidingMenu(HomeActivity.this);

        setContentView(R.layout.activity_home);

        menu.setMode(1);

        menu.setTouchModeAbove(2);

        // Integer division runs first: on a 1080-pixel-wide display, 1080 / 5 = 216, and 216 * 4 =
        // 864 pixels for the menu.
        menu.setBehindWidth(Utils.getDisplayWidth() / 5 * 4);

        menu.setFadeDegree(0.35f);

        menu.attachToActivity(HomeActivity.this,

                1);

        menu.setMenu(R.layout.activity_login);


        unreadLabel = (TextView) findViewById(R.id.unread_msg_number);
        // findView must run before setListener and showQixin, because both use mTabView. showQixin
        // then installs the fragment again through replaceFragment, so mCurrentFragment holds the
        // instance FragmentUtils returns rather than the one built in findView.
        findView();
        loginEchat();
        initData();
        setListener();
        showQixin();
    }


    private void setListener() {
        mTabView.setOnTabChangeListener(this);
    }

    private void findView() {
        mTabView = (TabView) findViewById(R.id.view_tab);
        mTabView.setCurrentTab(mCurrentTabIndex);
        // This instance is never attached to the container; the call below installs its own
        // QixinFragment, and showQixin in onCreate overwrites this field.
        mCurrentFragment = new QixinFragment();
        // 设置显示的窗口
        FragmentUtils.replaceFragment(mFragmentManager, R.id.layout_content, QixinFragment.class, null, false);
    }

    @SuppressLint("NewApi")
    private void initData() {
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (i) {
                    default:
                        break;
                }
                super.dispatchMessage(msg);
            }
        };

        // The extra defaults to 0 when absent; the dialog appears only when the value is exactly
        // 1.
        moni_count = getIntent().getIntExtra("moni_count", 0);
        if (moni_count == 1) {
            CustomDialog myDialog = new CustomDialog(this);
            myDialog.show();
        }
        mWorkFragment = new WorkFragment();
    }

    // 双击BACK键退出
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses within 2000 ms exit. A press at t=10000 shows the toast and stores 10000; a
        // press at 11500 (1500 ms later) finishes and exits; a press at 12500 instead shows the
        // toast again. Returning true consumes the key, so a single press never closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void showApp() {
        // Each show method stores the old index as previous before setting the new one, then swaps
        // the container through replaceFragment.
        mPreviousTabIndex = mCurrentTabIndex;
        mCurrentTabIndex = 3;
        replaceFragment(ApplicationFragment.class);
    }

    private void showBaobiao() {
        mPreviousTabIndex = mCurrentTabIndex;
        mCurrentTabIndex = 2;
        replaceFragment(BaobiaoFragment.class);
    }

    private void showWork() {
        mPreviousTabIndex = mCurrentTabIndex;
        mCurrentTabIndex = 1;
        replaceFragment(WorkFragment.class);
    }

    private void showQixin() {
        mPreviousTabIndex = mCurrentTabIndex;
        mCurrentTabIndex = 0;
        replaceFragment(QixinFragment.class);
    }

    // 跳转到个人页面
    private void showMine() {
        mPreviousTabIndex = mCurrentTabIndex;
        mCurrentTabIndex = 4;
        replaceFragment(MineFragment.class);
    }

    /**
     * 接收到别处请求后，刷新主页面工作列表
     *
     * @param reType
     */
    public void refresh(int reType) {
        // Acts only while the work tab's fragment is showing; on any other tab, reType is dropped.
        if (mCurrentFragment instanceof WorkFragment) {
            mCurrentFragment = ((WorkFragment) mCurrentFragment);
            ((WorkFragment) mCurrentFragment).changeWorkList(reType);
        }
    }

    /**
     * 切换Fragment
     *
     * @param newFragment
     */
    public void replaceFragment(Class<? extends Fragment> newFragment) {
        mCurrentFragment = FragmentUtils.replaceFragment(mFragmentManager, R.id.layout_content, newFragment, null);
    }

    @Override
    public void onFragmentCallback(Fragment fragment, int id, Bundle args) {
        // Ignores the fragment, id and args it is given and only selects tab 0 on the TabView.
        mTabView.setCurrentTab(0);
    }

    /**
     * tab切换监听方法
     */
    @Override
    public void onTabChange(String tag) {
        // A null tag or an unknown tag changes nothing; each known tag maps to exactly one show
        // method.
        if (tag != null) {
            if (tag.equals("qx")) {// 切换企信
                showQixin();
            } else if ("work".equals(tag)) {// 切换工作
                showWork();
            } else if (tag.equals("baobiao")) {// 切换报表
                showBaobiao();
            } else if (tag.equals("application")) {// 切换应用
                showApp();
            } else if (tag.equals("mine")) {// 切换个人
                showMine();
            }
        }
    }


    /**
     * 登录聊天服务器
     */
    private void loginEchat() {
        // The employee count is the chat username and the app password is the chat password, so
        // userInfo must already be filled in when this activity starts.
        String eChatLoginName = DiningMasterApplication.userInfo.getEmployeeCount();
        String eChatPassword = DiningMasterApplication.userInfo.getPassword();
        eChatLogin(eChatLoginName, eChatPassword);
    }

    /**
     * 登录聊天服务器
     */
    private void eChatLogin(String eChatLoginName, String eChatPassword) {
        // Login runs asynchronously. onSuccess moves to the UI thread to load the stored
        // conversations and set the flag. onError sets the flag directly from the callback. The
        // registrations below run at once and do not wait for the login result.
        EMChatManager.getInstance().login(eChatLoginName, eChatPassword, new EMCallBack() {
            public void onSuccess() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        EMChatManager.getInstance().loadAllConversations();
                        Log.d("EMChat", "登录聊天服务器成功！");
                        isEMChatOK = true;
                    }
                });
            }

            public void onProgress(int progress, String status) {

            }

            public void onError(int code, String message) {
                Log.d("EMChat", "登录聊天服务器失败！");
                isEMChatOK = false;
            }

        });
        // 注册一个监听连接状态的listener
        connectionListener = new MyConnectionListener();
        EMChatManager.getInstance().addConnectionListener(connectionListener);

        // 注册一个接收消息的BroadcastReceiver
        msgReceiver = new NewMessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        intentFilter.setPriority(3);
        // abortBroadcast in this receiver stops the broadcast from reaching receivers of lower
        // priority.
        registerReceiver(msgReceiver, intentFilter);

        // 要求消息回执
        EMChatManager.getInstance().getChatOptions().setRequireAck(true);

        IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
        ackMessageIntentFilter.setPriority(3);
        // Finds the acked message by sender and message id and marks it acked; a missing
        // conversation or message is ignored.
        ackMessageReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 终止广播继续传递
                abortBroadcast();

                String msgid = intent.getStringExtra("msgid");
                String from = intent.getStringExtra("from");
                EMConversation conversation = EMChatManager.getInstance().getConversation(from);
                if (conversation != null) {
                    // 把message设为已回执
                    EMMessage msg = conversation.getMessage(msgid);

                    if (msg != null) {
                        msg.isAcked = true;
                    }
                }
            }
        };
        registerReceiver(ackMessageReceiver, ackMessageIntentFilter);

        // 设置通知消息点击listener
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        // The intent always opens ChatActivity, but only one-to-one messages add the userId and
        // chatType 1 extras; other chat types get an intent with no extras.
        options.setOnNotificationClickListener(new OnNotificationClickListener() {

            @Override
            public Intent onNotificationClick(EMMessage message) {
                Intent intent = new Intent(HomeActivity.this, ChatActivity.class);
                EMMessage.ChatType chatType = message.getChatType();
                if (chatType == EMMessage.ChatType.Chat) { // 单聊信息
                    intent.putExtra("userId", message.getFrom());
                    intent.putExtra("chatType", 1);
                }
                return intent;
            }
        });
        // Called last, after every listener and receiver is registered.
        EMChat.getInstance().setAppInited();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Must mirror the registrations in eChatLogin: both receivers and the connection listener
        // are removed before the activity goes away.
        unregisterReceiver(msgReceiver);
        unregisterReceiver(ackMessageReceiver);
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }


    /**
     * 实现ConnectionListener接口
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            // The toasts and dialogs below need the UI thread, so the whole branch is posted
            // there. Every branch clears isEMChatOK.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Code -1023 shows the kicked-offline toast. Code -1014 shows the other-device
                    // toast and a dialog whose positive button runs loginEchat again. Any other
                    // code checks NetUtils.hasNetwork, but both outcomes show the same toast.
                    if (error == -1023) {
                        // 显示帐号已经被移除
                        Utils.showToast("当前账号被踢下线");
                        isEMChatOK = false;
                    } else if (error == -1014) {
                        // 显示帐号在其他设备登陆
                        Utils.showToast("当前账号在其他设备登陆");
                        DialogUtil.showDialog(HomeActivity.this, "当前账号在其他设备登录，是否重新登录？", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loginEchat();
                                // Closes DialogUtil's static showMessageDialog, not the dialog
                                // passed to this callback.
                                DialogUtil.showMessageDialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogUtil.showMessageDialog.dismiss();
                            }
                        });
                        isEMChatOK = false;
                    } else if (NetUtils.hasNetwork(HomeActivity.this)) {
                        //连接不到聊天服务器
                        Utils.showToast("当前账号连接失败");
                        isEMChatOK = false;
                    } else {
                        //当前网络不可用
                        Utils.showToast("当前账号连接失败");
                        isEMChatOK = false;
                    }
                }
            });
        }
    }


    /**
     * The receiver exists to refresh the chat list and unread state; message content is left for
     * the chat page.
     */
    private class NewMessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 主页面收到消息后，主要为了提示未读，实际消息内容需要到chat页面查看
            abortBroadcast();

            // 消息id
            String msgId = intent.getStringExtra("msgid");
            // 发消息的人的username(userid)
            String username = intent.getStringExtra("from");
            // 收到这个广播的时候，message已经在db和内存里了，可以通过id获取mesage对象
            int msgType = intent.getIntExtra("type", 0);
            Log.d("EMChat", "new message id:" + msgId + " from:" + username + " type:" + msgType);
            EMMessage message = EMChatManager.getInstance().getMessage(msgId);
            EMChatManager.getInstance().getConversation(username);
            // Every message type goes to the default case. That case refreshes the Qixin fragment
            // only when it is showing and, for group messages, replaces username with the group id
            // from getTo.
            switch (msgType) {

                default:
                    if (mCurrentFragment instanceof QixinFragment) {
                        ((QixinFragment) mCurrentFragment).refresh();
                    }
                    // 如果是群聊消息，获取到group id
                    if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                        username = message.getTo();
                    }
                    if (!username.equals(username)) {
                    }
                    break;
            }
        }
    }

    public void updateUnreadLabel() {
        // With a count of 3, the label reads "3" and is shown. With 0, it becomes INVISIBLE, which
        // keeps its layout space.
        int count = getUnreadMsgCountTotal();
        if (count > 0) {
            unreadLabel.setText(String.valueOf(count));
            unreadLabel.setVisibility(View.VISIBLE);
        } else {
            unreadLabel.setVisibility(View.INVISIBLE);
        }
    }

    public int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal = 0;

        // The total over all conversations, as counted by the chat manager.
        unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
        return unreadMsgCountTotal;
    }

}
