package garvalix;

/**
 * Counters of a stream connection, read by Register for the speed test and the player's stats:
 * receive rate in Mbit/s, round-trip time in ms, packets received and lost, keep-alive answers
 * sent and bytes waiting in the receive buffer.
 */
public class UDTInfo {

    public double mbpsRecvRate;
    public double msRTT;
    public long pktRecv;
    public int pktRcvLoss;
    public int pktSentACK;
    public int byteAvailRcvBuf;
}
