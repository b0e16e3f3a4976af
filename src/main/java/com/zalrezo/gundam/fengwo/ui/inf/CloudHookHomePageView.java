/*
 * Declares a view contract, extending IloadViewResult, for a screen with tabs, a hook button,
 * price and SGB payment state, a script dialog, a login tip layout and hook logs. Callers push
 * state in through setters and show or hide toggles. They read back only a few values: the current
 * index, the agree-to-pay flag, the order status TextView and the title View. The interface itself
 * fixes no order among these calls.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwo.bean.respone.HookLogInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.kaopu.core.basecontent.loadstate.inf.IloadViewResult;

import java.util.List;

public interface CloudHookHomePageView extends IloadViewResult
{

	/**
	 *  变化选中的Tab
	 * @param position Tab索引
	 */
	void changeTab(int position);

	/**
	 *  标签页点击事件
	 */
	void setTabState();

	/**
	 * 设置标签页上的文本
	 */
	void setTabStateText(String text);

	/**
	 * 头部标题栏点击事件
	 * @param clickAble 可否点击
	 * @param hookTime 挂机时间
	 */
	void hookTitleClick(boolean clickAble, String hookTime);

	/**
	 * 设置挂机的剩余按钮文字
	 *
	 * @param hookBtnText 显示文字
	 */
	void setHookBtnText(String hookBtnText);

	/**
	 * 设置挂机的按钮可以点击
	 */
	void setHookBtnClick();

	/**
	 * 设置挂机按钮不可点击
	 */
	void setHookBtnDisable();

	/**
	 * 给设置界面添加其他的View
	 */
	void addViewOnSettingView();

	/**
	 * 移除设置界面的扩展View
	 */
	void removeViewOnSettingView();

	/**
	 * 设置迅游币的数量信息
	 */
	void setSGBNum(int type, int userSGB);

	/**
	 * 设置支付遍的实际价值
	 *
	 * @param price
	 */
	void setPrice(int price);

	/**
	 * 顶部的停止挂机按钮
	 *
	 * @param isShow    是否显示该按钮
	 * @param clickAble 可点击按钮
	 */
	void setTopStopBtnShow(boolean isShow, boolean clickAble);

	/**
	 * 设置是否可点击
	 *
	 * @param b
	 */
	void setEnableView(boolean b);

	/**
	 * 获取是否同意SGB支付
	 *
	 * @return
	 */
	int getAgreeSGBPay();

    /**
     * Returns the widget itself rather than a text value, so a caller can change the order status
     * text or its look directly.
     */
    TextView getOrderStatusTextView();
	
	/**
	 * 是否有或者没有支付该游戏
	 *
	 * @param isPay
	 */
    void setCardOrder(boolean isPay);

    /**
     * Overloads setPrice(int) above: a String argument such as "6.00" picks this version, and an
     * int such as 6 picks the other.
     */
    void setPrice(String price);
    
    void setAgreeCheck(boolean ischeck);

    int getCurIndex();

    void setRemarkContent(String t);
    
    void setBottomStopOrderShow(boolean isShow);

	void setShotBtnEnable(boolean b);

	void showShotBtnEnabled(boolean b);

	void setEnterGameBtnShow(boolean b);

	void loadCloudHomeData();

	void hideScriptDialog();

	void showScriptDialog();

	boolean isShowScriptDialog();

	void hideLoginTipLayout();

	/**
	 * Despite the is prefix, this returns nothing and takes an int. showOrHideTabSettingView and
	 * showOrHideAgreeCheck also take an int, while most other show calls here take a boolean.
	 */
	void isShowHeadLoginBtn(int visible);
	
	void setGameChannel(String a);

	void setHeadImg(String url, int defid);

	void setNoticeMsgNum(Notices data);

	void setScriptInfo(SZScriptInfo sz, String runtime, long countTime, boolean overClose);

	void setAccountAndChannel(String uname, String pid);

	View getTitleView();

	void showBackVideoBtn(boolean b);

	void setHookLogs(List<HookLogInfo> hookLogs);

	void setCountDown(String time);

	void setHookTryTime(boolean canTry, String value);

	void showNoShotView(boolean b);

	void showOrHideTabSettingView(int visible);

	void setTabSetting();

	void showOrHideAgreeCheck(int visible);

	void showLoginGameView(boolean b);

	void showShotScreenBtn(boolean b);

	void pricePayAccountView();

	void initPricePayAccountView();

	void setShowGrayView(boolean b);

	void isShowNoUseView(boolean used);

	void initTabViews();

    void showLoginTipLayout();

    void setOrderNum(String b);

	void pricePayView();

	void priceView();

	/**
	 * The public modifier is implicit for interface methods and changes nothing here.
	 */
	public void refreshSettingView();

}
