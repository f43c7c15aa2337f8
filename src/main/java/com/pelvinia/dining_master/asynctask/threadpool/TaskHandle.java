package com.pelvinia.dining_master.asynctask.threadpool;

/**
 * 记忆任务的句柄接口，可以通过TaskHandle取消还没完成的任务，但如果要结束任务不提倡使用，因为容易造成资源泄露
 * 直接实现它，需要自己管理TaskObject的资源
 */  
public interface TaskHandle {

    /**
     * 任务是初始化的
     */
    public static final int TASK_STATE_INITIALIZE = 0;

    /**
     * 任务处于等待执行状态
     */
    public static final int TASK_STATE_WAITING = 1;

    /**
     * 任务处于执行状态
     */
    public static final int TASK_STATE_RUNNING = 2;

    /**
     * 任务约为完成状态
     */
    public static final int TASK_STATE_FINISHED = 3;

    /**
     * 任务为结束状态:处于等待状态过程中取消和正在等待时的取消状态
     */
    public static final int TASK_STATE_CANCEL = 4;

    /**
     * 任务处于执行状态过程中的取消状态
     */
    public static final int TASK_STATE_CANCELRUNNING = 5;

    /**
     * <p>
     * 取消一个任务，如果任务在等待中可以完全取消
     * @return
     * 结束成功返回true，失败返回false(如果线程一直在运行的话这个方法不能有效的取消)
     * 此方法难以有效果的取消任务，如果真的要取消，请手动中断正在执行的任务
     */
    public boolean cancel();

    /**
     * <p>
     * 获取任务的状态，
     *
     * @return
     * 任务状态，参考TASK_STATE_*常量
     */
    public int getState();

    /**
     * 获取任务的体
     *
     * @return
     */
    public TaskObject getTaskObject();

}
