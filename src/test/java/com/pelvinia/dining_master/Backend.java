package com.pelvinia.dining_master;

import android.os.Looper;
import android.os.Message;

import backend.BackendServer;

import com.pelvinia.dining_master.common.MyHandler;

import static org.robolectric.Shadows.shadowOf;

/** Starts the back-end stand-in once and points ConnectionType.SERVER_URL at it; waits for replies. */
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

    /** Runs the main looper until the handler got a message. */
    public static Message await(Reply reply) throws InterruptedException {
        for (int i = 0; i < 500 && reply.msg == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply.msg;
    }
}
