package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

/*
 * 星云宝直接调用脚本请求
 */
public class YDLCommandXYBRequestInfo {

	/**自定参数*/
	public String data;
	/**<br/>
	 <b>[RunScript] 直接运行脚本<br/>
	 [SelectScript] 选中脚本，数量不确定<br/>
	 [ScriptRefresh] 刷新脚本列表<br/>
	 [StartCircleSelected] 启动选中脚本的排序挂机循环模式<br/>
	 [StartCircle] 启动脚本的排序挂机循环模式<br/>
	 [CreateCircle] 创建一个排序挂机循环队列<br/>
	 [SelectCircleScript] 选中一个排序挂机队列<br/>
	 [ForceDelete] 强制删除一个队列或所有队列<br/>
	 [ForceAdd] 强制添加一个队列或所有脚本</b><br/><br/>
	*/
	public String command;
	/**<b>默认发送当前时间</b>*/
	public long time;
	/**<font color="red">* 直接运行必选参数</font>*/
	public SZScriptInfo script;
}
