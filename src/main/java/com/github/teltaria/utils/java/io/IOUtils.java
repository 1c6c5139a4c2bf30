package com.github.teltaria.utils.java.io;

import com.github.teltaria.utils.java.lang.LazyField;
import com.github.teltaria.utils.java.promise.Promise;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class IOUtils {
    /**
     * The end-of-file value, -1.
     */
    private static final int EOF = -1;

    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    /**
     * Created on first use. Because the queue is unbounded, the pool never grows past its single
     * core thread, so copyAsync tasks run one after another. A long or blocked copy delays every
     * later one. The core thread ends after 10 idle seconds, so the pool does not keep the JVM
     * alive.
     */
    private final static LazyField<ThreadPoolExecutor> executor = LazyField.from(() -> {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1024, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    });

    /**
     * Copies all bytes from an {@link InputStream} to an {@link OutputStream}
     * using the given buffer. Neither stream is closed.
     *
     * @param inputStream  the {@link InputStream} to read from
     * @param outputStream the {@link OutputStream} to write to
     * @param buffer       the buffer used for copying
     * @return the number of bytes copied
     * @throws IOException              if an I/O error occurs
     */
    public static long copy(final InputStream inputStream, final OutputStream outputStream, byte[] buffer)
            throws IOException {
        long count = 0;
        int n = 0;
        // A zero-length buffer makes read return 0 each time, so the loop only ends at end of
        // stream when the buffer is non-empty.
        while (EOF != (n = inputStream.read(buffer))) {
            outputStream.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Copies all bytes from an {@link InputStream} to an {@link OutputStream}
     * using a buffer of {@code DEFAULT_BUFFER_SIZE} bytes. Neither stream is closed.
     *
     * @param inputStream  the {@link InputStream} to read from
     * @param outputStream the {@link OutputStream} to write to
     * @return the number of bytes copied
     * @throws IOException              if an I/O error occurs
     */
    public static long copy(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        return copy(inputStream, outputStream, new byte[DEFAULT_BUFFER_SIZE]);
    }

    /**
     * Copies all bytes from an {@link InputStream} to an {@link OutputStream}
     * on a background executor using the given buffer. Neither stream is closed.
     *
     * @param inputStream  the {@link InputStream} to read from
     * @param outputStream the {@link OutputStream} to write to
     * @param buffer       the buffer used for copying
     * @return a promise resolved with the number of bytes copied, or rejected with the error
     */
    public static Promise copyAsync(final InputStream inputStream, final OutputStream outputStream, byte[] buffer)
            throws IOException {
        // Returns at once. The streams and buffer are used on the executor thread afterwards, so
        // callers must not close or reuse them until the promise settles.
        Promise p = new Promise();
        executor.get().execute(() -> {
            try {
                long count = 0;
                int n = 0;
                while (EOF != (n = inputStream.read(buffer))) {
                    outputStream.write(buffer, 0, n);
                    count += n;
                }
                p.resolve(count);
            } catch (Throwable x) {
                p.reject(x);
            }
        });
        return p;
    }

    /**
     * Copies all bytes from an {@link InputStream} to an {@link OutputStream}
     * on a background executor using a buffer of {@code DEFAULT_BUFFER_SIZE} bytes.
     *
     * @param inputStream  the {@link InputStream} to read from
     * @param outputStream the {@link OutputStream} to write to
     * @return a promise resolved with the number of bytes copied, or rejected with the error
     */
    public static Promise copyAsync(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        // Each call allocates its own buffer, so queued copies never share one.
        return copyAsync(inputStream, outputStream, new byte[DEFAULT_BUFFER_SIZE]);
    }

    public static byte[] readBytes(URL input) throws IOException {
        try (InputStream is = openInputStream(input)) {
            return readBytes(is);
        }
    }

    public static byte[] readBytes(File input) throws IOException {
        try (InputStream is = openInputStream(input)) {
            return readBytes(is);
        }
    }

    /**
     * Closing a socket's input stream also closes the socket. For a socket, end of stream comes
     * only when the peer shuts down its output.
     */
    public static byte[] readBytes(Socket input) throws IOException {
        try (InputStream is = openInputStream(input)) {
            return readBytes(is);
        }
    }

    /**
     * Holds the whole content in memory and leaves the stream open. A 300-byte stream takes three
     * reads: 128, 128 and 44 bytes.
     */
    public static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream res = new ByteArrayOutputStream();
        byte[] cache = new byte[128];
        int size;
        while ((size = input.read(cache)) != -1) {
            res.write(cache, 0, size);
        }
        return res.toByteArray();
    }

    public static String readString(URL input, Charset charset) throws IOException {
        try (InputStream is = openInputStream(input)) {
            return readString(new InputStreamReader(is, charset));
        }
    }

    public static String readString(Socket input, Charset charset) throws IOException {
        try (InputStream is = openInputStream(input)) {
            return readString(new InputStreamReader(is, charset));
        }
    }

    public static String readString(File input, Charset charset) throws IOException {
        try (InputStream is = openInputStream(input)) {
            return readString(new InputStreamReader(is, charset));
        }
    }

    /**
     * The reader is not closed here, so the given stream stays open for the caller.
     */
    public static String readString(InputStream input, Charset charset) throws IOException {
        return readString(new InputStreamReader(input, charset));
    }

    public static String readString(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] cache = new char[128];
        int size;
        while ((size = reader.read(cache)) != -1) {
            sb.append(cache, 0, size);
        }
        return sb.toString();
    }

    public static List<String> readLines(Socket input, Charset charset) throws IOException {
        try (InputStream is = openInputStream(input)) {
            return readLines(new InputStreamReader(is, charset));
        }
    }

    public static List<String> readLines(URL input, Charset charset) throws IOException {
        try (InputStream is = openInputStream(input)) {
            return readLines(new InputStreamReader(is, charset));
        }
    }

    public static List<String> readLines(File input, Charset charset) throws IOException {
        try (InputStream is = openInputStream(input)) {
            return readLines(new InputStreamReader(is, charset));
        }
    }

    public static List<String> readLines(InputStream input, Charset charset) throws IOException {
        return readLines(new InputStreamReader(input, charset));
    }

    /**
     * Line terminators are stripped. A final line without a terminator is still returned.
     */
    public static List<String> readLines(Reader reader) throws IOException {
        BufferedReader br = toBufferedReader(reader);
        List<String> list = new ArrayList<>();
        String line = null;
        while ((line = br.readLine()) != null) {
            list.add(line);
        }
        return list;
    }

    public static void readLineLarge(Socket input, Charset charset, Consumer<String> consumer) throws IOException {
        try (InputStream is = openInputStream(input)) {
            readLineLarge(new InputStreamReader(is, charset), consumer);
        }
    }

    public static void readLineLarge(URL input, Charset charset, Consumer<String> consumer) throws IOException {
        try (InputStream is = openInputStream(input)) {
            readLineLarge(new InputStreamReader(is, charset), consumer);
        }
    }

    public static void readLineLarge(File input, Charset charset, Consumer<String> consumer) throws IOException {
        try (InputStream is = openInputStream(input)) {
            readLineLarge(new InputStreamReader(is, charset), consumer);
        }
    }

    public static void readLineLarge(InputStream input, Charset charset, Consumer<String> consumer) throws IOException {
        readLineLarge(new InputStreamReader(input, charset), consumer);
    }

    /**
     * Lines go to the consumer one at a time, so memory does not grow with the number of lines. An
     * exception from the consumer stops the reading and propagates.
     */
    public static void readLineLarge(Reader reader, Consumer<String> consumer) throws IOException {
        BufferedReader br = toBufferedReader(reader);
        String line = null;
        while ((line = br.readLine()) != null) {
            consumer.accept(line);
        }
    }

    /**
     * An existing BufferedReader is reused so that already buffered characters are not split
     * across two buffers. Null passes through as null.
     */
    private static BufferedReader toBufferedReader(Reader reader) {
        BufferedReader br;
        if (reader == null || reader instanceof BufferedReader) {
            br = (BufferedReader) reader;
        } else
            br = new BufferedReader(reader);
        return br;
    }

    /**
     * A null or empty path yields null rather than an exception, and the same holds for the other
     * null arguments below.
     */
    public static InputStream openInputStream(String filePath) throws IOException {
        return filePath == null || filePath.isEmpty() ? null : openInputStream(new File(filePath));
    }

    public static InputStream openInputStream(URL input) throws IOException {
        return input == null ? null : input.openStream();
    }

    public static InputStream openInputStream(File input) throws IOException {
        return input == null ? null : new FileInputStream(input);
    }

    public static InputStream openInputStream(Path input) throws IOException {
        return input == null ? null : Files.newInputStream(input);
    }

    public static InputStream openInputStream(Socket input) throws IOException {
        return input == null ? null : input.getInputStream();
    }

    public static OutputStream openOutputStream(String filePath) throws IOException {
        return filePath == null || filePath.isEmpty() ? null : openOutputStream(new File(filePath));
    }

    public static OutputStream openOutputStream(URL output) throws IOException {
        if (output == null)
            return null;
        URLConnection connection = output.openConnection();
        // output must be enabled before the connection hands out a stream to write to
        connection.setDoOutput(true);
        // Streamed in chunks, so an http body goes out as it is written and close() ends the request.
        if (connection instanceof HttpURLConnection)
            ((HttpURLConnection) connection).setChunkedStreamingMode(0);
        return connection.getOutputStream();
    }

    public static OutputStream openOutputStream(File output) throws IOException {
        return output == null ? null : openOutputStream(output.toPath());
    }

    public static OutputStream openOutputStream(Path output) throws IOException {
        if (output == null)
            return null;
        // The parent directory must already exist. An existing file is truncated by
        // newOutputStream, not appended to.
        if (!Files.exists(output))
            Files.createFile(output);
        return Files.newOutputStream(output);
    }

    /**
     * Closing a socket's output stream also closes the socket.
     */
    public static OutputStream openOutputStream(Socket output) throws IOException {
        return output == null ? null : output.getOutputStream();
    }

}
