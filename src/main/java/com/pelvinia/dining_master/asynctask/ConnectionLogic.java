/*
 * Lazily created singleton that owns one TaskQueue, built with a limit of 10. Every request added
 * through addRequest goes to that queue. removeAllTask terminates the queue's threads.
 */
package com.pelvinia.dining_master.asynctask;

import com.pelvinia.dining_master.asynctask.threadpool.TaskObject;
import com.pelvinia.dining_master.asynctask.threadpool.TaskQueue;

/**
 * 链接网络请求队列方式的逻辑操作类
 * 只需创建并启动TaskObject任务，在Handler的消息接收里面进行相应类型的处理即可
 *
 */

public class ConnectionLogic {
	private static ConnectionLogic instance = null;

	// 最大连接数据
	private static final int MAX_COUNT = 10;
	private TaskQueue requestQueue = null;

	private ConnectionLogic() {
		requestQueue = new TaskQueue(MAX_COUNT);
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances, each with its own
	 * queue.
	 */
	public static synchronized ConnectionLogic getInstance() {
		if (instance == null)
			instance = new ConnectionLogic();
		return instance;
	}

	public void addRequest(TaskObject req) {
		if (requestQueue != null) {
			requestQueue.addTask(req);
		}
	}

	public void removeAllTask() {
		requestQueue.terminateAllThread();
	}
}
