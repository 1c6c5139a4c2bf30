/*
 * Exposes one process-wide object that forwards queries to the platform management beans for
 * runtime, threads, class loading, operating system, memory, memory pools and garbage collectors.
 * Each bean is looked up once while the sole instance is built and is kept in a final field. Every
 * public method passes straight through to one bean, so results, units and exceptions are those of
 * java.lang.management. Setters such as the contention and CPU-time toggles change settings of the
 * running JVM for all callers.
 */
package com.github.teltaria.utils.java.jvm;

import java.lang.management.ClassLoadingMXBean;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class JVM {

    /**
     * Created eagerly during class initialization; the instance field initializers below run
     * inside this constructor call, so every bean is resolved before getInstance can return.
     */
    private static JVM instance = new JVM();

    /**
     * Private so getInstance is the only way to reach the shared object.
     */
    private JVM() {

    }

    public static JVM getInstance() {
        return instance;
    }

    // runtime
    private final RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
    // thread
    private final ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
    // classLoad
    private final ClassLoadingMXBean classLoadingMXBean = ManagementFactory.getClassLoadingMXBean();
    // os
    private final OperatingSystemMXBean operatingSystemMXBean = ManagementFactory.getOperatingSystemMXBean();
    // memory
    private final MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();

    /**
     * Pools and collectors are fetched once here and wrapped read-only, so callers cannot add or
     * remove entries through the returned lists.
     */
    private final List<MemoryPoolMXBean> memoryPoolMXBeans = Collections.unmodifiableList(ManagementFactory.getMemoryPoolMXBeans());
    private final List<GarbageCollectorMXBean> garbageCollectorMXBeans = Collections.unmodifiableList(ManagementFactory.getGarbageCollectorMXBeans());

    public List<GarbageCollectorMXBean> getGarbageCollectorMXBeans() {
        return garbageCollectorMXBeans;
    }

    public List<MemoryPoolMXBean> getMemoryPoolMXBeans() {
        return memoryPoolMXBeans;
    }

    public int getObjectPendingFinalizationCount() {
        return memoryMXBean.getObjectPendingFinalizationCount();
    }

    /**
     * Each call returns a new MemoryUsage snapshot in bytes; its max may be -1 when undefined.
     */
    public MemoryUsage getHeapMemoryUsage() {
        return memoryMXBean.getHeapMemoryUsage();
    }

    public MemoryUsage getNonHeapMemoryUsage() {
        return memoryMXBean.getNonHeapMemoryUsage();
    }

    /**
     * Same as System.gc(): only a request, with no guarantee that a collection finishes before
     * this returns.
     */
    public void gc() {
        memoryMXBean.gc();
    }

    public String getArch() {
        return operatingSystemMXBean.getArch();
    }

    public String getVersion() {
        return operatingSystemMXBean.getVersion();
    }

    public int getAvailableProcessors() {
        return operatingSystemMXBean.getAvailableProcessors();
    }

    /**
     * Returns a negative value when the platform cannot supply a load average, so check the sign
     * before using it.
     */
    public double getSystemLoadAverage() {
        return operatingSystemMXBean.getSystemLoadAverage();
    }

    /**
     * Counts every class loaded since the JVM started, including ones since unloaded, unlike
     * getLoadedClassCount, which counts only those currently loaded.
     */
    public long getTotalLoadedClassCount() {
        return classLoadingMXBean.getTotalLoadedClassCount();
    }

    public int getLoadedClassCount() {
        return classLoadingMXBean.getLoadedClassCount();
    }

    public long getUnloadedClassCount() {
        return classLoadingMXBean.getUnloadedClassCount();
    }

    public int getThreadCount() {
        return threadMXBean.getThreadCount();
    }

    public int getPeakThreadCount() {
        return threadMXBean.getPeakThreadCount();
    }

    public long getTotalStartedThreadCount() {
        return threadMXBean.getTotalStartedThreadCount();
    }

    public int getDaemonThreadCount() {
        return threadMXBean.getDaemonThreadCount();
    }

    public long[] getAllThreadIds() {
        return threadMXBean.getAllThreadIds();
    }

    /**
     * Returns null when no live thread has this id, and the result carries no stack trace.
     */
    public ThreadInfo getThreadInfo(long id) {
        return threadMXBean.getThreadInfo(id);
    }

    public ThreadInfo[] getThreadInfo(long[] ids) {
        return threadMXBean.getThreadInfo(ids);
    }

    /**
     * A maxDepth of 0 gives no stack frames, Integer.MAX_VALUE gives the full stack, and a
     * negative value throws IllegalArgumentException.
     */
    public ThreadInfo getThreadInfo(long id, int maxDepth) {
        return threadMXBean.getThreadInfo(id, maxDepth);
    }

    public ThreadInfo[] getThreadInfo(long[] ids, int maxDepth) {
        return threadMXBean.getThreadInfo(ids, maxDepth);
    }

    public boolean isThreadContentionMonitoringSupported() {
        return threadMXBean.isThreadContentionMonitoringSupported();
    }

    public boolean isThreadContentionMonitoringEnabled() {
        return threadMXBean.isThreadContentionMonitoringEnabled();
    }

    /**
     * Throws UnsupportedOperationException when isThreadContentionMonitoringSupported is false;
     * the change applies JVM-wide.
     */
    public void setThreadContentionMonitoringEnabled(boolean enable) {
        threadMXBean.setThreadContentionMonitoringEnabled(enable);
    }

    public long getCurrentThreadCpuTime() {
        return threadMXBean.getCurrentThreadCpuTime();
    }

    public long getCurrentThreadUserTime() {
        return threadMXBean.getCurrentThreadUserTime();
    }

    /**
     * Nanoseconds; returns -1 if the thread is not alive or CPU time measurement is disabled.
     */
    public long getThreadCpuTime(long id) {
        return threadMXBean.getThreadCpuTime(id);
    }

    public long getThreadUserTime(long id) {
        return threadMXBean.getThreadUserTime(id);
    }

    public boolean isThreadCpuTimeSupported() {
        return threadMXBean.isThreadCpuTimeSupported();
    }

    public boolean isCurrentThreadCpuTimeSupported() {
        return threadMXBean.isCurrentThreadCpuTimeSupported();
    }

    public boolean isThreadCpuTimeEnabled() {
        return threadMXBean.isThreadCpuTimeEnabled();
    }

    public void setThreadCpuTimeEnabled(boolean enable) {
        threadMXBean.setThreadCpuTimeEnabled(enable);
    }

    /**
     * Both deadlock finders return null, not an empty array, when no thread is deadlocked;
     * findDeadlockedThreads also covers ownable synchronizers.
     */
    public long[] findMonitorDeadlockedThreads() {
        return threadMXBean.findMonitorDeadlockedThreads();
    }

    public void resetPeakThreadCount() {
        threadMXBean.resetPeakThreadCount();
    }

    public long[] findDeadlockedThreads() {
        return threadMXBean.findDeadlockedThreads();
    }

    public boolean isObjectMonitorUsageSupported() {
        return threadMXBean.isObjectMonitorUsageSupported();
    }

    public boolean isSynchronizerUsageSupported() {
        return threadMXBean.isSynchronizerUsageSupported();
    }

    public ThreadInfo[] getThreadInfo(long[] ids, boolean lockedMonitors, boolean lockedSynchronizers) {
        return threadMXBean.getThreadInfo(ids, lockedMonitors, lockedSynchronizers);
    }

    /**
     * Asking for locked monitors or synchronizers needs isObjectMonitorUsageSupported or
     * isSynchronizerUsageSupported to be true, otherwise UnsupportedOperationException is thrown.
     */
    public ThreadInfo[] dumpAllThreads(boolean lockedMonitors, boolean lockedSynchronizers) {
        return threadMXBean.dumpAllThreads(lockedMonitors, lockedSynchronizers);
    }

    public String getName() {
        return runtimeMXBean.getName();
    }

    public String getVmName() {
        return runtimeMXBean.getVmName();
    }

    public String getVmVendor() {
        return runtimeMXBean.getVmVendor();
    }

    public String getVmVersion() {
        return runtimeMXBean.getVmVersion();
    }

    public String getSpecName() {
        return runtimeMXBean.getSpecName();
    }

    public String getSpecVendor() {
        return runtimeMXBean.getSpecVendor();
    }

    public String getSpecVersion() {
        return runtimeMXBean.getSpecVersion();
    }

    public String getManagementSpecVersion() {
        return runtimeMXBean.getManagementSpecVersion();
    }

    public String getClassPath() {
        return runtimeMXBean.getClassPath();
    }

    public String getLibraryPath() {
        return runtimeMXBean.getLibraryPath();
    }

    public boolean isBootClassPathSupported() {
        return runtimeMXBean.isBootClassPathSupported();
    }

    /**
     * Throws UnsupportedOperationException when isBootClassPathSupported is false, so check that
     * first.
     */
    public String getBootClassPath() {
        return runtimeMXBean.getBootClassPath();
    }

    public List<String> getInputArguments() {
        return runtimeMXBean.getInputArguments();
    }

    /**
     * Uptime is milliseconds since start; getStartTime is milliseconds since the epoch.
     */
    public long getUptime() {
        return runtimeMXBean.getUptime();
    }

    public long getStartTime() {
        return runtimeMXBean.getStartTime();
    }

    public Map<String, String> getSystemProperties() {
        return runtimeMXBean.getSystemProperties();
    }

}
