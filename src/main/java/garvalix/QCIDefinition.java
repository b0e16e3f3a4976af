package garvalix;

/**
 * <p>
 * 视频清晰度。  <br>
 * QCIDefinition_Fluent 流畅  <br>
 * QCIDefinition_Standard标清  <br>
 * QCIDefinition_High高清 <br>
 * 
 * Video definition setting.  <br>
 * QCIDefinition_Fluent Fluent definition. <br>
 * QCIDefinition_Standard Standard definition. <br>
 * QCIDefinition_High High definition. <br>
 * </p>
 */
public enum QCIDefinition {

	/**
	 *  高清
	 *  
	 *  High definition.
	 */
	QCIDefinition_High,

	/**
	 *  标清
	 *  
	 *  Standard definition 
	 */
	QCIDefinition_Standard,

	/**
	 *  流畅
	 *  
	 *  Fluent definition. 
	 */
	QCIDefinition_Fluent,

}
