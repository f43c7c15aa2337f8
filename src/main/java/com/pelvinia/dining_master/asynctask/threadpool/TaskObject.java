package com.pelvinia.dining_master.asynctask.threadpool;

/**
 * TaskObject作为任务的封装接口
 */
public interface TaskObject {

    /**
     * 成功返回
     */
    static public final int RESPONSE_SUCCESS = 0;

    /**
     * 执行(runTask)过程中超时的回应码
     */
    static public final int RESPONSE_TIMEOUT_ONRUN = 1;

    /**
     * 当正在执行(runTask)的时候被取消(程序必须在runTask中做相应的处理)
     */
    static public final int RESPONSE_TIMEOUT_RUNNING = 2;

    /**
     * 执行任务，当前状态为处于线程中，线程可以认为是无限长时间的
     *
     * @throws InterruptedException
     */
    public void runTask() throws InterruptedException;

    /**
     * 任务被取消时执行的方法
     */
    public void onCancelTask();

}
