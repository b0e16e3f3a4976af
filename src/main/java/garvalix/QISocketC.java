/*
 * Opens a TCP connection to host:port on a background thread and then keeps that thread in a read
 * loop, handing each chunk read to QISocketEvent.receiveData until close() is called or a read
 * fails. Connect success is reported as connectSuccess or reConnectSuccess, depending on the
 * isReconnect flag given to the constructor. Any failure is reported as connectInterrupted. send
 * frames a payload with a 12-byte header and writes it on the caller's thread. The isClose flag is
 * shared between close(), the read loop and its error handler. The isError flag keeps sendError
 * from reporting more than once.
 */
package garvalix;

import android.content.Context;
import android.util.Log;

import com.qicloud.sdk.common.Common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class QISocketC {

    private Socket mSocket = null;
    private OutputStream os = null;
    private String host;
    private int port;
    private InputStream is;

    private QISocketEvent event;

    private boolean isError = false;
    private boolean isClose = false;
    private boolean isReconnect = false;

    public interface QISocketEvent {
        void connectInterrupted();

        void receiveData(byte[] data);

        void connectSuccess();

        void reConnectSuccess();
    }

    /**
     * Returns at once and connects on a new thread. Until setup has connected, os is null and send
     * reports an error instead of writing.
     */
    public QISocketC(String host, int port, Context c, boolean isReconnect, QISocketEvent event) {
        this.host = host;
        this.port = port;
        this.isReconnect = isReconnect;
        this.event = event;
        Log.v("QC", "init QISocketC");
        isError = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.v("QC", "QISocketC setup");
                setup();
            }
        }).start();
    }

    private void setup() {
        mSocket = new Socket();
        try {
            Log.v("QC", "Socket connect " + host + ":" + port);
            // Waits at most 2000 ms for the connection. A timeout or refusal goes to the catch,
            // which fires connectInterrupted directly rather than through sendError, so isError is
            // left unset.
            mSocket.connect(new InetSocketAddress(host, port), 2000);
            os = mSocket.getOutputStream();
            is = mSocket.getInputStream();

            if (isReconnect) {
                Log.v("QC", "重连成功");
                if (event != null)
                    event.reConnectSuccess();
            } else {
                Log.v("QC", "连接成功");
                if (event != null)
                    event.connectSuccess();
            }
            isClose = false;
            // Blocks this background thread in the read loop until close() runs or a read fails.
            readData();
        } catch (Exception e) {
            e.printStackTrace();
            if (event != null)
                event.connectInterrupted();
        }
    }

    private void readData() {
        int len = -1;
        try {
            // Each read delivers at most 4096 bytes. They are copied into a fresh array so the
            // callback can keep its data while bt is reused.
            byte[] bt = new byte[1024 * 4];
            while (!isClose) {
                len = is.read(bt);
                if (event != null && len != 0) {
                    byte[] data = new byte[len];
                    System.arraycopy(bt, 0, data, 0, data.length);
                    event.receiveData(data);
                }
                // Sleeps 100 ms after every read, so the loop reads at most about ten times a
                // second.
                Thread.sleep(100);
            }
        } catch (Exception e) {
            // When the failure was caused by close(), isClose is already true and nothing is
            // reported. Any other failure is reported once, and then the socket is closed.
            if (!isClose)
                sendError();
            close();
        }
    }

    /**
     * If close() runs on another thread while readData is blocked, closing the socket makes the
     * pending read throw, and that ends the loop silently. Clearing os makes any later send report
     * an error.
     */
    public void close() {
        isClose = true;
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mSocket = null;
            os = null;
        }
    }

    /**
     * Builds the frame as magic at offset 0, then a length at offset 4, the type t at offset 8 and
     * the payload at 12. For a 10-byte payload the frame is 22 bytes and the length field holds
     * 14, which is the payload plus the four type bytes.
     */
    public void send(byte[] comandData, int t) {

        try {
            int commandLength = comandData.length;

            byte[] data = new byte[12 + commandLength];

            // header: magic, length of type + payload, type; then the payload
            byte[] magic = Common.PLAY_ME_MAGIC.getBytes();
            byte[] tby = Common.int2byteArray(comandData.length + 4);
            byte[] tf = Common.int2byteArray(t);

            System.arraycopy(magic, 0, data, 0, magic.length);
            System.arraycopy(tby, 0, data, 4, tby.length);
            System.arraycopy(tf, 0, data, 8, tf.length);
            System.arraycopy(comandData, 0, data, 12, commandLength);
            if (os != null) {
                os.write(data);
                os.flush();
            } else {
                sendError();
            }
        } catch (IOException e) {
            sendError();
        }
    }

    /**
     * isError is only set, never cleared, so this path fires connectInterrupted at most once per
     * instance.
     */
    private void sendError() {
        if (event != null && !isError) {
            isError = true;
            event.connectInterrupted();
        }
    }
}
