package cn.jiguang.service;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JPush SDK's native connection library (PushProtocol): the same calls over a
 * plain TCP socket per handle. A packet starts with its u16 length (the top bit marks an encrypted
 * body), which counts the whole packet.
 * Results: 0 success, -991 no connection on the handle, -1 a network failure, -994 a time-out.
 */
public final class Protocol {

    private static final Map<Long, Socket> SOCKETS = new HashMap<Long, Socket>();

    private Protocol() {
    }

    private static synchronized Socket socket(long handle) {
        return SOCKETS.get(handle);
    }

    /** connects the handle to ip:port, closing its earlier connection */
    public static int InitPush(long handle, String ip, int port) {
        Socket old;
        synchronized (Protocol.class) {
            old = SOCKETS.remove(handle);
        }
        close(old);
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), 10000);
        } catch (IOException e) {
            close(socket);
            return -1;
        }
        synchronized (Protocol.class) {
            SOCKETS.put(handle, socket);
        }
        return 0;
    }

    public static int SendData(long handle, byte[] data, int compress) {
        Socket socket = socket(handle);
        if (socket == null) {
            return -991;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** reads one packet into buf (cut to its size) within timeoutSeconds; the packet's length */
    public static int RecvPush(long handle, byte[] buf, int timeoutSeconds) {
        Socket socket = socket(handle);
        if (socket == null) {
            return -991;
        }
        try {
            socket.setSoTimeout(timeoutSeconds * 1000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int first = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            int length = ((first & 0x7F) << 8) | second;
            byte[] packet = new byte[Math.max(length, 2)];
            packet[0] = (byte) first;
            packet[1] = (byte) second;
            in.readFully(packet, 2, packet.length - 2);
            System.arraycopy(packet, 0, buf, 0, Math.min(packet.length, buf.length));
            return length;
        } catch (SocketTimeoutException e) {
            return -994;
        } catch (IOException e) {
            return -1;
        }
    }

    /** sends a login packet and reads its answer into buf; 0 when an answer came */
    public static int LogPush(long handle, byte[] buf, byte[] data, int compress) {
        int sent = SendData(handle, data, compress);
        if (sent != 0) {
            return sent;
        }
        int received = RecvPush(handle, buf, 30);
        return received > 0 ? 0 : received;
    }

    private static void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
