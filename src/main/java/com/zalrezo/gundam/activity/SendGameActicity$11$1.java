/*
 * Declares a Gson TypeToken subclass that captures the generic type
 * ResultWrapper<AuthorSendGameResultInfo> and keeps a reference to the SendGameActicity$11
 * instance that created it.
 */
package com.zalrezo.gundam.activity;

import com.zalrezo.gundam.model.AuthorSendGameResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.google.gson.reflect.TypeToken;

class SendGameActicity$11$1 extends TypeToken<ResultWrapper<AuthorSendGameResultInfo>>
{
    final SendGameActicity$11 outer;

    SendGameActicity$11$1(SendGameActicity$11 outer)
    {
        super();
        this.outer = outer;
    }
}
