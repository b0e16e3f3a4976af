/*
 * Gson type token capturing ResultWrapper<Object> as a generic type at runtime.
 */
package com.zalrezo.gundam.activity;

import com.zalrezo.gundam.model.ResultWrapper;
import com.google.gson.reflect.TypeToken;

class ResultWrapperToken extends TypeToken<ResultWrapper<Object>> {
}
