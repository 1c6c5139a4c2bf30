/*
 * A single-settle promise: resolve or reject moves it from PENDING to RESOLVED or REJECTED, and
 * any later settle call is ignored. then, catch_ and finally_ store one set of handlers and create
 * a next promise. run() settles that next promise with the handler's result, and a result that is
 * itself a Promise is adopted. Settling happens under this object's monitor, and run ends with
 * notifyAll, which wakes threads blocked in await. Each promise keeps only one handler set, so a
 * later registration replaces the earlier one.
 */
package com.github.teltaria.utils.java.promise;

import java.util.concurrent.atomic.AtomicInteger;

public class Promise {

    private PromiseStatus status = PromiseStatus.PENDING;

    private Object resolvedObject;
    private Object rejectedObject;

    /**
     * The value that run last produced for the next promise; both fields are cleared at the start
     * of each run.
     */
    private Object nextResolvedObject;
    private Object nextRejectedObject;

    // next
    private PromiseThen thennable;
    private PromiseCatch catchable;
    private PromiseFinally finnable;
    private Promise next;

    /**
     * run is called while this monitor is held, so the handlers run on the thread that settles the
     * promise.
     */
    public synchronized void resolve(Object resolvedObject) {
        if (status != PromiseStatus.PENDING) {
            return;
        }
        status = PromiseStatus.RESOLVED;
        this.resolvedObject = resolvedObject;
        run();
    }
    public synchronized void reject(Object rejectedObject) {
        if (status != PromiseStatus.PENDING) {
            return;
        }
        status = PromiseStatus.REJECTED;
        this.rejectedObject = rejectedObject;
        run();
    }


    /**
     * 同步。等待状态改为RESOLVED或REJECTED。
     * @throws InterruptedException
     */
    public void await() throws InterruptedException {
        await(0);
    }
    /**
     * The timeout is in milliseconds, and 0 means wait until settled. Example: a timeout of 5
     * gives 5,000,000 ns; if 2 ms pass before a wakeup, 3,000,000 ns remain for the next wait.
     */
    public void await(long timeout) throws InterruptedException {
        boolean keepWaiting = timeout == 0;
        long leftWaitTimeNano = timeout * 1000000;
        while (true) {
            // A quick read outside the lock; the status is checked again under the lock before
            // waiting, so a notifyAll from run cannot slip in between the check and the wait.
            if (status != PromiseStatus.PENDING) {
                break;
            }
            if (!keepWaiting && leftWaitTimeNano <= 0) {
                break;
            }
            synchronized (this) {
                if (status == PromiseStatus.PENDING) {
                    long start = System.nanoTime();
                    // The remaining nanoseconds are split into the milliseconds and nanoseconds
                    // that wait takes; an early wakeup loops back with less time left.
                    wait(leftWaitTimeNano / 1000000, (int) (leftWaitTimeNano % 1000000));
                    long end = System.nanoTime();
                    if (!keepWaiting) {
                        leftWaitTimeNano -= end - start;
                    }
                } else {
                    break;
                }
            }
        }
    }


    /**
     * If this promise is already settled, run fires the handlers at once; otherwise resolve or
     * reject fires them later.
     */
    private synchronized Promise then(PromiseThen thennable, PromiseCatch catchable, PromiseFinally finnable) {
        this.thennable = thennable;
        this.catchable = catchable;
        this.finnable = finnable;
        this.next = new Promise();
        run();
        return next;
    }

    /**
     * When a handler returns a Promise, the next promise takes that promise's outcome through
     * handlers chained onto it, instead of resolving with the Promise object itself.
     */
    private void handleNextResolve(Object resolvedObject, Promise promise) {
        if (resolvedObject instanceof Promise) {
            ((Promise) resolvedObject).then(o -> {
                promise.resolve(o);
                return null;
            }).catch_(e -> {
                promise.reject(e);
                return null;
            });
        } else {
            promise.resolve(resolvedObject);
        }
    }

    /**
     * A catch handler's return value resolves the next promise, so a caught rejection continues as
     * a success.
     */
    private void run() {
        if (status == PromiseStatus.PENDING) {
            return;
        }
        nextRejectedObject = null;
        nextResolvedObject = null;
        try {
            if (status == PromiseStatus.RESOLVED) {
                if (thennable != null) {
                    nextResolvedObject = thennable.apply(resolvedObject);
                } else {
                    nextResolvedObject = resolvedObject;
                }
            }
            if (status == PromiseStatus.REJECTED) {
                if (catchable != null) {
                    nextResolvedObject = catchable.apply(rejectedObject);
                } else {
                    nextRejectedObject = rejectedObject;
                }
            }
            // finnable takes no value and does not change the forwarded value; only a throw from
            // it affects the next promise.
            if (finnable != null) {
                // 错误传递
                finnable.run();
            }
            notifyAll();
        } catch (Throwable e) {
            // A throw from any handler rejects the next promise with that throwable, which skips
            // the normal forwarding below.
            nextRejectedObject = e;
            notifyAll();
            if (next != null) {
                next.reject(nextRejectedObject);
            }
            return;
        }

        if (next != null) {
            // With no catch handler, the original rejection value passes through unchanged.
            if (status == PromiseStatus.REJECTED && catchable == null) {
                next.reject(nextRejectedObject);
            } else {
                handleNextResolve(nextResolvedObject, next);
            }
        }
    }

    public Promise then(PromiseThen thennable) {
        return then(thennable, null, null);
    }
    public Promise catch_(PromiseCatch catchable) {
        return then(null, catchable, null);
    }
    public Promise finally_(PromiseFinally finnable) {
        return then(null, null, finnable);
    }

    /**
     * The cast is unchecked, so a wrong type fails with ClassCastException where the caller
     * assigns the result.
     */
    public <T> T getResolvedObject() {
        return (T) resolvedObject;
    }

    public <T> T getRejectedObject() {
        return (T) rejectedObject;
    }

    public PromiseStatus getStatus() {
        return status;
    }

    public boolean isPending() {
        return status == PromiseStatus.PENDING;
    }
    public boolean isResolved() {
        return status == PromiseStatus.RESOLVED;
    }
    public boolean isRejected() {
        return status == PromiseStatus.REJECTED;
    }

    /**
     * Handlers are placed on each input, replacing any already set there. A rejection passes
     * through the then step and reaches catch_, so the first rejection rejects the result; with no
     * inputs nothing is registered and the result stays pending.
     */
    public static Promise all (Promise ...others) {
        Promise promise = new Promise();
        int size = others.length;
        Object[] results = new Object[size];
        AtomicInteger count = new AtomicInteger();
        for (int i = 0; i < size; i++) {
            final int j = i;
            others[i].then(res -> {
                // Writing by index keeps the results in argument order, whatever order the inputs
                // settle in.
                results[j] = res;
                // The count is atomic because the inputs may settle on different threads; the last
                // one to arrive resolves with the Object[] of results.
                if (count.incrementAndGet() == size) {
                    promise.resolve(results);
                }
                return null;
            }).catch_(e -> {
                promise.reject(e);
                return null;
            });
        }
        return promise;
    }

}
