/*
 * Wraps the control bytes RemoteActivity parses from socket messages, for EventBus delivery.
 */
package com.torverix.zemalia.activity.remote;

public class RemoteData {
    private final byte[] bytes;

    public RemoteData(byte[] receiveBytes) {
        this.bytes = receiveBytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
