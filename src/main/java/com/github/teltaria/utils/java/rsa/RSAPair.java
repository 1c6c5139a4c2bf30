/*
 * Holds one RSA key pair and an optional signature algorithm, and encrypts, decrypts, signs and
 * verifies by passing the held key to RSAUtils. Instances come only from the create factories: a
 * freshly generated pair of a given size, or one rebuilt from hex strings, encoded bytes or
 * existing key objects. The constructor caches each key's encoded form, which is the format
 * RSAUtils.createPublicKey and createPrivateKey parse, so those bytes can rebuild the pair later.
 * A null signMethod only makes sign and verifySign fail.
 */
package com.github.teltaria.utils.java.rsa;

import com.github.teltaria.utils.java.annotation.Nonnull;
import com.github.teltaria.utils.java.annotation.Nullable;
import com.github.teltaria.utils.java.code.HexUtils;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAPair {
    private static final String KEY_ALGORITHM = "RSA";
    /**
     * May be null; only sign and verifySign check it, so encryption works without it.
     */
    private final RSASignMethodEnum signMethod;
    private final byte[] publicKeyBytes;
    private final byte[] privateKeyBytes;
    private final PublicKey publicKey;
    private final PrivateKey privateKey;

    private RSAPair(RSASignMethodEnum signMethod, PublicKey publicKey, PrivateKey privateKey) {
        this.signMethod = signMethod;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        // Encoded once here, so the byte getters need no further work; getEncoded may return null
        // for a key that has no encoding.
        this.publicKeyBytes = publicKey.getEncoded();
        this.privateKeyBytes = privateKey.getEncoded();
    }

    public static RSAPair create(@Nullable RSASignMethodEnum signMethod, int keySize) throws NoSuchAlgorithmException {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        // keySize is in bits, for example 2048; a size the provider does not support raises the
        // unchecked InvalidParameterException rather than a declared exception.
        keyPairGenerator.initialize(keySize);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        return new RSAPair(signMethod, keyPair.getPublic(), keyPair.getPrivate());
    }

    /**
     * Each hex string is decoded by HexUtils and then parsed as X.509 for the public key and
     * PKCS#8 for the private key, the forms the byte getters return.
     */
    public static RSAPair create(@Nullable RSASignMethodEnum signMethod, @Nonnull String publicKeyHex, @Nonnull String privateKeyHex) throws InvalidKeySpecException, NoSuchAlgorithmException {
        return new RSAPair(signMethod,
                RSAUtils.createPublicKey(HexUtils.hexDecode(publicKeyHex)),
                RSAUtils.createPrivateKey(HexUtils.hexDecode(privateKeyHex)));
    }

    public static RSAPair create(@Nullable RSASignMethodEnum signMethod, @Nonnull byte[] publicKeyBytes, @Nonnull byte[] privateKeyBytes) throws InvalidKeySpecException, NoSuchAlgorithmException {
        return new RSAPair(signMethod,
                RSAUtils.createPublicKey(publicKeyBytes),
                RSAUtils.createPrivateKey(privateKeyBytes));
    }

    public static RSAPair create(@Nullable RSASignMethodEnum signMethod, @Nonnull PublicKey publicKey, @Nonnull PrivateKey privateKey) {
        return new RSAPair(signMethod, publicKey, privateKey);
    }

    /**
     * Returns the cached array itself, so a caller that writes into it changes what later calls
     * see.
     */
    public byte[] getPublicKeyBytes() {
        return publicKeyBytes;
    }

    public byte[] getPrivateKeyBytes() {
        return privateKeyBytes;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    /**
     * Output is meant for privateDencrypt on the same pair.
     */
    public byte[] publicEncrypt(byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return RSAUtils.encrypt(publicKey, data);
    }

    /**
     * Output is meant for publicDencrypt on the same pair.
     */
    public byte[] privateEncrypt(byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return RSAUtils.encrypt(privateKey, data);
    }

    public byte[] publicDencrypt(byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return RSAUtils.dencrypt(publicKey, data);
    }

    public byte[] privateDencrypt(byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return RSAUtils.dencrypt(privateKey, data);
    }

    public byte[] sign(byte[] data) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        // A missing algorithm is reported as a checked NoSuchAlgorithmException, so callers handle
        // it with the other algorithm errors.
        if (signMethod == null) {
            throw new NoSuchAlgorithmException("signMethod not set");
        }
        return RSAUtils.sign(signMethod, privateKey, data);
    }

    public boolean verifySign(byte[] data, byte[] sign) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        // The same guard as sign, so verification also needs an algorithm chosen at creation.
        if (signMethod == null) {
            throw new NoSuchAlgorithmException("signMethod not set");
        }
        return RSAUtils.verifySign(signMethod, publicKey, data, sign);
    }
}
