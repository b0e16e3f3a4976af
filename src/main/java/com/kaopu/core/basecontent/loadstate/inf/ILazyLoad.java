package com.kaopu.core.basecontent.loadstate.inf;

/**
 * 显示到时才加载的页面（如 ViewPager 里的页），firstdata 开始第一次加载
 */
public interface ILazyLoad {

    void firstdata();
}
