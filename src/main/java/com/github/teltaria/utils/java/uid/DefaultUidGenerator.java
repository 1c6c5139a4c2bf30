package com.github.teltaria.utils.java.uid;

import lombok.Builder;

import java.time.Instant;

/**
 * 64-bit ids: sign bit 0, then 41 bits of milliseconds since the epoch, 10 bits of worker id and a
 * 12-bit sequence within the millisecond. Ids from one generator are unique and increasing.
 */
public class DefaultUidGenerator implements UidGenerator {
    private static final int TIMESTAMP_BITS = 41;
    private static final int WORKER_ID_BITS = 10;
    private static final int SEQUENCE_BITS = 12;
    private static final long MAX_WORKER_ID = (1L << WORKER_ID_BITS) - 1;
    private static final long MAX_SEQUENCE = (1L << SEQUENCE_BITS) - 1;
    /**
     * 2020-01-01T00:00:00Z, used when no epoch is set.
     */
    private static final long DEFAULT_EPOCH = 1577836800000L;

    private final long workerId;
    private final long epoch;
    private long lastTimestamp = -1L;
    private long sequence;

    /**
     * @param workerId 0 to 1023
     * @param epoch    milliseconds since 1970 that the time part counts from; null for the default
     */
    @Builder
    private DefaultUidGenerator(long workerId, Long epoch) {
        if (workerId < 0 || workerId > MAX_WORKER_ID) {
            throw new IllegalArgumentException("workerId must be between 0 and " + MAX_WORKER_ID + ": " + workerId);
        }
        this.workerId = workerId;
        this.epoch = epoch == null ? DEFAULT_EPOCH : epoch;
    }

    @Override
    public synchronized long getUID() throws UidGenerateException {
        long now = System.currentTimeMillis();
        if (now < lastTimestamp) {
            throw new UidGenerateException("clock moved back by " + (lastTimestamp - now) + " ms");
        }
        if (now == lastTimestamp) {
            sequence = (sequence + 1) & MAX_SEQUENCE;
            // The sequence of this millisecond is used up: wait for the next one.
            if (sequence == 0) {
                while ((now = System.currentTimeMillis()) <= lastTimestamp) {
                    Thread.onSpinWait();
                }
            }
        } else {
            sequence = 0;
        }
        lastTimestamp = now;
        long delta = now - epoch;
        if (delta >> TIMESTAMP_BITS != 0) {
            throw new UidGenerateException("time " + now + " does not fit in " + TIMESTAMP_BITS + " bits from epoch " + epoch);
        }
        return delta << (WORKER_ID_BITS + SEQUENCE_BITS) | workerId << SEQUENCE_BITS | sequence;
    }

    @Override
    public String parseUID(long uid) {
        long time = (uid >>> (WORKER_ID_BITS + SEQUENCE_BITS)) + epoch;
        long worker = (uid >>> SEQUENCE_BITS) & MAX_WORKER_ID;
        return String.format("uid=%d, time=%s, workerId=%d, sequence=%d",
                uid, Instant.ofEpochMilli(time), worker, uid & MAX_SEQUENCE);
    }
}
