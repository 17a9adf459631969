package com.star.baselibrary.launcher;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the application's start-up tasks: main-thread tasks first, in the order added, then the
 * others in parallel on worker threads; await blocks until every needWait task is done (at most
 * WAIT_TIME ms).
 */
public class TaskDispatcher {
    private static final String TAG = "TaskDispatcher";
    private static final long WAIT_TIME = 10000;
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(
            Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "launcher-" + THREAD_COUNT.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            });
    private static Context sContext;

    private final List<Task> mTasks = new ArrayList<>();
    private CountDownLatch mCountDownLatch;

    private TaskDispatcher() {
    }

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * init must come first, since the tasks read their context from here.
     */
    public static TaskDispatcher createInstance() {
        if (sContext == null) {
            throw new IllegalStateException("TaskDispatcher.init must be called before createInstance");
        }
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        if (task != null) {
            mTasks.add(task);
        }
        return this;
    }

    public void start() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("TaskDispatcher.start must be called on the main thread");
        }
        int needWait = 0;
        for (Task task : mTasks) {
            if (task.needWait() && !task.runOnMainThread()) {
                needWait++;
            }
        }
        mCountDownLatch = new CountDownLatch(needWait);
        // Main-thread tasks (such as the utility set-up) run first, so worker tasks can rely on them.
        for (Task task : mTasks) {
            if (task.runOnMainThread()) {
                runTask(task);
            }
        }
        for (final Task task : mTasks) {
            if (!task.runOnMainThread()) {
                EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        runTask(task);
                        if (task.needWait()) {
                            mCountDownLatch.countDown();
                        }
                    }
                });
            }
        }
    }

    public void await() {
        if (mCountDownLatch == null) {
            return;
        }
        try {
            if (!mCountDownLatch.await(WAIT_TIME, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "start-up tasks still running after " + WAIT_TIME + "ms");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void runTask(Task task) {
        long start = System.currentTimeMillis();
        try {
            task.run();
        } catch (Throwable t) {
            Log.e(TAG, task.getClass().getSimpleName() + " failed", t);
        }
        Log.d(TAG, task.getClass().getSimpleName() + " took " + (System.currentTimeMillis() - start) + "ms");
    }
}
