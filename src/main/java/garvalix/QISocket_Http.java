/*
 * Opens a TCP connection to host:port on a background thread and then reads from it in a loop,
 * passing each chunk to QISocketEvent.receiveData until close() runs or a read fails. The
 * constructor's isReconnect flag decides whether success is reported as connectSuccess or
 * reConnectSuccess. send wraps a payload in a 12-byte header and writes it on the caller's thread.
 * A read failure first closes the socket and then reports connectInterrupted, but only if close()
 * had not already been called. A write failure reports connectInterrupted once, guarded by
 * isError.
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

public class QISocket_Http {


    private Socket mSocket = null;
    private OutputStream os = null;

    private String host;
    private int port;

    private InputStream is;

    private QISocketEvent event;
    private boolean isReconnect = false;

    private boolean isError = false;
    private boolean isClose = false;

    public interface QISocketEvent {
        void connectInterrupted();

        void receiveData(byte[] data);

        void connectSuccess();

        void reConnectSuccess();
    }

    /**
     * Returns immediately. The connection and the read loop run on a new thread, so callers learn
     * the outcome only through the event callbacks.
     */
    public QISocket_Http(String host, int port, Context c, boolean isReconnect, QISocketEvent event) {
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
            // The connect attempt times out after 2000 ms. Any failure lands in the catch, which
            // reports connectInterrupted without touching isError.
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
            // Reads up to 4096 bytes at a time. Each chunk is copied into its own array so the
            // callback may keep it while bt is reused.
            byte[] bt = new byte[1024 * 4];
            while (!isClose) {
                len = is.read(bt);
                if (event != null && len != 0) {
                    byte[] data = new byte[len];
                    System.arraycopy(bt, 0, data, 0, data.length);
                    event.receiveData(data);
                }
                // The 100 ms pause after each read caps the loop at about ten reads per second.
                Thread.sleep(100);
            }
        } catch (Exception e) {
            // isClose is captured before close() sets it. This way a failure caused by an earlier
            // close() stays silent, while any other failure is reported. This report does not
            // check or set isError.
            boolean wasOpen = !isClose;
            close();
            if (wasOpen && event != null)
                event.connectInterrupted();
        }
    }

    /**
     * Setting isClose before closing the socket makes the blocked read in readData end without a
     * report. os keeps its stream reference after close.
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
        }
    }

    /**
     * Lays out magic at offset 0, the length at 4, the type t at 8 and the payload from 12. For
     * example, a 10-byte payload makes a 22-byte frame whose length field is 14, the payload plus
     * the four type bytes.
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
            os.write(data);
            os.flush();
        } catch (IOException e) {
            // Only the first write failure is reported, because isError is never reset.
            if (event != null && !isError) {
                isError = true;
                event.connectInterrupted();
            }
        }
    }
}
