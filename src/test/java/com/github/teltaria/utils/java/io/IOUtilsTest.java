package com.github.teltaria.utils.java.io;

import com.github.teltaria.utils.java.ChildJvm;
import com.github.teltaria.utils.java.promise.Promise;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IOUtilsTest {

    @Test
    void copyAsyncResolvesWithTheByteCount() throws Exception {
        byte[] data = new byte[5000];
        new Random(1).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Promise p = IOUtils.copyAsync(new ByteArrayInputStream(data), out);
        p.await(10_000);
        assertTrue(p.isResolved());
        assertEquals(5000L, (Long) p.getResolvedObject());
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    void aProgramThatUsedCopyAsyncEnds() throws Exception {
        assertTrue(ChildJvm.endsWithin(CopyAsyncMain.class, 40));
    }

    public static class CopyAsyncMain {
        public static void main(String[] args) throws Exception {
            IOUtils.copyAsync(new ByteArrayInputStream(new byte[10]), new ByteArrayOutputStream()).await();
        }
    }
}
