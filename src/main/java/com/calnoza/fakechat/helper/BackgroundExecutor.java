/*
 * Runs tasks off the calling thread on one shared pool of four threads, built lazily when
 * getInstance first loads the holder class; the Future from submit is dropped, so task exceptions
 * are not reported.
 */
package com.calnoza.fakechat.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    private ExecutorService executor = Executors.newFixedThreadPool(4);

    private static class InstanceHolder {
        private static BackgroundExecutor instance = new BackgroundExecutor();
    }

    public static BackgroundExecutor getInstance() {
        return InstanceHolder.instance;
    }

    private BackgroundExecutor() {
    }

    public void execute(Runnable task) {
        executor.submit(task);
    }
}
