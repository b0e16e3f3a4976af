package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 挂机时间获取和更新
 *
 */
public class DurationResultInfo implements Serializable {
}
