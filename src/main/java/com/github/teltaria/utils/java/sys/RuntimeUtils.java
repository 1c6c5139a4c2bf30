/*
 * Ends the JVM. The public forceExit first asks for a normal System.exit(0) and backs it with a
 * kill of its own process by an OS command. A daemon watchdog thread sleeps for the given timeout
 * and then runs that kill, so a shutdown that stalls inside System.exit still ends. If System.exit
 * itself throws, the kill runs at once on the calling thread. Failures on the watchdog path go to
 * the exception handler.
 */
package com.github.teltaria.utils.java.sys;

import com.github.teltaria.utils.java.thread.ThreadUtils;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.function.Consumer;

public class RuntimeUtils {
    public static void forceExit(long timeout, Consumer<String> logger, Consumer<Throwable> exceptionHandler) {
        // A null logger becomes a no-op and a null handler prints stack traces, so the code below
        // never checks for null.
        if (logger == null) {
            logger = msg -> {
            };
        }
        if (exceptionHandler == null) {
            exceptionHandler = Throwable::printStackTrace;
        }
        // The parameters are reassigned above, so the lambda needs these effectively final copies.
        Consumer<Throwable> fExceptionHandler = exceptionHandler;
        Consumer<String> fLogger = logger;
        Thread t = new Thread(() -> {
            try {
                ThreadUtils.sleepSafe(timeout);
            } catch (Throwable e1) {
                fExceptionHandler.accept(e1);
            }
            try {
                forceExit(fLogger);
            } catch (Throwable e1) {
                fExceptionHandler.accept(e1);
            }
        });
        // As a daemon, the watchdog alone never keeps the JVM running.
        t.setDaemon(true);
        t.setName("force exit watch dog");
        t.start();
        try {
            logger.accept("try System.exit(0)");
            System.exit(0);
        } catch (Exception e) {
            // System.exit threw, for instance because it was refused, so the kill runs here
            // without waiting for the watchdog.
            logger.accept("fail System.exit(0)");
            exceptionHandler.accept(e);
            forceExit(logger);
        }
    }

    private static void forceExit(Consumer<String> logger) {
        RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
        String name = runtime.getName();
        logger.accept("process name: " + name);
        // The part of the runtime name before the first '@' is taken as the pid.
        String pid = name.split("@")[0];
        logger.accept("process pid: " + pid);
        logger.accept("os name: " + OSUtils.getOSName());
        String command;
        if (OSUtils.isWindows()) {
            command = "taskkill /pid " + pid + " /f";
        } else if (OSUtils.isMac() || OSUtils.isLinux()) {
            command = "kill -9 " + pid;
        } else {
            // Any other OS gets no command; in the watchdog thread this exception reaches the
            // handler.
            throw new RuntimeException("unkown os: " + OSUtils.getOSName());
        }
        logger.accept("command: " + command);
        ThreadUtils.sleepSafe(10L);
        try {
            Runtime.getRuntime().exec(command);
        } catch (Throwable ex) {
            // Wrapped unchecked; on the watchdog path the handler receives it.
            throw new RuntimeException(ex);
        }
    }
}
