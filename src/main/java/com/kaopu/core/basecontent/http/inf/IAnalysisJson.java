package com.kaopu.core.basecontent.http.inf;

/**
 * 把请求返回的字符串解析成界面要的对象
 */
public interface IAnalysisJson {

    Object getData(String json);
}
