/*
 * Checks that IpUtils turns dotted IPv4 text into its unsigned 32-bit value and back, and returns
 * 0 for anything malformed.
 */
package com.welrovan.win10.core;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IpUtilsTest {

    @Test
    public void dottedTextAndNumberConvertBothWays() {
        // 192·2^24 + 168·2^16 + 1·256 + 10 = 3232235786, above the int range, hence the long.
        assertEquals(3232235786L, IpUtils.getUnsignedLongFromIp("192.168.1.10"));
        // All bits set gives 2^32 − 1, the largest value.
        assertEquals(4294967295L, IpUtils.getUnsignedLongFromIp("255.255.255.255"));
        assertEquals("192.168.1.10", IpUtils.getIpFromLongUnsigned(3232235786L));
        assertEquals("127.0.0.1", IpUtils.getIpFromLongUnsigned(IpUtils.getUnsignedLongFromIp("127.0.0.1")));
    }

    @Test
    public void malformedAddressesGiveZero() {
        // Too few parts, an octet above 255, non-digits and null all give 0.
        assertEquals(0, IpUtils.getUnsignedLongFromIp("1.2.3"));
        assertEquals(0, IpUtils.getUnsignedLongFromIp("1.2.3.256"));
        assertEquals(0, IpUtils.getUnsignedLongFromIp("a.b.c.d"));
        assertEquals(0, IpUtils.getUnsignedLongFromIp(null));
    }
}
