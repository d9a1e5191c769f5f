/*
 * Eagerly created singleton holding two lazily built ThreadPoolProxy instances: a long pool (core
 * 50, max 100) and a short pool (core 0, max 5), both with a 10 ms keep-alive. The synchronized
 * getters keep one proxy per kind. Each proxy builds its executor on first execute and builds a
 * new one if the old one was shut down.
 */
package com.fenlerix.monotroch.view;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Description: 线程池管理类
 **/
public class ThreadPoolManager {

    private static ThreadPoolManager instance = new ThreadPoolManager();
    /**
     * 长时间任务的线程池代理类
     */
    private ThreadPoolProxy longPoolProxy;
    /**
     * 短时间任务的线程池代理类
     */
    private ThreadPoolProxy shortPoolProxy;


    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    /**
     * 创建长时间任务的线程池代理类
     */
    public synchronized ThreadPoolProxy createLongThreadPool() {
        if (longPoolProxy == null) {
            // time is used in milliseconds, and core threads are allowed to time out, so even core
            // threads end after 10 ms idle.
            longPoolProxy = new ThreadPoolProxy(50, 100, 10);
        }
        return longPoolProxy;
    }

    /**
     * 创建短时间任务的线程池代理类
     */
    public synchronized ThreadPoolProxy createShortThreadPool() {
        if (shortPoolProxy == null) {
            // With no core threads, tasks queue first and a single worker drains them. Three tasks
            // run one after another on one thread; extra threads start only once 500 tasks are
            // waiting.
            shortPoolProxy = new ThreadPoolProxy(0, 5, 10);//核心线程数为0
        }
        return shortPoolProxy;
    }

    /**
     * 线程池代理类
     */
    public class ThreadPoolProxy {
        private int corePoolSize;//核心线程数
        private int maximumPoolSize;//最大线程数
        private long time;
        private ThreadPoolExecutor threadPool;
        /**
         * A ThreadPoolExecutor with this bounded queue fills core threads, then the queue up to
         * 500, then extra threads up to the maximum. Beyond that the default handler rejects the
         * task with RejectedExecutionException.
         */
        private static final int workQueue = 500;

        public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long time) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.time = time;
        }

        public synchronized void execute(Runnable r) {
            if (threadPool == null || threadPool.isShutdown()) {
                threadPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, time, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(workQueue));
            }
            threadPool.allowCoreThreadTimeOut(true);
            threadPool.execute(r);
        }

        /**
         * remove only drops a task still waiting in the queue; a task already running continues.
         */
        public void cancel(Runnable r) {
            if (threadPool != null && !threadPool.isShutdown() && !threadPool.isTerminated()) {
                threadPool.remove(r);
            }
        }
    }

}
