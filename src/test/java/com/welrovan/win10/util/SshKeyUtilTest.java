/*
 * Generates an RSA key and checks three things. SshKeyUtil must read its X.509 encoding back to an
 * equal key, encodeAsSsh must write exactly the three length-prefixed fields of an ssh-rsa public
 * key, and fingerprints must be colon-separated lowercase hex of the digest size.
 */
package com.welrovan.win10.util;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SshKeyUtilTest {

    /**
     * Reads one SSH wire field: a 4-byte big-endian length followed by that many bytes.
     */
    private static byte[] field(DataInputStream in) throws Exception {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return b;
    }

    @Test
    public void storedKeyIsReadEncodedForSshAndFingerprinted() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        RSAPublicKey key = (RSAPublicKey) generator.generateKeyPair().getPublic();
        SshKeyUtil util = new SshKeyUtil();

        PublicKey read = util.readPublicKey(new ByteArrayInputStream(key.getEncoded()));
        assertEquals(key, read);

        byte[] ssh = util.encodeAsSsh((RSAPublicKey) read);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(ssh));
        assertEquals("ssh-rsa", new String(field(in), "US-ASCII"));
        assertEquals(key.getPublicExponent(), new BigInteger(field(in)));
        assertEquals(key.getModulus(), new BigInteger(field(in)));
        assertEquals(0, in.available());

        // An MD5 digest is 16 bytes, giving 15 pairs that end in a colon plus a last pair; a
        // SHA-256 digest is 32 bytes, giving 31 plus one.
        assertTrue(util.fingerprint(ssh, "MD5").matches("([0-9a-f]{2}:){15}[0-9a-f]{2}"));
        assertTrue(util.fingerprint(ssh, "SHA-256").matches("([0-9a-f]{2}:){31}[0-9a-f]{2}"));
    }
}
