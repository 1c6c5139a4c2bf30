/*
 * Static RSA helpers that parse keys from encoded bytes, encrypt or decrypt a whole message in one
 * Cipher call, and sign or verify with a chosen algorithm. The byte-array overloads first parse
 * the key, public as X.509 and private as PKCS#8, then call the Key overloads. Every call creates
 * its own KeyFactory, Cipher or Signature, so no state is shared between calls. The create methods
 * forward to RSAPair.create, which calls back here to parse keys and do the cryptography.
 */
package com.github.teltaria.utils.java.rsa;

import com.github.teltaria.utils.java.annotation.Nonnull;
import com.github.teltaria.utils.java.annotation.Nullable;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA非对称加密算法
 * 非对称加密算法需要两个密钥：公开密钥(publicKey)和私有密钥(privateKey)
 * <pre>
 *         ------------------String of publickey-----------------
 *         |                        |    V                       |
 * create{keySize} --toHex--> keyPair ---> publicKey ---> encrypt_-->cipherData
 *                                                               ||
 *                                   |----dencrypt--> plainData <--
 *          ----------------------String of privatekey-------------
 * </pre>
 */
public class RSAUtils {

    /**
     * Also used as the Cipher transformation, so the provider's default mode and padding apply;
     * with the default JDK provider that is RSA/ECB/PKCS1Padding.
     */
    static final String KEY_ALGORITHM = "RSA";

    public static RSAPair create(@Nullable RSASignMethodEnum signMethod, int keySize) throws NoSuchAlgorithmException {
        return RSAPair.create(signMethod, keySize);
    }

    public static RSAPair create(@Nullable RSASignMethodEnum signMethod, @Nonnull String publicKeyHex, @Nonnull String privateKeyHex) throws InvalidKeySpecException, NoSuchAlgorithmException {
        return RSAPair.create(signMethod, publicKeyHex, privateKeyHex);
    }
    public static RSAPair create(@Nullable RSASignMethodEnum signMethod, @Nonnull PublicKey publicKey, @Nonnull PrivateKey privateKey) {
        return RSAPair.create(signMethod, publicKey, privateKey);
    }

    /**
     * Bytes not in PKCS#8 form, or not an RSA key, raise InvalidKeySpecException.
     */
    public static PrivateKey createPrivateKey(@Nonnull byte[] privateKeyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generatePrivate(keySpec);
    }

    /**
     * Expects the X.509 SubjectPublicKeyInfo form that PublicKey.getEncoded produces for RSA keys.
     */
    public static PublicKey createPublicKey(@Nonnull byte[] publicKeyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generatePublic(keySpec);
    }

    public static byte[] publicEncrypt(@Nonnull byte[] publicKeyBytes, @Nonnull byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidKeySpecException {
        return encrypt(createPublicKey(publicKeyBytes), data);
    }

    /**
     * The result is decrypted with publicDencrypt using the matching public key.
     */
    public static byte[] privateEncrypt(@Nonnull byte[] privatKeyBytes, @Nonnull byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidKeySpecException {
        return encrypt(createPrivateKey(privatKeyBytes), data);
    }

    public static byte[] publicDencrypt(@Nonnull byte[] publicKeyBytes, @Nonnull byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidKeySpecException {
        return dencrypt(createPublicKey(publicKeyBytes), data);
    }

    public static byte[] privateDencrypt(@Nonnull byte[] privatKeyBytes, @Nonnull byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidKeySpecException {
        return dencrypt(createPrivateKey(privatKeyBytes), data);
    }

    public static byte[] encrypt(@Nonnull Key key, @Nonnull byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return doFinal(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] dencrypt(@Nonnull Key key, @Nonnull byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return doFinal(Cipher.DECRYPT_MODE, key, data);
    }

    /**
     * A single doFinal, so the data must fit one RSA block: with PKCS#1 v1.5 padding that is at
     * most the key size in bytes minus 11, for example 256 − 11 = 245 bytes for a 2048-bit key.
     * Longer input throws IllegalBlockSizeException, and ciphertext to decrypt must be exactly one
     * 256-byte block.
     */
    private static byte[] doFinal(int cipherMode, Key key, byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, InvalidKeyException {
        // A new Cipher per call means no Cipher instance is shared between threads or calls.
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
        cipher.init(cipherMode, key);
        return cipher.doFinal(data);
    }

    public static byte[] sign(@Nonnull RSASignMethodEnum signMethod, @Nonnull byte[] privateKeyBytes, @Nonnull byte[] data) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException, InvalidKeySpecException {
        return sign(signMethod, createPrivateKey(privateKeyBytes), data);
    }

    public static byte[] sign(@Nonnull RSASignMethodEnum signMethod, @Nonnull PrivateKey privateKey, @Nonnull byte[] data) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        // The enum name is the algorithm name, for example SHA256withRSA; a name the installed
        // providers lack throws NoSuchAlgorithmException.
        Signature signature = Signature.getInstance(signMethod.name());
        signature.initSign(privateKey);
        signature.update(data);
        // The signature is as long as the key modulus, for example 256 bytes for a 2048-bit key.
        return signature.sign();
    }

    public static boolean verifySign(@Nonnull RSASignMethodEnum signMethod, @Nonnull byte[] publicKeyBytes, @Nonnull byte[] data, @Nonnull byte[] sign) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException, InvalidKeySpecException {
        return verifySign(signMethod, createPublicKey(publicKeyBytes), data, sign);
    }
    public static boolean verifySign(@Nonnull RSASignMethodEnum signMethod, @Nonnull PublicKey publicKey, @Nonnull byte[] data, @Nonnull byte[] sign) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        Signature signature = Signature.getInstance(signMethod.name());
        signature.initVerify(publicKey);
        signature.update(data);
        // A signature that does not match returns false, while one that is malformed can throw
        // SignatureException instead.
        return signature.verify(sign);
    }
}
