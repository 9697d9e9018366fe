package com.torverix.zemalia.tools;

/**
 * Frames sent to the room as text: the unsigned decimal value of each byte joined by "-"
 * (RemoteActivity splits on "-" and casts each value back to a byte, so 0..255 round-trips).
 */
public class ByteToString {

    public static String getRemoteStr(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append('-');
            }
            builder.append(bytes[i] & 0xFF);
        }
        return builder.toString();
    }
}
