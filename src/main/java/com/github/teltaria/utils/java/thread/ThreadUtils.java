package com.github.teltaria.utils.java.thread;

/**
 * 线程工具类
 */
public class ThreadUtils {

    /**
     * Sleeps without a checked exception. An interrupt ends the sleep early and keeps the thread's
     * interrupt flag set.
     */
    public static void sleepSafe(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
