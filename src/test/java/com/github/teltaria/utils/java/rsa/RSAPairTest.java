/*
 * Round-trips data through a freshly generated 1024-bit SHA256withRSA RSAPair in both key
 * directions and checks signing and verifying. It then rebuilds a pair from hex text of the key
 * bytes and confirms the copy matches and works with the original.
 */
package com.github.teltaria.utils.java.rsa;

import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RSAPairTest {

    /**
     * Formats each byte with the given pattern; "%02x" and "%02X" give lowercase and uppercase
     * hex, so the rebuild shows both cases are read.
     */
    private static String hex(byte[] bytes, String format) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(format, b));
        }
        return sb.toString();
    }

    @Test
    void encryptsSignsAndRebuildsFromHex() throws Exception {
        RSAPair pair = RSAUtils.create(RSASignMethodEnum.SHA256withRSA, 1024);
        // Non-ASCII text makes sure multibyte UTF-8 input survives each round trip.
        byte[] data = "hello 世界".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(data, pair.privateDencrypt(pair.publicEncrypt(data)));
        assertArrayEquals(data, pair.publicDencrypt(pair.privateEncrypt(data)));
        byte[] sign = pair.sign(data);
        assertTrue(pair.verifySign(data, sign));
        // A signature made over different data must not verify.
        assertFalse(pair.verifySign("other".getBytes(StandardCharsets.UTF_8), sign));

        RSAPair rebuilt = RSAPair.create(RSASignMethodEnum.SHA256withRSA,
                hex(pair.getPublicKeyBytes(), "%02x"), hex(pair.getPrivateKeyBytes(), "%02X"));
        assertArrayEquals(pair.getPublicKeyBytes(), rebuilt.getPublicKeyBytes());
        assertTrue(rebuilt.verifySign(data, sign));
        // The rebuilt private key must decrypt what the original public key encrypted.
        assertArrayEquals(data, rebuilt.privateDencrypt(pair.publicEncrypt(data)));
    }
}
