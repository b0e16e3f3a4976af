/*
 * Declares a Gson TypeToken subclass that captures ResultForPageWrapper<CommentInfo[]> and keeps a
 * reference to the SendGameEditActicity$2 instance that created it.
 */
package com.zalrezo.gundam.activity;

import com.zalrezo.gundam.model.CommentInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.google.gson.reflect.TypeToken;

class SendGameEditActicity$2$1 extends TypeToken<ResultForPageWrapper<CommentInfo[]>>
{
    final SendGameEditActicity$2 outer;

    SendGameEditActicity$2$1(SendGameEditActicity$2 outer)
    {
        super();
        this.outer = outer;
    }
}
