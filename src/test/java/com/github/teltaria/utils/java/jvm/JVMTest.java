/*
 * Checks the JVM singleton against the runtime: its processor count, and the name in the thread
 * info it returns for the current thread's id.
 */
package com.github.teltaria.utils.java.jvm;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class JVMTest {

    @Test
    void reportsProcessorsAndThreads() {
        JVM jvm = JVM.getInstance();
        assertEquals(Runtime.getRuntime().availableProcessors(), jvm.getAvailableProcessors());
        Thread current = Thread.currentThread();
        assertEquals(current.getName(), jvm.getThreadInfo(current.getId()).getThreadName());
    }
}
