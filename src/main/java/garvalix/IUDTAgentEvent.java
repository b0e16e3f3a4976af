/*
 * Receiver for incoming data buffers and connection-failure error codes.
 */
package garvalix;

public interface IUDTAgentEvent {
	
	void onRecvData(int size,int type,byte[] data,int bufLen);
	void onConnectionFiled(int error);
	
}
