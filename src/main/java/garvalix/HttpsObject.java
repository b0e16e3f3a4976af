/*
 * Mutable bundle for one HTTP request: target, JSON parameters, result holder, type code.
 */
package garvalix;

import com.qicloud.sdk.common.Network;

import org.json.JSONObject;

public class HttpsObject {
	public Network.RequestResult	requestResult;
	public String 				url;
	public JSONObject 			params;
	public String  				chanel;
	public int	   				type;
}
