/*
 * Declares a Gson TypeToken subclass that captures ResultWrapper<AuthorSendGameResultInfo> and
 * keeps a reference to the SendGameEditActicity$16 instance that created it.
 */
package com.zalrezo.gundam.activity;

import com.zalrezo.gundam.model.AuthorSendGameResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.google.gson.reflect.TypeToken;

class SendGameEditActicity$16$1 extends TypeToken<ResultWrapper<AuthorSendGameResultInfo>>
{
    final SendGameEditActicity$16 outer;

    SendGameEditActicity$16$1(SendGameEditActicity$16 outer)
    {
        super();
        this.outer = outer;
    }
}
