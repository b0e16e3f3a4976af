/*
 * Gathers a plugin's package and service names plus an ordered list of parameters, each kept as a
 * JSON object with name and value keys appended to one shared array.
 */
package garvalix;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FengWooPlugin {

    public String			packName;
    public String			serviceName;

    public JSONArray        pluginParams        	= new JSONArray();

    private JSONObject      mParam;

    public FengWooPlugin() {
    }

    public void setPluginData(String packName, String serviceName) {
        this.packName = packName;
        this.serviceName = serviceName;
    }

    public void addParams(String key, String value) {
        // A new object is made on each call, so entries already in the array are not altered;
        // mParam only ever refers to the latest one.
        mParam = new JSONObject();
        try {
            mParam.put("value", value);
            mParam.put("name", key);
        } catch (JSONException e) {
        	ThrowableExtension.printStackTrace(e);
        }
        // Keys are not merged, so adding the same key twice yields two separate entries.
        pluginParams.put(mParam);
    }

}
