/*
 * Converts HTTP response text into objects through JsonUtil. For encrypted replies it also reads
 * an outer ResultWrapper whose data field is a string, decrypts that string with DesUtils, and
 * checks its 36-character prefix against UUIDManager. Only then does it parse the rest into the
 * caller's type. The dataSwitch-style methods all return null for null or empty input without
 * parsing. The two dataDecode overloads differ only in which Context goes to the decoder; both
 * return a new ResultWrapper that copies the outer fields and carries the decoded payload as data.
 */
package com.zalrezo.gundam.utils.http;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.DesUtils;
import com.zalrezo.gundam.utils.UUIDManager;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.utils.jsons.JsonUtil;

/**
 * 类描述：http 数据转换
 */
public class HttpUtil {

    /**
     * dataSwitch---Object
     * @param result
     * @param type
     * @return Object    返回类型
     */
    public static <T> T dataSwitch(String result, TypeToken<T> type){
        // The raw response is logged before the empty check, and type.toString() runs even when
        // result is null, so a null type throws here.
        CLog.i(HttpUtil.class.getSimpleName(), "dataSwitch--------result:" + result+ "----------TypeToken:" + type.toString() );
        // Null or empty input gives null, so every caller has to null-check the result.
        if(result != null && !result.equals("")){
            T o = JsonUtil.parsData(result, type);
            return o;
        }else{
            return null;
        }
    }

    /**
     * dataSwitch
     * @param result
     * @return ResultWrapper    返回类型
     */
    public static ResultWrapper dataSwitch(String result){
        if(result != null && !result.equals("")){
            // Parses into the raw ResultWrapper class, so the data field gets no generic element
            // type.
            ResultWrapper r = JsonUtil.parsData(result, ResultWrapper.class);
            return r;
        }else{
            return null;
        }
    }

    /**
     * dataSwitchForList 按 TypeToken 转换列表数据
     * @param result
     * @param t
     * @return Object    返回类型
     */
    public static Object dataSwitchForList(String result, TypeToken t){
        if(result != null && !result.equals("")){
            Object o = JsonUtil.parsData(result, t);
            return o;
        }else{
            return null;
        }
    }

    /**
     * 请求返回对数据进行解码后转换
     *
     * @param data
     * @param type
     * @return
     */
    public static ResultWrapper<Object> dataDecode(String data, TypeToken type) {
        // The first pass reads only the envelope, keeping data as the still-encrypted string.
        ResultWrapper<String> mResultWrapper = HttpUtil.dataSwitch(data, new TypeToken<ResultWrapper<String>>() {
        });
        Object o1 = null;
        try {
            // If the envelope parse returned null, this throws a NullPointerException that the
            // catch swallows; control then reaches the null check below.
            String data1 = mResultWrapper.getData();
            String str = new DesUtils().decode_new(data1, BaseApplication.getInstance());
            // The length must exceed 36: a 36-character prefix plus at least one payload
            // character. For example, a 40-character decoded string gives a prefix of characters
            // 0–35 and a payload of characters 36–39.
            if (!TextUtils.isEmpty(str) && str.length() > 36) {
                String uuid = "";
                String dataStr = "";

                uuid = str.substring(0, 36);// 取出UUID
                // The payload is parsed only when UUIDManager knows the prefix; otherwise data
                // stays null, while code and message are still copied.
                if (UUIDManager.getInstance().isExist(uuid)) {
                    dataStr = str.substring(36, str.length());
                    o1 = JsonUtil.parsData(dataStr, type);
                }
            }

        } catch (Exception e) {
            // Any decoding or parsing failure leaves o1 null instead of propagating.
            e.printStackTrace();
        }

        ResultWrapper<Object> mResultWrapper1 = new ResultWrapper<Object>();
        // A missing envelope yields an empty wrapper with default fields, not null.
        if (mResultWrapper == null) {
            return mResultWrapper1;
        }
        mResultWrapper1.setMsgtype(mResultWrapper.getMsgtype());
        mResultWrapper1.setMsg(mResultWrapper.getMsg());
        mResultWrapper1.setCode(mResultWrapper.getCode());
        mResultWrapper1.setData(o1);
        mResultWrapper1.setR(mResultWrapper.getR());
        mResultWrapper1.setSign(mResultWrapper.getSign());
        return mResultWrapper1;
    }

    /**
     * 请求返回对数据进行解码后转换
     *
     * @param data
     * @param type
     * @return
     */
    public static ResultWrapper<Object> dataDecode(Context context, String data, TypeToken type) {
        // Same steps as the overload above, except the decoder receives the caller's Context
        // instead of the application instance.
        ResultWrapper<String> mResultWrapper = HttpUtil.dataSwitch(data, new TypeToken<ResultWrapper<String>>() {
        });
        Object o1 = null;
        try {
            String data1 = mResultWrapper.getData();

            String str = new DesUtils().decode_new(data1, context);
            if (!TextUtils.isEmpty(str) && str.length() > 36) {
                String uuid = "";
                String dataStr = "";

                uuid = str.substring(0, 36);// 取出UUID
                if (UUIDManager.getInstance().isExist(uuid)) {
                    dataStr = str.substring(36, str.length());
                    o1 = JsonUtil.parsData(dataStr, type);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultWrapper<Object> mResultWrapper1 = new ResultWrapper<Object>();
        if (mResultWrapper == null) {
            return mResultWrapper1;
        }
        mResultWrapper1.setMsgtype(mResultWrapper.getMsgtype());
        mResultWrapper1.setMsg(mResultWrapper.getMsg());
        mResultWrapper1.setCode(mResultWrapper.getCode());
        mResultWrapper1.setData(o1);
        mResultWrapper1.setR(mResultWrapper.getR());
        mResultWrapper1.setSign(mResultWrapper.getSign());
        return mResultWrapper1;
    }
}
