/*
 * Tracks one task's state, the queue holding it and the thread running it, so callers can query or
 * cancel it. The queue and its threads move it through states with setState and setTaskThread.
 * cancel acts on the current state: it asks the queue to drop a waiting task or to stop the
 * running thread, then calls the task's onCancelTask.
 */
package com.pelvinia.dining_master.asynctask.threadpool;

/**
 * 记录任务的句柄实现
 *
 */
public class TaskHandleImpl implements TaskHandle {

    private TaskQueue taskQueue = null;
    private TaskObject taskObject = null;
    private TaskThread taskThread = null;
    private int state = TaskHandle.TASK_STATE_INITIALIZE;

    protected TaskHandleImpl(TaskQueue taskQueue, TaskObject taskObject) {
        this.taskQueue = taskQueue;
        this.taskObject = taskObject;
    }

    /**
     * 取消任务
     */
    @Override
    public boolean cancel() {
        boolean ret = false;
        // Without a queue the handle cannot cancel, so it returns false and keeps its task object.
        if (taskQueue == null) return false;
        switch (state) {
            case TaskHandle.TASK_STATE_WAITING:
                ret = taskQueue.removeTask(this);
                taskObject.onCancelTask();
                break;
            case TaskHandle.TASK_STATE_RUNNING:
                taskQueue.terminateTaskRunning(taskThread, this);
                taskObject.onCancelTask();
                ret = true;
                break;
            case TaskHandle.TASK_STATE_CANCEL:
                ret = true;
                break;
        }
        // After any cancel with a queue, even on a finished task, getTaskObject returns null.
        taskObject = null;
        return ret;
    }

    @Override
    public TaskObject getTaskObject() {
        return taskObject;
    }

    /**
     * 获取任务在工作什么线程
     *
     * @return
     */
    protected TaskThread getTaskThread() {
        return taskThread;
    }

    protected void setTaskThread(TaskThread taskThread) {
        this.taskThread = taskThread;
    }

    protected void setState(int state) {
        this.state = state;
    }

    @Override
    public int getState() {
        return state;
    }

}
