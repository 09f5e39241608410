/*
 * Hands out a cached thread pool. It reuses idle threads, creates new ones without limit when all
 * are busy, and drops threads that stay idle for sixty seconds.
 */
package com.leon.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background work.
 */
public class ThreadPoolUtils {

    private static ThreadPoolUtils utils;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolUtils getInstance() {
        if (utils == null) {
            synchronized (ThreadPoolUtils.class) {
                utils = new ThreadPoolUtils();
            }
        }
        return utils;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
