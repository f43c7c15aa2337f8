package io.cordova.hellocordova;

import static io.cordova.hellocordova.Hybrid.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.im.chat.ui.ChatActivity;
import com.pelvinia.diningmaster.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** The three plugins of config.xml, reached through Cordova's plugin manager as the page's cordova.exec would. */
@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {

    private static MainActivity main(String url) {
        services();
        Intent i = new Intent(app(), MainActivity.class);
        if (url != null) i.putExtra("URL", url);
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    @Test
    public void printSendsTicketToPrinterPort() throws Exception {
        MainActivity a = main("refresh");
        until(() -> a.myPrinterBinder != null);
        File ticket = new File(app().getCacheDir(), "ticket.txt");
        Files.write(ticket.toPath(), "8号桌 宫保鸡丁 x1 合计 36.00".getBytes("UTF-8"));
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            printer.setSoTimeout(15000);
            exec(a, "PrinterPlugin", "print", "127.0.0.1", printer.getLocalPort(), ticket.toURI().toString());
            try (Socket s = printer.accept()) {
                s.setSoTimeout(15000);
                byte[] got = readUntilCut(s.getInputStream());
                String text = new String(got, Charset.forName("GBK"));
                assertEquals("\u001b@8号桌 宫保鸡丁 x1 合计 36.00\n\n\u001dVB\u0000", text);
            }
        }
    }

    private static byte[] readUntilCut(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
            byte[] all = out.toByteArray();
            int n = all.length;
            if (n >= 4 && all[n - 4] == 0x1d && all[n - 3] == 0x56 && all[n - 2] == 0x42 && all[n - 1] == 0) break;
        }
        return out.toByteArray();
    }

    /** bob has been in group g1; alice logs in, sends bob a message and one to g1; bob logs in: 2 unread, and g1's chat shows alice's. */
    @Test
    public void imLoginSendAndUnreadCount() throws Exception {
        MainActivity a = main(null);
        exec(a, "IMPlugin", "Login", "bob", "sig-bob");
        exec(a, "IMPlugin", "Group", "g1", "门店群");
        nextStarted();
        assertEquals("{\"success\":\"true\"}", exec(a, "IMPlugin", "Login", "alice", "sig-alice").getMessage());
        exec(a, "IMPlugin", "C2C", "bob", "Bob", "");
        Intent chat = nextStarted();
        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        c.findViewById(R.id.chat_send).performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        say(c, "今晚盘点，七点开始");
        assertEquals("我：今晚盘点，七点开始", chatLine(c));
        c.finish();
        shadowOf(a).receiveResult(chat, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("javascript:into_im_info('C2C','bob')", loadedUrl(a));
        exec(a, "IMPlugin", "Group", "g1", "门店群");
        say(Robolectric.buildActivity(ChatActivity.class, nextStarted()).setup().get(), "明早例会");

        assertEquals("{\"success\":\"true\"}", exec(a, "IMPlugin", "Login", "bob", "sig-bob").getMessage());
        assertEquals("2", exec(a, "IMPlugin", "getUnreadMessageNum").getStrMessage());
        exec(a, "IMPlugin", "Group", "g1", "门店群");
        assertEquals("alice：明早例会", chatLine(Robolectric.buildActivity(ChatActivity.class, nextStarted()).setup().get()));
        assertEquals("1", exec(a, "IMPlugin", "getUnreadMessageNum").getStrMessage());
    }

    private static void say(ChatActivity c, String text) {
        ((EditText) c.findViewById(R.id.chat_input)).setText(text);
        c.findViewById(R.id.chat_send).performClick();
    }

    private static Object chatLine(ChatActivity c) {
        return ((ListView) c.findViewById(R.id.chat_list)).getAdapter().getItem(0);
    }

    /** A picture the page names is saved to the gallery: the page is told 1. */
    @Test
    public void saveImageToAlbum() throws Exception {
        MainActivity a = main("refresh");
        File png = new File(app().getCacheDir(), "dish.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("1", exec(a, "IMPlugin", "saveImageToAlbum", png.toURI().toString(), "dish").getMessage());
    }

    @Test
    public void shareToWeiXinWithoutWeChat() throws Exception {
        MainActivity a = main("refresh");
        exec(a, "ShareManager", "shareToWeiXin", new JSONObject().put("url", "http://127.0.0.1/menu").put("title", "今日菜单"));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
