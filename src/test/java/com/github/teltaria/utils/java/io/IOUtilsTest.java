/*
 * Exercises the stream helpers: copying and reading bytes, text and lines, opening output streams
 * to a file path and to an HTTP URL, and an asynchronous copy that settles a Promise. The HTTP
 * case runs a local JDK HttpServer on a free port. The last case runs a small program in a
 * separate JVM to check that the process can still end after copyAsync has been used.
 */
package com.github.teltaria.utils.java.io;

import com.github.teltaria.utils.java.ChildJvm;
import com.github.teltaria.utils.java.promise.Promise;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IOUtilsTest {

    @Test
    void copiesAndReadsStreams(@TempDir Path dir) throws Exception {
        // A fixed seed keeps the random bytes the same on every run.
        byte[] data = new byte[10_000];
        new Random(2).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // copy returns the number of bytes it moved, here all 10,000.
        assertEquals(10_000L, IOUtils.copy(new ByteArrayInputStream(data), out));
        assertArrayEquals(data, out.toByteArray());
        assertArrayEquals(data, IOUtils.readBytes(new ByteArrayInputStream(data)));

        // The text has a non-ASCII letter, a bare \n break, a \r\n break and a last line with no
        // break, so decoding and both break forms are covered.
        String text = "première ligne\nsecond\r\nlast";
        assertEquals(text, IOUtils.readString(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
        List<String> lines = new ArrayList<>();
        IOUtils.readLineLarge(new StringReader(text), lines::add);
        // The breaks are dropped from each line, and the unterminated last line still counts,
        // which gives three lines.
        assertEquals(Arrays.asList("première ligne", "second", "last"), lines);

        Path file = dir.resolve("out.txt");
        // The stream is closed by try-with-resources before the file is checked, so its bytes are
        // written out by then.
        try (OutputStream os = IOUtils.openOutputStream(file)) {
            os.write(text.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(Files.exists(file));
        File asFile = file.toFile();
        assertEquals(lines, IOUtils.readLines(asFile, StandardCharsets.UTF_8));
        assertEquals(text, IOUtils.readString(asFile, StandardCharsets.UTF_8));
    }

    @Test
    void writesToAnHttpUrl() throws Exception {
        byte[] data = "posted body".getBytes(StandardCharsets.UTF_8);
        CompletableFuture<byte[]> received = new CompletableFuture<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.complete(exchange.getRequestBody().readAllBytes());
            // A 204 status with a length of -1 answers with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            // The assertion after this block expects the posted bytes to have reached the handler
            // once the stream is closed.
            try (OutputStream os = IOUtils.openOutputStream(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/"))) {
                os.write(data);
            }
            // The wait is bounded, so a request that never arrives fails the test instead of
            // hanging it.
            assertArrayEquals(data, received.get(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void copyAsyncResolvesWithTheByteCount() throws Exception {
        byte[] data = new byte[5000];
        new Random(1).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Promise p = IOUtils.copyAsync(new ByteArrayInputStream(data), out);
        // The wait is bounded so that a copy that never settles cannot hang the test; the resolved
        // value is the byte count as a Long.
        p.await(10_000);
        assertTrue(p.isResolved());
        assertEquals(5000L, (Long) p.getResolvedObject());
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    void aProgramThatUsedCopyAsyncEnds() throws Exception {
        // A JVM of its own is needed because the check is whether the process ends by itself; if
        // anything started by copyAsync kept the child alive, it would outlast 40 seconds and be
        // killed, and the test would fail.
        assertTrue(ChildJvm.endsWithin(CopyAsyncMain.class, 40));
    }

    /**
     * It is public and static with a main method so the child JVM can start it by its binary name.
     */
    public static class CopyAsyncMain {
        public static void main(String[] args) throws Exception {
            IOUtils.copyAsync(new ByteArrayInputStream(new byte[10]), new ByteArrayOutputStream()).await();
        }
    }
}
