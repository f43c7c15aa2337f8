/*
 * Keeps one connection entry per network printer, keyed "address_port", each holding a queue of
 * print tasks, and drains those queues from a background poll thread. Clients bind, call
 * initContent to set the shared Context, and then call initPrinterInstance, which finds or creates
 * the entry, starts opening it and queues the URL. Every second the poll thread checks the
 * entries. A closed entry starts reconnecting. The first ready entry submits its head task to the
 * thread pool, which removes the task only after a successful print.
 */
package com.nornevel.print;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lvrenyang.io.NETPrinting;
import com.lvrenyang.io.Pos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrinterTool extends Service {

    private static final String TAG = PrinterTool.class.getSimpleName();

    /**
     * A single pool, shared by every entry, runs both connection opens and print jobs.
     */
    private static ExecutorService es = Executors.newScheduledThreadPool(30);

    /**
     * This is static and set only by addContent, and each new entry copies it. If init runs before
     * addContent, entries get a null Context.
     */
    private static Context context;

    /**
     * A synchronized map lets init and the poll thread share it. Iteration still has to lock the
     * map itself, as the poll loop does.
     */
    static Map<String, ParintEntity> printList = Collections.synchronizedMap(new HashMap<String, ParintEntity>());

    private Thread pollThread;

    public PrinterTool() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyPrinterBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends only when an interrupt from onDestroy reaches the sleep. An
                // interrupt during the scan is noticed at the next sleep.
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        return;
                    }
                    synchronized (printList) {
                        Iterator i = printList.entrySet().iterator();
                        while (i.hasNext()) {
                            Map.Entry entry = (Map.Entry) i.next();
                            ParintEntity parintEntity = (ParintEntity) entry.getValue();
                            // isPrint may also start a reconnect for a closed entry as a side
                            // effect.
                            if (parintEntity.isPrint()) {
                                parintEntity.print();
                                // At most one entry starts a job per tick. If entries A and B are
                                // both ready, the first in the map's iteration order prints now
                                // and the other waits at least another second.
                                break;
                            }
                        }
                    }

                }
            }
        });
        pollThread.start();
    }

    @Override
    public void onDestroy() {
        if (pollThread != null) {
            pollThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    /**
     * Locking on the service keeps two concurrent calls for the same printer from each creating an
     * entry. For host h and port 9100 the key is "h_9100", and a second call with the same pair
     * only adds a task.
     */
    public synchronized void init(String address, int port, String printUrl) {
        ParintEntity parintEntity = printList.get(address + "_" + port);
        if (parintEntity == null) {
            parintEntity = new ParintEntity(address, port, context);
            parintEntity.open();
        }
        // Each call queues one task with a count of 1, even if the same URL is already waiting.
        parintEntity.addTask(printUrl, 1);
        printList.put(address + "_" + port, parintEntity);
    }

    public void addContent(Context context) {
        PrinterTool.context = context;
    }

    /**
     * A queued print job: the URL to print and a copy count. Tasks created through init always
     * have a count of 1.
     */
    class PrintTask {
        public int printCount;

        public String printUrl;

        public PrintTask(final String printUrl, int printCount) {
            this.printCount = printCount;
            this.printUrl = printUrl;
        }
    }

    /**
     * Holds the state for one printer: the Pos writer bound to its NETPrinting connection, the
     * task list, isOpening while a TaskOpen runs, and isDy while a TaskPrint holds the head task.
     */
    public class ParintEntity {

        NETPrinting mNet = new NETPrinting();

        Pos pos = new Pos();

        boolean isDy = false;

        List<PrintTask> tasks = Collections.synchronizedList(new ArrayList<PrintTask>());

        /**
         * TaskOpen clears this on a pool thread while the poll thread reads it, which is why the
         * field is volatile.
         */
        volatile boolean isOpening = false;

        String address;

        int port;

        Context context;

        public ParintEntity(String address, int port, Context context) {
            this.address = address;
            this.port = port;
            this.context = context;
        }

        public void open() {
            // The flag is set before submitting so the poll thread cannot queue a second open
            // while this one is still pending.
            isOpening = true;
            pos.Set(mNet);
            es.submit(new TaskOpen(mNet, address, port, this));
        }

        public void addTask(final String printUrl, int printCount) {
            tasks.add(new PrintTask(printUrl, printCount));
        }

        public void removeTask(PrintTask task) {
            synchronized (tasks) {
                tasks.remove(task);
            }
        }

        /**
         * Returns true only when the connection is open, no print is in flight and at least one
         * task is waiting. A closed connection triggers open unless one is already pending, and
         * still returns false for this tick.
         */
        public boolean isPrint() {
            boolean b = pos.GetIO().IsOpened();
            if (!b) {
                if (!isOpening) {
                    open();
                }
                return false;
            } else {
                if (isDy || tasks.size() == 0) {
                    return false;
                }
            }
            return true;
        }

        public void isDy(boolean isDy) {
            this.isDy = isDy;
        }

        public void print() {
            if (tasks.size() > 0) {
                // Only the head task is sent. It stays in the list until TaskPrint removes it, so
                // a failed print is tried again on a later tick.
                PrintTask task = tasks.get(0);
                // Setting this before the submit makes isPrint return false until TaskPrint clears
                // it, so the same task is never sent twice at once.
                this.isDy = true;
                es.submit(new TaskPrint(this.pos, task, ParintEntity.this));
            }
        }

    }

    public class TaskOpen implements Runnable {

        NETPrinting net = null;
        String ip = null;
        int port;

        ParintEntity parintEntity;

        public TaskOpen(NETPrinting net, String ip, int port, ParintEntity parintEntity) {
            this.net = net;
            this.ip = ip;
            this.port = port;
            this.parintEntity = parintEntity;
        }

        @Override
        public void run() {
            try {
                // The finally block clears isOpening even if Open throws, so isPrint can retry the
                // connection on a later tick.
                net.Open(ip, port, parintEntity.context);
            } finally {
                parintEntity.isOpening = false;
            }
        }

    }

    public class TaskPrint implements Runnable {

        Pos Pos = null;

        public ParintEntity parintEntity;

        PrintTask task;

        public TaskPrint(Pos Pos, PrintTask task, ParintEntity parintEntity) {
            this.Pos = Pos;
            this.parintEntity = parintEntity;
            this.task = task;
        }

        @Override
        public void run() {
            // getApplicationContext is called on the enclosing service, not on the entry's stored
            // Context.
            boolean bPrintResult = Prints.PrintTicket(getApplicationContext(), Pos, task);
            if (bPrintResult) {
                parintEntity.removeTask(task);
            }
            // This is cleared after either outcome, so the next tick sends the next task or
            // retries this one.
            parintEntity.isDy(false);
        }

    }

    /**
     * Returned from onBind. Both calls forward to this service instance, so the shared printer map
     * lives in the service.
     */
    public class MyPrinterBinder extends Binder implements IPrinterService {

        @Override
        public void initPrinterInstance(String address, int port, String printUrl) {
            init(address, port, printUrl);
        }

        @Override
        public void initContent(Context context) {
            addContent(context);
        }
    }
}
