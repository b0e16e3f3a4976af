package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the UMeng push SDK's com.umeng.message.entity.UMessage: a push message, read from
 * the JSON it came in.
 */
public class UMessage {

    public String msg_id;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.getString("msg_id");
    }
}
