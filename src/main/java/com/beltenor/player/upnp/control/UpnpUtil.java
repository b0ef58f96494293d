package com.beltenor.player.upnp.control;

import android.os.Build;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.UUID;

import org.fourthline.cling.model.types.UDN;

public class UpnpUtil {
    /**
     * Checks only eth0 and wlan0; returns the first non-loopback address without "::", or an empty
     * string when those interfaces have none.
     */
    public static String getIP() throws SocketException {
        String ip = "";
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        while (interfaces.hasMoreElements()) {
            NetworkInterface intf = interfaces.nextElement();
            String intfName = intf.getName().toLowerCase();
            if (intfName.equals("eth0") || intfName.equals("wlan0")) {
                Enumeration<InetAddress> addrs = intf.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    if (!addr.isLoopbackAddress()) {
                        // Falls back to the last non-loopback address seen if no IPv4 one exists
                        ip = addr.getHostAddress();
                        if (!ip.contains("::")) {
                            return ip;
                        }
                    }
                }
            }
        }
        return ip;
    }

    /**
     * Equal type, name, namespace, model and manufacturer always give the same UDN; the string's bytes
     * use the platform default charset.
     */
    public static UDN uniqueSystemIdentifier(String namespace, String type, String name) {
        // Stable identifier derived from an MD5 hash of device details
        StringBuilder s = new StringBuilder()
                .append(type).append(name)
                .append(Build.MODEL)
                .append(Build.MANUFACTURER);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] md5bytes = md5.digest(s.toString().getBytes());
            // High bits are the low 64 bits of the negated hash; low bits are namespace.hashCode()
            // sign-extended, so a hash of -1 gives all ones.
            UUID uuid = new UUID(new BigInteger(-1, md5bytes).longValue(), namespace.hashCode());
            return new UDN(uuid);
        } catch (Exception ex) {
            // Checked digest errors are rethrown unchecked, so callers need no try block.
            throw new RuntimeException(ex);
        }
    }
}
