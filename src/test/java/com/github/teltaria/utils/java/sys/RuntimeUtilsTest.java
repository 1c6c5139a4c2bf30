/*
 * Starts a child JVM whose shutdown hook never returns and checks, through ChildJvm.endsWithin
 * with 15, that the process still ends after calling RuntimeUtils.forceExit with 500 and two
 * nulls.
 */
package com.github.teltaria.utils.java.sys;

import com.github.teltaria.utils.java.ChildJvm;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class RuntimeUtilsTest {

    @Test
    void forceExitEndsAProcessWhoseShutdownHookHangs() throws Exception {
        assertTrue(ChildJvm.endsWithin(HangingHookMain.class, 15));
    }

    public static class HangingHookMain {
        public static void main(String[] args) {
            // The hook sleeps for Long.MAX_VALUE, so an ordinary exit that waits on hooks would
            // not finish.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    Thread.sleep(Long.MAX_VALUE);
                } catch (InterruptedException ignore) {
                }
            }));
            RuntimeUtils.forceExit(500, null, null);
        }
    }
}
