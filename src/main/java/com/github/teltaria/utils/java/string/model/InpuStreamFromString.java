package com.github.teltaria.utils.java.string.model;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Streams the bytes of a CharSequence in the given charset, encoding one char (or one surrogate
 * pair) at a time as bytes are requested.
 */
public class InpuStreamFromString extends InputStream {

    private final CharSequence charSequence;

    private Charset charset;
    private int maxBytesPerChar;
    private CharsetEncoder charsetEncoder;
    private CharBuffer charBuffer;
    private ByteBuffer byteBuffer;
    private int pos;
    private boolean flush;

    public InpuStreamFromString(CharSequence charSequence, Charset charset) {
        this.charSequence = charSequence;
        this.charset = charset;
        // A char the charset cannot map, or a lone surrogate, becomes the charset's replacement
        // bytes, as in String.getBytes, instead of being dropped.
        charsetEncoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        // Capacity 2 holds at most a high surrogate followed by its low surrogate.
        charBuffer = CharBuffer.allocate(2);
        maxBytesPerChar = (int) Math.ceil(charsetEncoder.maxBytesPerChar());
        // Room for two chars at the worst case. For example, UTF-8 reports 3.0 bytes per char, so
        // the buffer holds 6 bytes.
        byteBuffer = ByteBuffer.allocate(maxBytesPerChar << 1);
        // Flip so the buffer starts empty for reading, which makes the first read trigger
        // encoding.
        byteBuffer.flip();
    }

    /**
     * @return 是否有读取到
     */
    private boolean decodeOneChar() throws IOException {
        // Past the last char the encoder is flushed exactly once. That step may add no bytes but
        // still returns true, so callers loop until bytes appear or false comes back. An empty
        // text was never encoded, and an encoder refuses a flush before its first encode.
        if (pos >= charSequence.length()) {
            if (!flush) {
                if (pos > 0) {
                    charsetEncoder.flush(byteBuffer);
                }
                byteBuffer.flip();
                flush = true;
                return true;
            }
            return false;
        }
        char ch = charSequence.charAt(pos++);
        charBuffer.put(ch);
        // Keeps a surrogate pair together so the encoder sees a whole code point. A high surrogate
        // with no low surrogate after it is encoded on its own.
        if (Character.isHighSurrogate(ch) && pos < charSequence.length()) {
            char low = charSequence.charAt(pos);
            if (Character.isLowSurrogate(low)) {
                charBuffer.put(low);
                pos++;
            }
        }
        charBuffer.flip();
        charsetEncoder.encode(charBuffer, byteBuffer, true);
        charBuffer.clear();
        byteBuffer.flip();
        return true;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len <= 0) {
            return 0;
        }
        int read = 0;
        while (len > read) {
            read += readBuffer(byteBuffer, b, off + read, len - read);
            if (byteBuffer.hasRemaining()) {
                // byteBuffer 没有读空，说明 len - read == 0
                return read;
            }
            // byteBuffer 读空了
            byteBuffer.clear();
            if (!decodeOneChar()) {
                // Leaves the buffer empty for reading, so later reads keep returning end of
                // stream.
                byteBuffer.flip();
                return read == 0 ? -1 : read;
            }
        }
        return read;
    }

    private int readBuffer(ByteBuffer buf, byte[] b, int off, int len) {
        int leftLen = Math.min(buf.remaining(), len);
        int readLen = leftLen;
        while (leftLen-- > 0) {
            b[off++] = buf.get();
        }
        return readLen;
    }

    @Override
    public long skip(long n) throws IOException {
        throw new IOException("skip not supportƒed");
    }

    @Override
    public int read() throws IOException {
        // a decode step (e.g. the final flush) may yield no bytes
        while (!byteBuffer.hasRemaining()) {
            byteBuffer.clear();
            if (!decodeOneChar()) {
                byteBuffer.flip();
                return -1;
            }
        }
        // Mask to 0..255 so a byte of -1 is not mistaken for end of stream.
        return byteBuffer.get() & 0xFF;
    }
}
