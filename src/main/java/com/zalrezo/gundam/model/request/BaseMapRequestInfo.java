/*
 * Collects the device, app, user and location values that map-style requests carry, and turns the
 * instance fields into a sorted map of URL-encoded values. getParams puts in a placeholder IMEI
 * and calls getProperty. getProperty walks the runtime class and each superclass through
 * getRecursion, sorts the entries with SortComparator, then fills the map. Subclasses only declare
 * fields and inherit this conversion. Every value is read when the object is built, so time
 * records construction, not sending.
 */
package com.zalrezo.gundam.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LocateManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.util.TelephoneUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMapRequestInfo implements Parcelable{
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
	 * versionName  版本名字
	 */
	private String versionName = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME, "0.0");
	
	/**
	 * UserKey 用户登录标识
	 */
	private String UserKey = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().VISITOR_ONLY_KEY, "0");
	/**
	 * ChannelName 渠道名字
	 */
	private String ChannelName = BaseApplication.getInstance().getChannel();
	/**
	 * time  时间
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

    private int signType =BaseApplication.getInstance().getSignType();
	
	private String AppID = "default";//固定字段

	private String province = LocateManager.getInstance().getCurrentProvince();

	/**
	 * A null or empty IMEI is replaced before reflection runs, so the imei key always has a value.
	 * The replacement is stored on the object and stays for later calls.
	 */
	public Map<String,String> getParams() throws Exception{
		Map<String, String> params = new HashMap<>();
		if(IMEI == null || IMEI.equals("")){
			IMEI = "123456789";
		}
		return getProperty();
	}

	protected Map<String,String> getProperty() throws Exception {
		Map<String,String> map = new HashMap<>();
		Class<?> c = this.getClass();
		List<ClassInfo> dataList = new ArrayList<>();
		dataList = getRecursion(c,dataList);
		if(dataList.size() > 0){
			// Collections.sort is stable, so entries with the same lowercased key keep their
			// collected order: subclass fields first, superclass fields after. Because map.put
			// overwrites, the superclass value is the one left in the map.
			Comparator comp = new SortComparator();  
			Collections.sort(dataList,comp);
		}
		for (ClassInfo m : dataList) {
			// A null field already arrives as the text null, because getRecursion used
			// String.valueOf. Encoding then turns a space into a plus, so "a b" is stored as
			// "a+b".
			map.put(m.key, URLEncoder.encode(String.valueOf(m.value),"UTF-8"));
		}
		return map;
	}


	private List<ClassInfo> getRecursion(Class clazz, List<ClassInfo> dataList) throws Exception{
		Field[] field = clazz.getDeclaredFields();
		for(Field f : field){
			// setAccessible lets private fields of this class and of subclasses be read through
			// f.get(this).
			f.setAccessible(true);
			//不取出static字段的属性
			if (!Modifier.isStatic(f.getModifiers())) {
				ClassInfo dataInfo = new ClassInfo();
				// Lowercasing turns DeviceType into devicetype, and makes UserId and UserID the
				// same key, userid.
				dataInfo.key = f.getName().toLowerCase();
				dataInfo.value =  String.valueOf(f.get(this));
				dataList.add(dataInfo);
			}
		}
		// The walk stops before Object, whose fields are not request data. getSuperclass returns
		// null only for Object, interfaces and primitives, so that branch only guards the
		// recursion.
		return clazz.getSuperclass() == null ?  dataList
				:(clazz.getSuperclass()==Object.class?
				dataList:getRecursion(clazz.getSuperclass(),dataList));
	}

	public BaseMapRequestInfo() {
		super();
	}
	
	public class ClassInfo{
		public String key;
		public String value;
	}

	public class SortComparator implements Comparator{  
	       
		@Override
		public int compare(Object lhs, Object rhs) {
			ClassInfo a = (ClassInfo) lhs;  
			ClassInfo b = (ClassInfo) rhs;  
            return a.key.compareTo(b.key);  
        }  
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, or values land in the wrong fields.
        dest.writeString(DeviceType);
		dest.writeString(IMEI);
		dest.writeString(versionName);
		dest.writeString(UserKey);
		dest.writeString(ChannelName);
		dest.writeLong(time);
		dest.writeInt(versionCode);
		dest.writeString(PackageName);
	}

	/**
	 * Field initializers run before this body. So signType, AppID and province, which are not in
	 * the parcel, are recomputed from the receiving process's state, while the eight parcelled
	 * fields overwrite their freshly computed values.
	 */
	protected BaseMapRequestInfo(Parcel in) {
		DeviceType = in.readString();
		IMEI = in.readString();
		versionName = in.readString();
		UserKey = in.readString();
		ChannelName = in.readString();
		time = in.readLong();
		versionCode = in.readInt();
		PackageName = in.readString();
	}

	/**
	 * Always rebuilds a BaseMapRequestInfo, so fields declared by a subclass are neither written
	 * nor restored.
	 */
	public static final Creator<BaseMapRequestInfo> CREATOR = new Creator<BaseMapRequestInfo>() {
		@Override
		public BaseMapRequestInfo createFromParcel(Parcel source) {
			return new BaseMapRequestInfo(source);
		}

		@Override
		public BaseMapRequestInfo[] newArray(int size) {
			return new BaseMapRequestInfo[size];
		}
	};
}
