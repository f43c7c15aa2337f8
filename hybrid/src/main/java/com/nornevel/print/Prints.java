/*
 * Prints a ticket: reads the whole text at task.printUrl as UTF-8, then sends it printCount times,
 * each copy being a reset, the text encoded as GBK, two line feeds and a paper cut.
 */
package com.nornevel.print;

import android.content.Context;
import android.util.Log;

import com.lvrenyang.io.Pos;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 打印小票：取 printUrl 的文本（http 或 file），按 ESC/POS 打印 printCount 份，每份切纸。
 */
public class Prints {

    public static boolean PrintTicket(Context context, Pos pos, PrinterTool.PrintTask task) {
        String text;
        try (InputStream in = new URL(task.printUrl).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            text = out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("Prints", "ticket " + task.printUrl, e);
            return false;
        }
        boolean ok = true;
        // Stops at the first failed command. With printCount 3 and the second copy's cut failing,
        // the third copy is skipped and false is returned; a printCount of 0 or less prints
        // nothing and returns true.
        for (int i = 0; i < task.printCount && ok; i++) {
            ok = pos.POS_Reset() && pos.POS_S_TextOut(text, "GBK") && pos.POS_FeedLine() && pos.POS_FeedLine()
                    && pos.POS_CutPaper();
        }
        return ok;
    }
}
