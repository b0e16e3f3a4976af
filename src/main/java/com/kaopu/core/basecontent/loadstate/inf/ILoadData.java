package com.kaopu.core.basecontent.loadstate.inf;

/**
 * 加载数据，参数为要加载的页（第一页为1）
 */
public interface ILoadData {

    void loadData(int page);
}
