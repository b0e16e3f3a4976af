package garvalix;

/**
 * <p>
 * QIClound初始化结果监听器。 <br>
 * The listener to get notified when QCloud is inited. <br>
 * </p>
 */
public interface QCIListener {

	/**
	 * <p>
	 * 初始化结果回调函数。 <br>
	 *  
	 * initResult callback function  <br>
	 * </p>
	 * 
	 * @param code <p> [callback] 初始化结果。详见QCIErr    <br> 
	 * [callback] The init result. See {@link QCIErr}. </p>
	 * 
	 * @param desc <p> [callback] 结果描述、错误提示。   <br>
	 * [callback] The description(or whatever you will use).</p>
	 * 
	 * @param sessionId <p>  [callback] sessionId标识。 <br>
	 * [callback] The sessionId which identifies your application.</p>
	 */
	void initResult(QCIErr code, String desc, String sessionId);

}
