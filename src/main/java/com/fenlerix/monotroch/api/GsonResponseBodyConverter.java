/*
 * Reads the response body as text, logs it under the Network tag, then parses it as BaseErrorBean.
 * When its return code is 200, the same text is parsed again into the target type; otherwise a
 * ResultException carrying the code and error message is thrown.
 */
package com.fenlerix.monotroch.api;

import android.util.Log;

import com.google.gson.Gson;
import com.fenlerix.monotroch.bean.BaseErrorBean;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义 ResponseBody Converter 处理 ResponseBody
 *
 */

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can be read only once, so the text is kept in a string and used for both
        // parses.
        String response = value.string();
        Log.d("Network", "response>>" + response);
        BaseErrorBean baseErrorBean = gson.fromJson(response, BaseErrorBean.class);
            //返回码不是200时抛出业务异常
            if (baseErrorBean.getReturnCode() == 200) {
                return gson.fromJson(response, type);
            }
        throw new ResultException(baseErrorBean.getReturnCode(), baseErrorBean.getErrorMessage());
    }
}
