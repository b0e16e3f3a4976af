package com.lcardy.pay.bean;

import java.io.Serializable;

/**
 * Stand-in for the lcardy pay SDK's com.lcardy.pay.bean.RequestMsg, the base of a pay request
 * (the app's ThirdRequestMsg adds its own fields). The SDK's pay call itself is not used, so no
 * request is ever paid through it.
 */
public class RequestMsg implements Serializable {
}
