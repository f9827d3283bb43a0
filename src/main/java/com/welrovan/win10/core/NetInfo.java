package com.welrovan.win10.core;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * The device's LAN: the IPv4 address of the first interface that is up and not loopback, and its
 * prefix length. Two readings of the same network have the same hashCode.
 */
public class NetInfo {
    public String ip = "0.0.0.0";
    public int cidr = 24;

    public NetInfo() {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all == null) return;
            for (NetworkInterface nif : Collections.list(all)) {
                // Interfaces are taken in the order the system lists them. IPv6 addresses are
                // skipped, and the first IPv4 address found ends the search.
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InterfaceAddress address : nif.getInterfaceAddresses()) {
                    if (address.getAddress() instanceof Inet4Address) {
                        ip = address.getAddress().getHostAddress();
                        cidr = address.getNetworkPrefixLength();
                        return;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int hashCode() {
        // Uses the same two fields that equals compares, so equal readings always hash alike.
        return 31 * ip.hashCode() + cidr;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NetInfo && ((NetInfo) o).ip.equals(ip) && ((NetInfo) o).cidr == cidr;
    }
}
