/*
 * Base for query-string requests. Each instance captures device, app version, channel, login key,
 * location and script-mode values when it is built. toPrames turns every non-static field of the
 * runtime class and its superclasses into key=value pairs joined by &. getRecursion collects the
 * fields, SortComparator orders them by lowercased name, and getProperty URL-encodes each value.
 * Subclasses add fields and need no code of their own.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.manager.LocateManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.util.TelephoneUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaseRequestInfo implements Serializable {

	/**
	 * DeviceType
	 * 
	 */
	private String DeviceType = "Android";
	/**
	 * IMEI 手机唯一标识
	 */
	private String IMEI = TelephoneUtil.getIMEI(BaseApplication.getInstance());
	/**
	 * versionName 版本名字
	 */
	private String versionName = UpDateVersionUtil.getPackageVersionName(BaseApplication.getInstance(),
			BaseApplication.getInstance().getPackageName());

	/**
	 * UserKey 用户登录标识
	 */
	private String UserKey = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().VISITOR_ONLY_KEY,
			"0");
	/**
	 * ChannelName 渠道名字
	 */
	public String ChannelName = BaseApplication.getInstance().getChannel();
	/**
	 * time 时间
	 */
	private long time = System.currentTimeMillis();
	/**
	 * versionCode 版本号
	 */
	private int versionCode = UpDateVersionUtil.getPackageVersionCode(BaseApplication.getInstance(),
			BaseApplication.getInstance().getPackageName());
	/**
	 * PackageName 包名
	 */
	private String PackageName = BaseApplication.getInstance().getPackageName();

	private int signType = BaseApplication.getInstance().getSignType();

	private String AppID = "default";// 固定字段

	private String province = LocateManager.getInstance().getCurrentProvince();

	/**
	 * Computed once, at construction, as the ScriptModeManager value minus one. It is public, so a
	 * caller may change it before toPrames.
	 */
	public int isVa = ScriptModeManager.getInstance().getmScriptModel() - 1;// 脚本模式

	/**
	 * 拼接请求参数
	 * 
	 */
	public String toPrames() throws Exception {
		// The placeholder is written back to the field, so it also appears in later calls and in
		// the serialized object.
		if (IMEI == null || IMEI.equals("")) {
			IMEI = "123456789";
		}
		String s = getProperty();
		return s;
	}

	protected String getProperty() throws Exception {
		Class<?> c = this.getClass();
		StringBuffer sb = new StringBuffer();
		List<ClassInfo> dataList = new ArrayList<>();
		dataList = getRecursion(c, dataList);
		// Example: AppID=default and UserID=7 become appid and userid, and String.compareTo orders
		// them as appid=default&userid=7. When a subclass and this class share a lowercased name,
		// both entries stay, subclass first, because the sort is stable.
		if (dataList.size() > 0) {
			Comparator comp = new SortComparator();
			Collections.sort(dataList, comp);
		}
		for (ClassInfo m : dataList) {
			sb.append("&");
			sb.append(m.key + "=" + URLEncoder.encode(String.valueOf(m.value), "UTF-8"));
		}
		// Each entry starts with &, so deleting index 0 removes the leading one. The list is never
		// empty, because this class's own instance fields are always collected, so index 0 exists.
		sb.deleteCharAt(0);
		return sb.toString();
	}

	/**
	 * 获取本类及父类的非静态属性字段
	 */
	private List<ClassInfo> getRecursion(Class clazz, List<ClassInfo> dataList) throws Exception {
		Field[] field = clazz.getDeclaredFields();
		for (Field f : field) {
			f.setAccessible(true);
			// 不取出static字段的属性
			if (!Modifier.isStatic(f.getModifiers())) {
				ClassInfo dataInfo = new ClassInfo();
				dataInfo.key = f.getName().toLowerCase();
				// A null field becomes the text null here, so it goes out as key=null instead of
				// being left out.
				dataInfo.value = String.valueOf(f.get(this));
				dataList.add(dataInfo);
			}
		}
		return clazz.getSuperclass() == null ? dataList
				: (clazz.getSuperclass() == Object.class ? dataList : getRecursion(clazz.getSuperclass(), dataList));// 递归获取父类字段
	}

	public class ClassInfo {
		public String key;
		public String value;
	}

	public class SortComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			ClassInfo a = (ClassInfo) lhs;
			ClassInfo b = (ClassInfo) rhs;
			return a.key.compareTo(b.key);
		}
	}
}
