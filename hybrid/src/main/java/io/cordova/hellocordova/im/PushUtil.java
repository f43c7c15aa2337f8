/*
 * Posts a system notification for each incoming IM message the current user did not send. The
 * listener is registered once, when getInstance first creates the single instance. Tapping a
 * notification starts the app's launch activity.
 */
package io.cordova.hellocordova.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.im.chat.ui.ChatActivity;
import com.im.chat.util.FileUtil;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;

/**
 * 登录后收到的新消息在通知栏提示，点开回到应用。
 */
public class PushUtil implements TIMMessageListener {

    private static PushUtil instance;

    private PushUtil() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized PushUtil getInstance() {
        if (instance == null) instance = new PushUtil();
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Depends on FileUtil.initContext having run, or the context is null.
        Context c = FileUtil.getContext();
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on every batch; creating a channel whose id already exists does
        // not add a second one.
        nm.createNotificationChannel(new NotificationChannel("im", "消息", NotificationManager.IMPORTANCE_DEFAULT));
        for (TIMMessage m : msgs) {
            if (m.isSelf()) continue;
            Intent open = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
            // The notification id is the sender's hashCode, so a newer message from the same
            // sender replaces the earlier notification, while different senders each get their
            // own.
            nm.notify(m.getSender().hashCode(), new Notification.Builder(c, "im")
                    .setSmallIcon(android.R.drawable.sym_action_chat).setContentTitle(m.getSender()).setContentText(ChatActivity.text(m)).setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(c, 0, open, PendingIntent.FLAG_IMMUTABLE)).build());
        }
        return false;
    }
}
