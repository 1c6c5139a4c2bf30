/*
 * Checks that InpuStreamFromString yields exactly the bytes String.getBytes gives for the same
 * charset. The stream is read one byte at a time and also through a three-byte buffer. Empty text
 * must report end of stream on the first read.
 */
package com.github.teltaria.utils.java.string.model;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class InpuStreamFromStringTest {

    /**
     * Reads until read returns -1, the end-of-stream marker.
     */
    private static byte[] readByByte(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            out.write(b);
        }
        return out.toByteArray();
    }

    private static byte[] readByBuffer(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A three-byte buffer forces reads to split multibyte encodings, such as the four UTF-8
        // bytes of the emoji, across calls.
        byte[] buffer = new byte[3];
        int n;
        // Only the first n bytes of the buffer hold data after each read, so only those are
        // copied.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    void streamsTheBytesOfTheText() throws IOException {
        // The text mixes accented letters, a surrogate-pair emoji and a lone high surrogate, so
        // each charset must handle characters it cannot encode, and pairs split by the buffer,
        // exactly as getBytes does.
        String text = "héllo wörld 😀 \uD800end";
        for (Charset charset : new Charset[]{StandardCharsets.UTF_8, StandardCharsets.UTF_16, StandardCharsets.US_ASCII}) {
            assertArrayEquals(text.getBytes(charset), readByByte(new InpuStreamFromString(text, charset)), charset.name());
            assertArrayEquals(text.getBytes(charset), readByBuffer(new InpuStreamFromString(text, charset)), charset.name());
        }
    }

    @Test
    void emptyTextEndsAtOnce() throws IOException {
        assertEquals(-1, new InpuStreamFromString("", StandardCharsets.UTF_8).read());
        // The buffered read must also return -1, not 0, for empty text.
        assertEquals(-1, new InpuStreamFromString("", StandardCharsets.UTF_16).read(new byte[4]));
    }
}
