/*
 * Callbacks for a speed test: failure, text info and data lengths.
 */
package garvalix;

public interface SpeedTest {
    void connectFail();
    void  testInfo(String info);
    void onData(long length);
}
