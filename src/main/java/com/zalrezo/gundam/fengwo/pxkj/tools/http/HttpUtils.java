/*
 * Helpers that turn raw HTTP responses into objects. One drains a stream into a byte array, and
 * the dataSwitch variants parse a JSON string into a given type, returning null for null or empty
 * input. dataDecode parses the response into a wrapper whose data is a string and decodes that
 * string with DesUtils. It then checks that the 36-character prefix is a UUID known to UUIDManager
 * and parses the rest into the requested type. Finally it copies the wrapper's status fields into
 * a new result.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.http;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.utils.DesUtils;
import com.zalrezo.gundam.utils.UUIDManager;
import com.zalrezo.rxcore.http.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpUtils {

    /**
     * Reads the whole stream into memory in 8 KB chunks and returns the bytes, or null if a read
     * fails. Both streams are closed either way, and closing the buffered input also closes the
     * caller's stream.
     */
    public static byte[] getBytesByInputStream(InputStream is) {
        byte[] bytes = null;
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);
        byte[] buffer = new byte[1024 * 8];
        int length = 0;
        try {
            while ((length = bis.read(buffer)) > 0) {
                bos.write(buffer, 0, length);
            }
            // The flush is needed before toByteArray, because bytes still held in the
            // BufferedOutputStream would otherwise be missing from the result.
            bos.flush();
            bytes = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }


    /**
     * Null or empty input gives null without calling the parser; callers cast the Object result to
     * the type the token describes.
     */
    public static Object dataSwitch(String result, TypeToken t) {
        if (result != null && !result.equals("")) {
            return JsonUtil.parsData(result, t);
        } else {
            return null;
        }
    }


    public static BaseResultWrapper dataSwitch(String result) {
        if (result != null && !result.equals("")) {
            return JsonUtil.parsData(result, BaseResultWrapper.class);
        } else {
            return null;
        }
    }

    public static Object dataSwitchForList(String result, TypeToken typeToken) {
        if (result != null && !result.equals("")) {
            return JsonUtil.parsData(result, typeToken);
        } else {
            return null;
        }
    }

    /**
     * If result is empty or unparsable, wrapper is null and the dereference inside the try is
     * caught, so an empty wrapper is returned. Data stays null when the decoded text is empty, is
     * 36 characters or fewer, or carries an unknown UUID.
     */
    public static BaseResultWrapper<Object> dataDecode(String result, TypeToken type) {
        BaseResultWrapper<String> wrapper = (BaseResultWrapper<String>) HttpUtils.dataSwitch(result, new TypeToken<BaseResultWrapper<String>>() {
        });
        Object o = null;
        try {
            String wrapperData = wrapper.data;
            String json = new DesUtils().decode_new(wrapperData, BaseApplication.getInstance());
            if (!TextUtils.isEmpty(json)) {
                // the first 36 characters carry the request UUID
                if (json.length() > 36) {
                    String uuid = json.substring(0, 36);
                    // A payload whose UUID UUIDManager does not report as existing is dropped, and
                    // data stays null.
                    if (UUIDManager.getInstance().isExist(uuid)) {
                        String dataStr = json.substring(36, json.length());
                        o = JsonUtil.parsData(dataStr, type);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        BaseResultWrapper<Object> mResultWrapper = new BaseResultWrapper<Object>();
        if (wrapper == null) {
            return mResultWrapper;
        }
        // Status fields are copied even when data could not be decoded, so callers must check data
        // for null on its own.
        mResultWrapper.msgtype = wrapper.msgtype;
        mResultWrapper.msg = wrapper.msg;
        mResultWrapper.code = wrapper.code;
        mResultWrapper.data = o;
        mResultWrapper.r = wrapper.r;
        mResultWrapper.sign = wrapper.sign;
        return mResultWrapper;
    }

    /**
     * Same steps as the other dataDecode, but decodes with the given Context instead of the
     * application instance.
     */
    public static BaseResultWrapper<Object> dataDecode(Context context, String result, TypeToken type) {
        BaseResultWrapper<String> wrapper = (BaseResultWrapper<String>) HttpUtils.dataSwitch(result, new TypeToken<BaseResultWrapper<String>>() {
        });
        Object o = null;
        try {
            String wrapperData = wrapper.data;
            String json = new DesUtils().decode_new(wrapperData, context);
            if (!TextUtils.isEmpty(json)) {
                // the first 36 characters carry the request UUID
                if (json.length() > 36) {
                    String uuid = json.substring(0, 36);
                    if (UUIDManager.getInstance().isExist(uuid)) {
                        String dataStr = json.substring(36, json.length());
                        o = JsonUtil.parsData(dataStr, type);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        BaseResultWrapper<Object> mResultWrapper = new BaseResultWrapper<Object>();
        if (wrapper == null) {
            return mResultWrapper;
        }
        mResultWrapper.msgtype = wrapper.msgtype;
        mResultWrapper.msg = wrapper.msg;
        mResultWrapper.code = wrapper.code;
        mResultWrapper.data = o;
        mResultWrapper.r = wrapper.r;
        mResultWrapper.sign = wrapper.sign;
        return mResultWrapper;
    }
}
