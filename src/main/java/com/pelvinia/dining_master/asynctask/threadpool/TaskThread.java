/*
 * Worker thread that keeps taking tasks from its TaskQueue and running them, keeping the queue's
 * idle count in step. It counts itself idle on start, leaves the idle count while a task runs, and
 * counts itself idle again after the task finishes or throws. On exit it decrements the count once
 * and removes itself from the queue.
 */
package com.pelvinia.dining_master.asynctask.threadpool;

/**
 * 执行任务的线程
 */
public class TaskThread extends Thread {

    private TaskQueue taskQueue = null;
    private boolean isTerminate = false;

    protected TaskThread(TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    @Override
    public void run() {
        taskQueue.increaseIdleCount();
        for (; ; ) {
            try {
                // Exits when the queue has more threads than its maximum, which shrinks the pool.
                if (taskQueue.getThreadCount() > taskQueue.getMaxThreadCount()) break;
                TaskHandleImpl task = taskQueue.obtainTask(this);
                // A null task from obtainTask ends the thread.
                if (task == null) break;
                taskQueue.decreaseIdleCount();

                try {
                    TaskObject taskObj = task.getTaskObject();
                    // A handle whose task object was cleared by cancel runs nothing.
                    if (taskObj != null) {
                        sleep(1);
                        taskObj.runTask();
                        task.setState(TaskHandle.TASK_STATE_FINISHED);
                        taskQueue.increaseIdleCount();
                    }
                } catch (InterruptedException ie) {
                    taskQueue.increaseIdleCount();
                    // An interrupt ends the thread only after setTerminate(true); otherwise the
                    // thread goes on to the next task.
                    if (isTerminate()) break;
                } catch (RuntimeException re) {
                    taskQueue.increaseIdleCount();
                }

            } catch (InterruptedException e1) {
                break;
            }
        }
        taskQueue.decreaseIdleCount();
        taskQueue.deleteThread(this);
    }

    public void setTerminate(boolean isTerminate) {
        synchronized (this) {
            this.isTerminate = isTerminate;
        }
    }

    public synchronized boolean isTerminate() {
        return this.isTerminate;
    }

}
