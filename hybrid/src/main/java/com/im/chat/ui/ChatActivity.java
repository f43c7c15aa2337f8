/*
 * Runs a chat screen over an IM SDK conversation whose type and peer come from the launching
 * intent, showing each message as one text row in a list. Typed text, picked or captured images
 * and press-to-talk voice clips each end in send(), which disables the send button until the SDK's
 * success or error callback enables it again. Incoming messages reach onNewMessages through a
 * listener added at the end of onCreate and removed in onDestroy. The record view drives voice
 * through startSendVoice followed by endSendVoice or cancelSendVoice, and these share the
 * recorder, file and start-time fields.
 */
package com.im.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.im.chat.util.FileUtil;
import com.im.chat.view.MoreChatView;
import com.im.chat.view.TouchRecordView;
import com.im.chat.viewfeature.ChatView;
import com.im.chat.viewfeature.MoreChatMVPView;
import com.pelvinia.diningmaster.R;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 会话界面：文字、按住说话（TouchRecordView）、相册/拍照（MoreChatView）。
 * extras: identify（对方标识）、titleStr、type（TIMConversationType）；返回时结果 back=im_back。
 */
public class ChatActivity extends Activity implements ChatView, MoreChatMVPView, TIMMessageListener {

    /**
     * onActivityResult treats request code 1 as an album pick and any other code as a camera
     * capture.
     */
    private static final int REQ_ALBUM = 1, REQ_CAMERA = 2;
    private TIMConversation conversation;
    private String peer;
    private ArrayAdapter<String> adapter;
    private EditText input;
    private View send;
    /**
     * recorder is null whenever no recording is running, including after a failed start;
     * stopRecord relies on that.
     */
    private MediaRecorder recorder;
    private File voice;
    private long voiceStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        // peer is kept so onNewMessages can drop messages that belong to other conversations.
        peer = getIntent().getStringExtra("identify");
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra("type");
        conversation = TIMManager.getInstance().getConversation(type, peer);
        ((TextView) findViewById(R.id.chat_title)).setText(getIntent().getStringExtra("titleStr"));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.chat_input);
        send = findViewById(R.id.chat_send);
        final TouchRecordView record = (TouchRecordView) findViewById(R.id.chat_record);
        // The record and more panels call back into this activity through the ChatView and
        // MoreChatMVPView methods below.
        record.setRecordView(this);
        final MoreChatView more = (MoreChatView) findViewById(R.id.chat_more_panel);
        more.setMoreChatMVPView(this);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        findViewById(R.id.chat_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more.setVisibility(more.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.chat_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden record view means this tap enters voice mode: it shows the record view,
                // hides the text input and relabels the toggle to offer the keyboard, and the next
                // tap reverses all three.
                boolean voiceMode = record.getVisibility() != View.VISIBLE;
                record.setVisibility(voiceMode ? View.VISIBLE : View.GONE);
                input.setVisibility(voiceMode ? View.GONE : View.VISIBLE);
                ((TextView) v).setText(voiceMode ? R.string.chat_keyboard : R.string.chat_voice);
            }
        });
        // Up to 50 stored messages are added in reverse of the returned order, so a returned list
        // [c, b, a] becomes rows a, b, c.
        List<TIMMessage> last = conversation.getLastMsgs(50);
        for (int i = last.size() - 1; i >= 0; i--) showMessage(last.get(i));
        conversation.setReadMessage();
        // The listener is added only after the history is shown; onDestroy removes it so a
        // destroyed activity stops receiving messages.
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Setting the result inside finish() makes every way of closing the screen return
        // back=im_back, including the default back press, which calls finish().
        setResult(RESULT_OK, new Intent().putExtra("back", "im_back"));
        super.finish();
    }

    /** 消息的文字形式 */
    public static String text(TIMMessage m) {
        // Joins each element's text form: text elements give their text, images a fixed label,
        // sound elements a label plus the duration and a double quote, and other types nothing. A
        // text "hi" followed by a 3-second sound gives "hi", then the label and 3". PushUtil
        // reuses this for notification text.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < m.getElementCount(); i++) {
            TIMElem e = m.getElement(i);
            s.append(e.getType() == TIMElemType.Text ? ((TIMTextElem) e).getText()
                    : e.getType() == TIMElemType.Image ? "[图片]"
                    : e.getType() == TIMElemType.Sound ? "[语音] " + ((TIMSoundElem) e).getDuration() + "\"" : "");
        }
        return s.toString();
    }

    @Override
    public boolean onNewMessages(final List<TIMMessage> msgs) {
        // The work is posted to the main thread because it changes the list adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (TIMMessage m : msgs) {
                    if (peer.equals(m.getConversation().getPeer())) showMessage(m);
                }
                // The conversation is marked read even when none of the batch matched the peer.
                conversation.setReadMessage();
            }
        });
        return false;
    }

    /**
     * Wraps a single element in a new message; on error the callback passes the unsent message, on
     * success the message the SDK returns.
     */
    private void send(TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        // The button is disabled before the asynchronous send; both callbacks enable it again.
        sending();
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                onSendMessageFail(code, desc, msg);
            }

            @Override
            public void onSuccess(TIMMessage m) {
                onSendMessageSuccess(m);
            }
        });
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        send.setEnabled(true);
        showMessage(message);
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        send.setEnabled(true);
        Toast.makeText(this, getString(R.string.chat_send_fail) + "：" + desc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sending() {
        send.setEnabled(false);
    }

    @Override
    public void showMessage(TIMMessage message) {
        // Own messages are labelled with a fixed word, others with the sender id.
        adapter.add((message.isSelf() ? "我" : message.getSender()) + "：" + text(message));
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        for (TIMMessage m : messages) showMessage(m);
    }

    @Override
    public void clearAllMessage() {
        adapter.clear();
    }

    @Override
    public void sendText() {
        // Trimming first makes whitespace-only input count as empty, so it is rejected with a
        // toast.
        String s = input.getText().toString().trim();
        if (s.isEmpty()) {
            Toast.makeText(this, R.string.chat_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        send(elem);
        // The input is cleared as soon as the send is queued, before the result arrives, so a
        // failed text is not put back.
        input.setText("");
    }

    @Override
    public void sendImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_ALBUM);
    }

    @Override
    public void sendPhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA);
    }

    @Override
    public void handlerMoreChatType(int type) {
        // Any type other than TYPE_ALBUM opens the camera.
        if (type == MoreChatView.TYPE_ALBUM) sendImage();
        else sendPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data returns before any cache file is created.
        if (resultCode != RESULT_OK || data == null) return;
        // Both sources are written to a fresh .jpg cache file so the image element gets a local
        // path; the camera branch compresses the thumbnail Bitmap that ACTION_IMAGE_CAPTURE
        // returns in the "data" extra, at JPEG quality 90.
        File f = FileUtil.newCacheFile(".jpg");
        try (OutputStream out = new FileOutputStream(f)) {
            if (requestCode == REQ_ALBUM) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buf = new byte[8192];
                    // Album bytes are copied unchanged, whatever their real format is.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            } else {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            // A copy failure goes through the same toast path with code -1 and no message.
            onSendMessageFail(-1, e.getMessage(), null);
            return;
        }
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(f.getPath());
        send(elem);
    }

    @Override
    public void startSendVoice() {
        // Each recording gets its own .amr cache file, named by the current millisecond.
        voice = FileUtil.newCacheFile(".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voice.getPath());
            recorder.prepare();
            recorder.start();
            // voiceStart is set only after start() succeeds.
            voiceStart = System.currentTimeMillis();
        } catch (Exception e) {
            // With recorder null, stopRecord returns false and endSendVoice treats the clip as too
            // short and deletes the file.
            recorder = null;
        }
    }

    @Override
    public void releaseFingerCancelSend() {
        Toast.makeText(this, R.string.chat_release_cancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void endSendVoice() {
        // Integer division floors: 1999 ms gives 1 second and 999 ms gives 0, which is rejected.
        long seconds = (System.currentTimeMillis() - voiceStart) / 1000;
        // stopRecord runs first, so the recorder is stopped and released even when the clip turns
        // out too short.
        if (!stopRecord() || seconds < 1) {
            voice.delete();
            Toast.makeText(this, R.string.chat_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(voice.getPath());
        elem.setDuration(seconds);
        send(elem);
    }

    @Override
    public void cancelSendVoice() {
        // The result is ignored; cancelling only needs the recorder released and the file removed.
        stopRecord();
        voice.delete();
    }

    /**
     * Returns true only when stop() succeeded; MediaRecorder.stop throws a RuntimeException when
     * no valid audio was captured, as with a very short press. The finally block releases the
     * recorder and clears the field in every case.
     */
    private boolean stopRecord() {
        if (recorder == null) return false;
        try {
            recorder.stop();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            recorder.release();
            recorder = null;
        }
    }
}
