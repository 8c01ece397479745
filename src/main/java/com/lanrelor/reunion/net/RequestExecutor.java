/*
 * Provides the process-wide pool on which all HttpTask and Uploader requests run. The pool is
 * created lazily with double-checked locking on the volatile field, so concurrent first calls
 * still build only one pool.
 */
package com.lanrelor.reunion.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 请求异步线程池
 */

class RequestExecutor {

    private volatile static ExecutorService executor;

    private RequestExecutor() {
    }

    private static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (RequestExecutor.class) {
                if (executor == null) {
                    // The pool is fixed at two threads with an unbounded queue. At most two
                    // requests run at once, further ones wait rather than being rejected, and
                    // every thread gets the same name.
                    executor = new ThreadPoolExecutor(
                            2,
                            2,
                            0L,
                            TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("PUBLISH.HttpRequest"));
                }
            }
        }

        return executor;
    }

    static void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    static class NamedThreadFactory implements ThreadFactory {

        private final String name;

        NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, name);
        }
    }
}
