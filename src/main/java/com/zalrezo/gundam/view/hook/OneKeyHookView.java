package com.zalrezo.gundam.view.hook;

import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;

/**
 * 一键挂机网页页面，由 OneKeyHookPresenter 控制加载状态和网页地址（加载中、完成、失败、加载网页、提交成功的提示）。
 */
public interface OneKeyHookView extends IHookListView {
}
