/*
 * Each name is passed verbatim to Signature.getInstance by RSAUtils.
 */
package com.github.teltaria.utils.java.rsa;

public enum RSASignMethodEnum {
    MD2withRSA,
    MD5withRSA,
    SHA1withRSA,
    SHA256withRSA,
    SHA384withRSA,
    SHA512withRSA;
}
