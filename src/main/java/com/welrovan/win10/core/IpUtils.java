/*
 * Parsing shifts each octet into the low byte of a running long. Formatting shifts each byte back
 * out and masks it with 255.
 */
package com.welrovan.win10.core;

/**
 * Dotted IPv4 text to and from an unsigned 32-bit number held in a long, for the LAN range
 * arithmetic of MainActivity.setInfo.
 */
public class IpUtils {

    /**
     * "192.168.1.10" gives 3232235786. Anything that is not four numbers from 0 to 255 gives 0.
     */
    public static long getUnsignedLongFromIp(String ip) {
        if (ip == null) return 0;
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) return 0;
        long value = 0;
        try {
            for (String part : parts) {
                int b = Integer.parseInt(part);
                if (b < 0 || b > 255) return 0;
                value = (value << 8) | b;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return value;
    }

    public static String getIpFromLongUnsigned(long ip) {
        return ((ip >> 24) & 255) + "." + ((ip >> 16) & 255) + "." + ((ip >> 8) & 255) + "." + (ip & 255);
    }
}
