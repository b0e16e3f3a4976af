package com.zalrezo.gundam.fengwo.appmarket;

/**
 * 应用市场 包信息
 */
public class appmarket_package_info {

}
