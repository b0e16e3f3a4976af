/*
 * Callback receiving a single integer code after a message send.
 */
package garvalix;

public interface SendMsgCallback {
    void onResponse(int code);
}
