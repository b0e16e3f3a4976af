package com.zalrezo.gundam.fengwo.model.inf;

/**
 * 启动脚本
 */
public interface IStartScriptModel {
}
