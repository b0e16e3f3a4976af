package com.kaopu.core.utils;

/**
 * 请求签名用的密钥表：随机数 R（0-7）选一个密钥，Sign = MD5(参数值 + keys[R])，服务端用同一张表验签
 */
public class KeyValue {

    public static final String[] keys = {
            "253af69525a28672",
            "4d6c5c9846c05996",
            "d5c748720dffe349",
            "c2f20207690797bd",
            "5e2c0b2221e15f06",
            "11978c05a3420471",
            "b7d342f29481ab59",
            "456ff873ebb69740"
    };
}
