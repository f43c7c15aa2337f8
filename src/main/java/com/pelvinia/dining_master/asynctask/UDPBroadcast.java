/*
 * Sends one UDP datagram on a background thread, then gathers replies until a receive waits five
 * seconds with none. The replies are joined with semicolons and handed to a FinishedListener
 * through publishProgress, so the callback runs on the UI thread. Setup and send errors end with
 * an empty string, and a null address ends with a format message.
 */
package com.pelvinia.dining_master.asynctask;

import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.pelvinia.dining_master.common.Logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class UDPBroadcast  extends AsyncTask<String, String, Void> {
	public interface FinishedListener{
		void onFinished(String result);
	}
	
	private String ip = null;
	private Integer port = null;
	private String udpresult="";
	
	private FinishedListener finishedListener;
	
	/**
	 * The port is fixed here, so only a null addr can reach the format-message branch.
	 */
	public UDPBroadcast(WifiManager wi, String addr, FinishedListener finishedListener) {
		this.ip = addr;
		this.port = 48899;
		this.finishedListener = finishedListener;
	}
	
	public void setFinishedListener(FinishedListener callback){
		this.finishedListener = callback;
	}
	
	@Override
	protected Void doInBackground(String... params) {
		if(this.port!=null && this.ip!=null){
			DatagramSocket socketSend = null;
			DatagramSocket socketReceive;
			try {
				// One socket serves both sending and receiving, so replies return to the port the
				// datagram left from; the timeout is what ends the loop.
				socketReceive = socketSend = new DatagramSocket();
				socketReceive.setSoTimeout(5000);
				socketSend.setBroadcast(true);
				
				byte[] dataSend = params[0].getBytes();
				byte[] dataReceive = new byte[1024];
			
				InetAddress wifiaddr = InetAddress.getByName(ip);
				DatagramPacket packet = new DatagramPacket(dataSend,dataSend.length,wifiaddr,this.port);
				socketSend.send(packet);
				// Collect replies until a receive timeout closes the socket
				while(!socketSend.isClosed()){
					DatagramPacket packetReceive = new DatagramPacket(dataReceive, dataReceive.length);
					try {
						socketReceive.receive(packetReceive);
						String subRst = new String(packetReceive.getData(),packetReceive.getOffset(),packetReceive.getLength());	
						if(subRst != null && !subRst.equals("")){
							// Each non-empty reply gets a leading semicolon, so replies a and b
							// build ;a;b.
							this.udpresult+=";"+subRst;
						}
					} catch (SocketTimeoutException ste) 
					{
						ste.printStackTrace();
						// Closing the socket makes isClosed true, which is the only exit from the
						// loop; other receive errors are logged and the loop retries.
						socketSend.close();
						socketReceive.close();
						Logger.i(UDPBroadcast.class.getSimpleName(), "UDP接收超时");
					}catch (Exception ex){
						ex.printStackTrace();
					}
				}
				
				if(udpresult.length()>1){
					// Dropping the first character turns ;a;b into a;b.
					publishProgress(udpresult.substring(1));
				}else{
					publishProgress("");
				}
				
				socketSend.close();
				socketReceive.close();
			} catch (UnknownHostException e) {
				e.printStackTrace();
				Logger.i(UDPBroadcast.class.getSimpleName(), e.getMessage());
				publishProgress("");
			} catch (SocketException e) {
				e.printStackTrace();
				Logger.i(UDPBroadcast.class.getSimpleName(), e.getMessage());
				publishProgress("");
			} catch (IOException e) {
				e.printStackTrace();
				Logger.i(UDPBroadcast.class.getSimpleName(), e.getMessage());
				publishProgress("");
			} finally {
				if (socketSend != null) {
					socketSend.close();
				}
			}
		}else{
			publishProgress("Bad format for IP. Use: IP:port");
		}
		
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		
		// This runs on the UI thread, and the listener must be non-null here.
		this.finishedListener.onFinished(values[0].toString());
	}

	protected void onPostExecute(Void... result) {
		super.onPostExecute(null);
		
	}
}
