/*
 * Runs submitted TaskObjects on a bounded pool of daemon TaskThreads through one FIFO list guarded
 * by this object's monitor. addTask queues a handle and starts a thread only when no thread is
 * idle (or after termination), while threads block in obtainTask until a handle arrives.
 * removeTask, terminateTaskRunning and terminateAllThread move handles to a cancel state, and
 * wait/notifyAll link the two sides.
 */
package com.pelvinia.dining_master.asynctask.threadpool;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 任务队列：等待中的任务排成先进先出的队列，由至多maxThreadCount个TaskThread取出执行。
 * 没有空闲线程且线程数未满时才新建线程。
 */
public class TaskQueue {
    private final LinkedList<TaskHandleImpl> waiting = new LinkedList<TaskHandleImpl>();
    private final List<TaskThread> threads = new ArrayList<TaskThread>();
    private int maxThreadCount;
    /**
     * Changed only through increaseIdleCount and decreaseIdleCount; terminateAllThread does not
     * reset it.
     */
    private int idleCount = 0;
    /**
     * Set by terminateAllThread and cleared by the next addTask, so a stopped queue accepts work
     * again.
     */
    private boolean terminated = false;

    public TaskQueue(int maxThreadCount) {
        this.maxThreadCount = maxThreadCount;
    }

    public synchronized TaskHandle addTask(TaskObject taskObject) {
        TaskHandleImpl handle = new TaskHandleImpl(this, taskObject);
        handle.setState(TaskHandle.TASK_STATE_WAITING);
        // idleCount may still count threads that terminateAllThread dropped, so after termination
        // a new thread is started regardless of it.
        boolean wasTerminated = terminated;
        terminated = false;
        waiting.add(handle);
        if ((wasTerminated || idleCount <= 0) && threads.size() < maxThreadCount) {
            TaskThread thread = new TaskThread(this);
            thread.setDaemon(true);
            threads.add(thread);
            thread.start();
        }
        // Wakes threads blocked in obtainTask so one of them takes the new handle.
        notifyAll();
        return handle;
    }

    /**
     * 阻塞直到有等待的任务；队列被终止时返回null，线程随之退出。
     */
    public synchronized TaskHandleImpl obtainTask(TaskThread thread) throws InterruptedException {
        while (waiting.isEmpty() && !terminated && !thread.isTerminate()) {
            wait();
        }
        // Returns null, letting the thread end, when the queue or this thread was told to stop,
        // even if handles are still queued.
        if (terminated || thread.isTerminate()) {
            return null;
        }
        TaskHandleImpl handle = waiting.removeFirst();
        handle.setState(TaskHandle.TASK_STATE_RUNNING);
        handle.setTaskThread(thread);
        return handle;
    }

    public synchronized boolean removeTask(TaskHandleImpl handle) {
        handle.setState(TaskHandle.TASK_STATE_CANCEL);
        // Returns false once obtainTask has already taken the handle; its state is set to cancel
        // either way.
        return waiting.remove(handle);
    }

    public synchronized void terminateTaskRunning(TaskThread thread, TaskHandleImpl handle) {
        handle.setState(TaskHandle.TASK_STATE_CANCELRUNNING);
        if (thread != null) {
            thread.setTerminate(true);
            // interrupt wakes the thread if it is blocked, and the terminate flag makes its next
            // obtainTask return null.
            thread.interrupt();
        }
    }

    public synchronized void terminateAllThread() {
        terminated = true;
        for (TaskHandleImpl handle : waiting) {
            handle.setState(TaskHandle.TASK_STATE_CANCEL);
        }
        waiting.clear();
        for (TaskThread thread : threads) {
            thread.setTerminate(true);
            thread.interrupt();
        }
        threads.clear();
        notifyAll();
    }

    public synchronized void deleteThread(TaskThread thread) {
        threads.remove(thread);
    }

    public synchronized void increaseIdleCount() {
        idleCount++;
    }

    public synchronized void decreaseIdleCount() {
        idleCount--;
    }

    public synchronized int getMaxThreadCount() {
        return maxThreadCount;
    }

    public synchronized int getThreadCount() {
        return threads.size();
    }
}
