/*
 * Checks that ByteToString.getRemoteStr writes each byte of a frame as its unsigned decimal value
 * joined by hyphens, and that the local decode turns such text back into the same bytes.
 */
package com.torverix.zemalia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.torverix.zemalia.tools.ByteToString;

import org.junit.Test;

public class ByteToStringTest {

    /** RemoteActivity's decoding: split on "-", each piece cast back to a byte. */
    private static byte[] decode(String content) {
        // An empty string splits into one empty piece, which Integer.valueOf rejects, so decode is
        // only used on non-empty text.
        String[] datas = content.split("-");
        byte[] bytes = new byte[datas.length];
        for (int i = 0; i < datas.length; i++) {
            // The (byte) cast wraps values above 127 back, so "160" becomes 0xA0 and "170" becomes
            // 0xAA.
            bytes[i] = (byte) Integer.valueOf(datas[i].trim()).intValue();
        }
        return bytes;
    }

    @Test
    public void framesRoundTripThroughTheRoomText() {
        byte[] vibrate = {0x55, 0x03, 0x00, 0x00, 0x01, 0x32, 0x00};
        assertEquals("85-3-0-0-1-50-0", ByteToString.getRemoteStr(vibrate));
        byte[] light = {0x55, (byte) 0xA0, 0x01, 0x00, 0x00, 0x00, (byte) 0xAA};
        assertEquals("85-160-1-0-0-0-170", ByteToString.getRemoteStr(light));
        assertArrayEquals(light, decode(ByteToString.getRemoteStr(light)));
        assertEquals("", ByteToString.getRemoteStr(new byte[]{}));
    }
}
