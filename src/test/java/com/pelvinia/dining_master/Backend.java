package com.pelvinia.dining_master;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.BackendServer;

import com.pelvinia.dining_master.activity.LoginActivity;
import com.pelvinia.dining_master.common.MyHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Starts the back-end stand-in once, points ConnectionType.SERVER_URL at it, and drives screens. */
public class Backend {
    private static BackendServer server;

    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("dining_master.server", server.baseUrl());
        }
        return server;
    }

    /** A handler that keeps the last message it got. */
    public static class Reply extends MyHandler {
        public Message msg;

        @Override
        public void dispatchMessage(Message m) {
            msg = Message.obtain(m);
            super.dispatchMessage(m);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on worker threads). */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static Message await(Reply reply) {
        until(() -> reply.msg != null);
        return reply.msg;
    }

    private static Intent started;

    /** The next activity the app starts, waiting for it. */
    public static Intent nextStarted() {
        until(() -> (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing this text (or its nearest clickable parent). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under view that shows exactly this text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the latest alert dialog (the app's notices and errors), "" when there is none. */
    public static String dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs in to democompany through the login screen; returns the home screen's intent. */
    public static Intent logIn(String employee, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.edt_qyzh, "democompany");
        type(login, R.id.edt_grzh, employee);
        type(login, R.id.edt_pwd, password);
        click(login, R.id.login);
        return nextStarted();
    }

    /** Opens the screen this intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a text under view contains this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Taps this row of screen, ticks name in the range or person picker that opens, confirms, and
     * hands the picker's result back to screen.
     */
    public static void pick(Activity screen, int row, String name) {
        click(screen, row);
        Intent intent = nextStarted();
        Activity picker = open(intent);
        View root = picker.getWindow().getDecorView();
        until(() -> {
            scrollTo(root, name);
            return find(root, name) != null;
        });
        View shown = find(root, name);
        while (checkBox(shown) == null) shown = (View) shown.getParent();
        checkBox(shown).performClick();
        click(picker, R.id.tv_title_right);
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Scrolls each list under view to its first row that shows this text, as a user would before tapping it. */
    private static void scrollTo(View view, String text) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (shows(list.getAdapter().getView(i, null, list), text)) {
                    list.setSelection(i);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollTo(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The first check box under view, or null. */
    public static CheckBox checkBox(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lays root out at the screen's width and the height it asks for, and tells whether part shows
     * as tall as its content needs, no parent cutting it off. Text has its real size only in NATIVE
     * graphics.
     */
    public static boolean whole(View root, View part) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Rect shown = new Rect();
        boolean visible = part.getGlobalVisibleRect(shown);
        part.measure(View.MeasureSpec.makeMeasureSpec(part.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return visible && shown.height() == part.getMeasuredHeight();
    }

    /** Runs the main looper for 1.5 s, so that a reply that should not come would have arrived. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        until(() -> System.currentTimeMillis() > end);
    }
}
