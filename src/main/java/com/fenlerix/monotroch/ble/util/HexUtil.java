package com.fenlerix.monotroch.ble.util;

public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /** Two hex digits per byte, no separators. */
    public static String formatHexString(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }

    /** Eight characters, most significant bit first. */
    public static String byteToBitString(byte b) {
        return toBinary(b & 0xFF, 8);
    }

    /** The low digits bits of num, most significant first, padded with zeros. */
    public static String toBinary(int num, int digits) {
        StringBuilder sb = new StringBuilder(digits);
        for (int i = digits - 1; i >= 0; i--) {
            sb.append((num >> i) & 1);
        }
        return sb.toString();
    }

    /** The bytes as one unsigned big-endian number. */
    public static int byteArrayToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
