/*
 * The methods chain: readPublicKey, then encodeAsSsh on that key cast to RSAPublicKey, then
 * fingerprint on the resulting blob. Instances hold no state.
 */
package com.welrovan.win10.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * The FTP server's stored RSA public key (X.509 bytes, as Key.getEncoded() writes them) read
 * back, put in the SSH wire form ("ssh-rsa", e, n) and fingerprinted.
 */
public class SshKeyUtil {

    public PublicKey readPublicKey(InputStream in) throws IOException, GeneralSecurityException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        AppUtils.copy(in, bytes);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes.toByteArray()));
    }

    public byte[] encodeAsSsh(RSAPublicKey key) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        byte[] type = "ssh-rsa".getBytes("US-ASCII");
        // Every field is a 4-byte big-endian length from DataOutputStream.writeInt, followed by
        // its bytes: "ssh-rsa" gives 00 00 00 07 and then the seven ASCII letters.
        out.writeInt(type.length);
        out.write(type);
        writeMpint(out, key.getPublicExponent());
        writeMpint(out, key.getModulus());
        return bytes.toByteArray();
    }

    private static void writeMpint(DataOutputStream out, BigInteger value) throws IOException {
        // toByteArray gives big-endian two's complement and adds a leading zero byte when the top
        // bit is set. Example: 65537 is 01 00 01 with length 3, and a 2048-bit modulus becomes 257
        // bytes.
        byte[] b = value.toByteArray();
        out.writeInt(b.length);
        out.write(b);
    }

    /** Lower-case hex bytes joined by ':' of the digest named by algorithm ("MD5", "SHA-1", ...). */
    public String fingerprint(byte[] data, String algorithm) throws GeneralSecurityException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
            if (sb.length() > 0) sb.append(':');
            // Masking with 0xff stops a negative byte from printing as a sign-extended int, so
            // byte -1 becomes ff. An MD5 digest's 16 bytes give 47 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
