package com.umeng.message.common.inter;

/**
 * Stand-in for the UMeng push SDK's com.umeng.message.common.inter.ITagManager: the result type
 * of a tag request.
 */
public interface ITagManager {

    String FAIL = "fail";

    /**
     * How a tag request went.
     */
    class Result {
        public String status = FAIL;
        public String msg;
    }
}
