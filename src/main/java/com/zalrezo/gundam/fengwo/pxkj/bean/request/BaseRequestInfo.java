package com.zalrezo.gundam.fengwo.pxkj.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.application.BaseApplication;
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

/**
 * Base for request parameters. Every non-static field of the concrete class and of each superclass
 * below Object is read by reflection and sent under its lowercased name. Field initializers run at
 * construction, so time, UserKey (default "0") and the version values are those of that moment.
 */
public class BaseRequestInfo implements Parcelable {

    private String DeviceType = "Android";// 设备类型

    private String IMEI = TelephoneUtil.getIMEI(BaseApplication.getInstance());// 手机的IMEI值

    private String versionName = UpDateVersionUtil.getPackageVersionName(BaseApplication.getInstance(), BaseApplication
            .getInstance().getPackageName());// AppVersionName

    private String UserKey = SharepreferenceUtils.getSharedPreferencesToString("VISITOR_ONLY_KEY", "0");

    private String ChannelName = "freeroot";// 渠道名称

    private int signType = BaseApplication.getInstance().getSignType();// 本次使用的签名类型

    private long time = System.currentTimeMillis();// 时间

    private int versionCode = UpDateVersionUtil.getPackageVersionCode(BaseApplication.getInstance(), BaseApplication
            .getInstance().getPackageName());// APPVersionCode

    private String PackageName = BaseApplication.getInstance().getPackageName();// APP包名

    private String province = "";// 省标识

    private String AppID =  "default";// 渠道标识


    public BaseRequestInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Both must change together. Subclass fields
     * are not parceled.
     */
    protected BaseRequestInfo(Parcel in) {
        this.DeviceType = in.readString();
        this.IMEI = in.readString();
        this.versionName = in.readString();
        this.UserKey = in.readString();
        this.ChannelName = in.readString();
        this.signType = in.readInt();
        this.time = in.readLong();
        this.versionCode = in.readInt();
        this.PackageName = in.readString();
        this.province = in.readString();
        this.AppID = in.readString();
    }

    public String toPrames() throws Exception {
        // An empty or null IMEI is overwritten on this object before serializing, so the
        // placeholder stays in later calls.
        if (this.IMEI == null || this.IMEI.equals("")) {
            this.IMEI = "123456789";
        }
        String s = getProperty();
        return s;
    }

    public Map<String, String> getMapParams() throws Exception {
        Map<String, String> params = new HashMap<>();
        if (this.IMEI == null || this.IMEI.equals("")) {
            this.IMEI = "123456789";
        }
        return getMapProperty();
    }

    /**
     * Same sorted key set as getProperty, but as a map. Keys that differ only in case collapse
     * into one entry, and the later one in sorted order wins.
     */
    protected Map<String, String> getMapProperty() throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        Class<?> clazz = this.getClass();
        List<ClassInfo> dataList = new ArrayList<ClassInfo>();
        dataList = getRecursion(clazz, dataList);
        if (dataList.size() > 0) {
            Comparator comp = new SortComparator();
            Collections.sort(dataList, comp);
        }
        for (ClassInfo info : dataList) {
            map.put(info.key, URLEncoder.encode(String.valueOf(info.value),
                    "UTF-8"));
        }
        return map;
    }

    /**
     * Builds "key=value&..." sorted by lowercased name, with values URL-encoded as UTF-8. For
     * example, AppID="default" and province="" give "appid=default&...&province=".
     */
    protected String getProperty() throws Exception {
        Class<?> clazz = this.getClass();
        StringBuffer sb = new StringBuffer();
        List<ClassInfo> dataList = new ArrayList<ClassInfo>();
        dataList = getRecursion(clazz, dataList);
        if (dataList.size() > 0) {
            Comparator comp = new SortComparator();
            Collections.sort(dataList, comp);
        }
        for (ClassInfo info : dataList) {

            sb.append("&");
            sb.append(info.key
                    + "="
                    + URLEncoder.encode(String.valueOf(info.value), "UTF-8"));

        }
        // Drops the leading "&". dataList is never empty because this class declares instance
        // fields.
        sb.deleteCharAt(0);
        return sb.toString();
    }

    /**
     * Walks from the runtime class upward, so subclass fields are listed first before sorting. A
     * null field becomes the text "null".
     */
    private List<ClassInfo> getRecursion(Class clazz, List<ClassInfo> dataList) throws Exception {

        Field field[] = clazz.getDeclaredFields();
        for (Field f : field) {
            f.setAccessible(true);
            if (!Modifier.isStatic(f.getModifiers())) {
                ClassInfo dataInfo = new ClassInfo();
                dataInfo.key = f.getName().toLowerCase();
                dataInfo.value = String.valueOf(f.get(this));
                dataList.add(dataInfo);
            }
        }
        return clazz.getSuperclass() == null
                || clazz.getSuperclass() == Object.class ? dataList : getRecursion(clazz.getSuperclass(), dataList);

    }

    public class ClassInfo {

        public String key;
        public String value;
    }

    /**
     * Plain String.compareTo on the lowercased keys, so the order follows character codes.
     */
    public class SortComparator implements Comparator {
        public int compare(Object lhs, Object rhs) {
            ClassInfo first = (ClassInfo) lhs;
            ClassInfo second = (ClassInfo) rhs;
            return first.key.compareTo(second.key);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DeviceType);
        dest.writeString(this.IMEI);
        dest.writeString(this.versionName);
        dest.writeString(this.UserKey);
        dest.writeString(this.ChannelName);
        dest.writeInt(this.signType);
        dest.writeLong(this.time);
        dest.writeInt(this.versionCode);
        dest.writeString(this.PackageName);
        dest.writeString(this.province);
        dest.writeString(this.AppID);
    }

    public static final Creator<BaseRequestInfo> CREATOR = new Creator<BaseRequestInfo>() {
        @Override
        public BaseRequestInfo createFromParcel(Parcel source) {
            // Always rebuilds a BaseRequestInfo, even if a subclass was written.
            return new BaseRequestInfo(source);
        }

        @Override
        public BaseRequestInfo[] newArray(int size) {
            return new BaseRequestInfo[size];
        }
    };
}
