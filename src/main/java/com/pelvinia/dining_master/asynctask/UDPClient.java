/*
 * Sends one datagram to the configured address and port on a background thread, then waits for one
 * reply and passes it to a listener. doInBackground sends params[0] and loops on receive until a
 * non-empty packet arrives or a receive fails. It reports the outcome through publishProgress, so
 * the listener's onFinished runs on the UI thread via onProgressUpdate. A reply arrives as the hex
 * string of its bytes, while a timeout or socket error arrives as an empty string. Without an ip,
 * nothing is sent and the listener is not called.
 */
package com.pelvinia.dining_master.asynctask;

import android.os.AsyncTask;

import com.pelvinia.dining_master.common.Convert;
import com.pelvinia.dining_master.common.Logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * 实现UDP协议的通信服务
 */

public class UDPClient extends AsyncTask <byte[], String, Void> {
    private String ip = null; //设备ip地址
    private Integer port = null;   //设备UDP服务端口

    /**
     * Must be non-null before any result is published, since onProgressUpdate calls it without a
     * check.
     */
    private FinishedListener finishedListener = null;

    public void setFinishedListener(FinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    public UDPClient(String ip, int port,FinishedListener finishedListener) {
        this.ip = ip;
        this.port = port;
        this.finishedListener = finishedListener;
    }

    @Override
    protected Void doInBackground(byte[]... params) {
        if (port == null || ip == null) return null;
        DatagramSocket socketSend = null;
        try {
            socketSend = new DatagramSocket();
            // One socket serves both directions, so the reply is read on the same local port the
            // request went out from.
            DatagramSocket socketReceive = socketSend;


            // Each receive blocks at most 5000 ms, and a timeout throws into the inner catch,
            // which ends the wait.
            socketReceive.setSoTimeout(5000);
            // Broadcast is enabled so that ip may be a broadcast address.
            socketSend.setBroadcast(true);
            byte[] dataSend = params[0];
            // A reply longer than 1024 bytes is cut to the size of this buffer.
            byte[] dataReceive = new byte[1024];
            InetAddress address = InetAddress.getByName(ip);
            DatagramPacket sendPacket = new DatagramPacket(dataSend, dataSend.length, address, port);
            Logger.i(UDPClient.class.getSimpleName(),
                    "正在发送广播");
            socketSend.send(sendPacket);

            Logger.i(UDPClient.class.getSimpleName(),
                    "发送广播成功");
            // The loop ends only by returning after a reply or by the inner catch closing the
            // socket.
            while (!socketSend.isClosed()) {
                DatagramPacket packetReceive = new DatagramPacket(dataReceive, dataReceive.length);
                try {
                    socketReceive.receive(packetReceive);
                    String ip = packetReceive.getAddress().getHostAddress();
                    String subRst = new String(packetReceive.getData(), packetReceive.getOffset(),
                            packetReceive.getLength());
                    Logger.i(
                            UDPClient.class.getSimpleName(),subRst);
                    Logger.i(
                            UDPClient.class.getSimpleName(), "ip:" + ip);
                    // An empty datagram is ignored and the loop waits again.
                    if (subRst != null && !subRst.equals(""))
                    {
                        // Only the received range is copied, so just the bytes that arrived are
                        // converted, not the whole 1024-byte buffer.
                        publishProgress(Convert.hexString(Arrays.copyOfRange(packetReceive.getData(),
                                packetReceive.getOffset(), packetReceive.getOffset() + packetReceive.getLength())));
                        socketSend.disconnect();

                        socketSend.close();
                        socketReceive.disconnect();

                        socketReceive.close();
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    socketSend.disconnect();
                    socketSend.close();
                    socketReceive.disconnect();
                    socketReceive.close();
                    // Closing here makes isClosed true, so the loop exits and the code after it
                    // publishes an empty result.
                    Logger.i(UDPClient.class.getSimpleName(),"UDP接收超时");
                }
            }
            socketSend.disconnect();
            socketSend.close();
            socketReceive.disconnect();
            socketReceive.close();
            // An empty string tells the listener that no reply came.
            publishProgress("");
        } catch (UnknownHostException e) {
            publishProgress("");
            e.printStackTrace();
        } catch (SocketException e) {
            publishProgress("");
            e.printStackTrace();
        } catch (IOException e) {
            publishProgress("");
            e.printStackTrace();
        } finally {
            // Reached on the exception paths too, so the socket is closed whichever way the method
            // leaves.
            if (socketSend != null) socketSend.close();
        }

        return null;
    }

    //当线程调用了publishProgress时会传递过来
    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // values[0] is either the hex reply or an empty string.
        finishedListener.onFinished(values[0].toString());
    }

    protected void onPostExecute(Void... params) {
        super.onPostExecute(null);
    }

    public  interface FinishedListener {
        void onFinished(String ret);
    }
}
