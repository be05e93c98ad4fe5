/*
 * Keeps the app's settings in one private SharedPreferences file named "data", behind a single
 * process-wide instance that has typed getter and setter pairs for login, location, push,
 * device-upload, binding and vehicle-service values. init must run once with a Context before any
 * accessor is used, because every accessor uses prefs, which stays null until then; init also
 * builds the PushInitial that getPushInitial returns. Each setter opens a new editor and writes
 * with commit below Gingerbread and apply from Gingerbread on. updateLocation copies a Baidu
 * location fix into the address fields only when its coordinates differ from the stored ones, then
 * posts a LocationEvent to listeners added through registerObserver.
 */
package com.zenmetec.app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.zenmetec.app.common.event.EventBus;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.support.pushmsg.PushInitial;

import org.apache.commons.lang.StringUtils;

/**
 * 程序配置信息
 */
public class AppPreferences {
    /** 存储文件 */
    private static final String PREFS_FILE_KEY = "data";

    /**
     * Saved username; getUsername returns "" when it is absent, and isLoggedIn treats a blank
     * value as logged out.
     */
    private static final String KEY_USERNAME = "username";
    /**
     * No method shown here writes this key; clearLoginInfo only removes it, together with the
     * username, in one edit.
     */
    private static final String KEY_PASSWORD = "password";
    /**
     * Saved version code, read back as 0 when nothing has been stored.
     */
    private static final String KEY_VERSION_CODE = "versionCode";

    // 位置信息
    private static final String KEY_LONGITUDE = "longitude";
    /**
     * Latitude and longitude are saved as strings through Double.toString, because
     * SharedPreferences has no double type; the string keeps full double precision when
     * Double.parseDouble reads it back.
     */
    private static final String KEY_LATITUDE = "latitude";
    /**
     * This key and the five below it are written only by the private setters that updateLocation
     * calls.
     */
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_CITY = "city";
    private static final String KEY_CITY_CODE = "citycode";
    private static final String KEY_DISTRICT = "district";
    private static final String KEY_STREET = "street";
    private static final String KEY_STREET_NUMBER = "streetnumber";

    // 记录第一次启动
    private static final String KEY_FIRST_LAUNCHER = "firstlaucher";

    /** 消息配置ID */
    private static final String KEY_CID = "cid";


    /**
     * isFirstLogin reads this flag as true until setFirstLogin stores a value.
     */
    private static final String KEY_FIRST_LOGIN = "firstLogin";
    /**
     * The saved key text is "rememerPwd" as written; changing the string would make values already
     * saved on devices unreadable, and isRememberPwd would fall back to false.
     */
    private static final String KEY_REMEMBER_PWD = "rememerPwd";

    /** 每页显示记录个数 */
    private static final String KEY_PER_PAGE_COUNT = "perpagecount";

    /** 百度地图城市索引 */
    private static final String KEY_BAIDU_CITY = "baiduCityKey";

    /** 手势密码 */
    private static final String KEY_GESTURE_PASSWORD = "gesturePassword";

    /** 手势密码错误次数 */
    private static final String KEY_GESTURE_WRONG_COUNT = "gestureWrongCount";

    // 是否开启百度推送
    private static final String KEY_IS_OPEN_PUSH = "isOpenPush";

    /** 热门信息的最新一条的zdbh */
    private static final String KEY_HOT_MESSAGE_ZDBH = "hot_meassae_zdbh";

    /** 消息配置ID默认值 */
    public static final int DEFAULT_CID = 2229;

    /** 是否提示导入驾驶证、行驶证 */
    private static final String KEY_PLATFORM_HINT = "platformHint";

    public static final String DEFAULT_PASSWORD = "123456";
    /** 存储文件名 */
    public static final String DATA_FILE_NAME = "data";
    /** 用户上传设备信息 */
    public static final String KEY_DEVICE_INFO_UPLOAD = "deviceInfoUpload";
    /** 第一次用户上传设备信息 */
    public static final String KEY_DEVICE_INFO_UPLOAD_FIRST = "deviceInfoUploadFirst";
    /** 第一次用户上传设备信息（GPS定位） */
    public static final String KEY_DEVICE_INFO_UPLOAD_GPS_FIRST = "deviceInfoUploadGpsFirst";
    /** 每天首次弹出广告 */
    public static final String KEY_ADVERT_FIRST_EVERYDAY = "ADVERT_FIRST_EVERYDAY";
    /** 百度用户ID */
    public static final String KEY_BAIDU_USER_ID = "baiduUserId";
    /** 百度渠道ID */
    public static final String KEY_BAIDU_CHANNEL_ID = "baiduChannelId";
    /** 默认地址：广州市 */
    public static final LatLng DEFAULT_LOCATION = new LatLng(23.155, 113.264);

    /** 个人信息头像 **/
    public static final String KEY_PROFILE_IMG = "profile_img";

    /** 是否可以登录交管 **/
    public static final String KEY_SID_ENABLE = "sid_enable";

    /** 是否为正式版本UUID **/
    public static final String KEY_UUID_ENABLE = "uuid_enable";

    /** 是否上传 sid **/
    public static final String KEY_SID_UPDATE = "sid_update";

    /** 车驾管 **/
    public static final String KEY_XH_ADDRESS = "xh_address";
    /**
     * This key and the two below it hold vehicle-service mailing fields; each getter returns ""
     * when the field is unset.
     */
    public static final String KEY_XH_YJDZ = "xh_yjdz";
    public static final String KEY_XH_JJZHM = "xh_jjzhm";
    public static final String KEY_XH_POST_CODE = "xh_post_code";

    //百度推送把标签转换为逗号分隔字符串存入SP
    public static final String KEY_BAIDU_PUSH_TAGS = "baidu_push_tags";
    /**
     * Stored separately from the tag string so callers can tell saved tags from tags confirmed as
     * set; the flag reads false until it is written.
     */
    public static final String KEY_BAIDU_PUSH_TAGS_SUCCESS = "baidu_push_tags_success";

    // 是否绑定了驾驶证
    public static final String KEY_IS_BIND_JSZ = "is_bind_jsz";
    // 是否绑定了机动车证
    public static final String KEY_IS_BIND_JDC = "is_bind_jdc";

    // 手机电池信息
    public static final String KEY_BATTERY_LEVEL = "batteryLevel";

    // GPS方案所在市和发证机关
    public static final String KEY_GPS_YM = "GPS_YM";
    /**
     * The two GPS keys here and KEY_GPS_YM are all read back as "" when absent.
     */
    public static final String KEY_GPS_CITY = "GPS_CITY";
    public static final String KEY_GPS_FZJG = "GPS_FZJG";

    /** 当前允许使用的配置信息 */
    private SharedPreferences prefs;

    /**
     * Null until init runs; after that it holds the PushInitial built from the first Context
     * passed to init.
     */
    private PushInitial pushInitial;

    /** 是否开启推送 true为开启 默认开启（仅内存中，不持久化） */
    private boolean pushEnabled = true;

    /** 观察者注册表 */
    private EventBus observerRegistry = new EventBus();

    /**
     * 单例持有者
     */
    enum SingletonHolder {
        /**
         * The JVM initializes the enum the first time SINGLETON is referenced, so exactly one
         * AppPreferences is built, lazily, under class-initialization locking.
         */
        SINGLETON;

        /**
         * The instance is created without prefs; init fills in prefs and pushInitial later on this
         * same object.
         */
        AppPreferences instance = new AppPreferences();
    }

    /**
     * 构造函数
     */
    private AppPreferences() {
        // Private, so the enum holder is the only place an instance is made.
        super();
    }

    /**
     * 初始化
     *
     * @param context 应用信息
     */
    public static void init(Context context) {
        // The null check makes calls after the first do nothing: the first Context passed here
        // decides the preferences file and the PushInitial for the rest of the process.
        if (SingletonHolder.SINGLETON.instance.prefs == null) {
            // MODE_PRIVATE limits the file to this app; PREFS_FILE_KEY and the public
            // DATA_FILE_NAME both name "data", so code that opens the file by DATA_FILE_NAME sees
            // the same values.
            SingletonHolder.SINGLETON.instance.prefs = context.getSharedPreferences(PREFS_FILE_KEY, Context.MODE_PRIVATE);
            // 推送服务
            SingletonHolder.SINGLETON.instance.pushInitial = new PushInitial(context);
        }
    }

    /**
     * 返回单例对象
     *
     * @return 单例
     */
    public static AppPreferences getInstance() {
        // Does not call init; using the returned object before init throws NullPointerException on
        // prefs.
        return SingletonHolder.SINGLETON.instance;
    }

    /**
     * @return 身份证号码
     */
    public String getUsername() {
        // Returns "" when the username is unset or was removed by clearLoginInfo.
        return prefs.getString(KEY_USERNAME, "");
    }

    /**
     * 设置 身份证号码
     *
     * @param username 身份证号码
     */
    public void setUsername(String username) {
        // Editor.apply first appeared in API 9 (Gingerbread), so older devices use commit, which
        // writes to disk synchronously; apply updates the in-memory map at once and writes to disk
        // in the background. In both branches a getter called right after sees the new value, and
        // every setter below repeats this pattern.
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_USERNAME, username).commit();
        } else {
            prefs.edit().putString(KEY_USERNAME, username).apply();
        }
    }


    /**
     * @return 版本编码
     */
    public int getVersionCode() {
        // Returns 0 when no version code has been stored.
        return prefs.getInt(KEY_VERSION_CODE, 0);
    }

    /**
     * 设置 版本编码
     *
     * @param versionCode 版本编码
     */
    public void setVersionCode(int versionCode) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putInt(KEY_VERSION_CODE, versionCode).commit();
        } else {
            prefs.edit().putInt(KEY_VERSION_CODE, versionCode).apply();
        }
    }

    /**
     * 设置 纬度
     *
     * @param latitude 纬度
     */
    public void setLatitude(double latitude) {
        // The new value is compared with the stored latitude, or with the default 23.155 when none
        // is stored, using exact double equality. Example: with nothing stored,
        // setLatitude(23.155) leaves the GPS-first upload flag as it is, while setLatitude(23.2)
        // resets it to false.
        if (latitude != getLatitude()) {
            setDeviceInfoUploadGpsFirst(false);
        }
        // The flag write above always runs before the new latitude is written, so the comparison
        // uses the old value.
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_LATITUDE, Double.toString(latitude)).commit();
        } else {
            prefs.edit().putString(KEY_LATITUDE, Double.toString(latitude)).apply();
        }
    }

    /**
     * @return 返回纬度
     */
    public double getLatitude() {
        // A null default lets both a missing key and a blank string fall through to
        // DEFAULT_LOCATION.
        String latitute = prefs.getString(KEY_LATITUDE, null);
        if (StringUtils.isBlank(latitute)) {
            return DEFAULT_LOCATION.latitude;
        }
        // Values written by setLatitude always parse back; other text stored under this key makes
        // parseDouble throw NumberFormatException.
        return Double.parseDouble(latitute);
    }

    /**
     * 设置 经度
     *
     * @param longitude 经度
     */
    public void setLongitude(double longitude) {
        // Works like setLatitude, comparing against the stored longitude or the default 113.264
        // and resetting the GPS-first upload flag when the value differs.
        if (longitude != getLongitude()) {
            setDeviceInfoUploadGpsFirst(false);
        }
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_LONGITUDE, Double.toString(longitude)).commit();
        } else {
            prefs.edit().putString(KEY_LONGITUDE, Double.toString(longitude)).apply();
        }
    }

    /**
     * @return 经度
     */
    public double getLongitude() {
        // Missing or blank values fall back to DEFAULT_LOCATION.longitude.
        String longitude = prefs.getString(KEY_LONGITUDE, null);
        if (StringUtils.isBlank(longitude)) {
            return DEFAULT_LOCATION.longitude;
        }
        // Throws NumberFormatException if the stored text is not a number.
        return Double.parseDouble(longitude);
    }

    /**
     * 设置 位置
     *
     * @param address 位置
     */
    private void setAddress(String address) {
        // Private: the address fields are written only through updateLocation, so they always come
        // from one Baidu location fix.
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_ADDRESS, address).commit();
        } else {
            prefs.edit().putString(KEY_ADDRESS, address).apply();
        }
    }

    /**
     * @return 位置
     */
    public String getAddress() {
        // Returns "" until updateLocation has stored an address.
        return prefs.getString(KEY_ADDRESS, "");
    }


    /**
     * 设置 省份信息
     *
     * @param province 省份信息
     */
    private void setProvince(String province) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_PROVINCE, province).commit();
        } else {
            prefs.edit().putString(KEY_PROVINCE, province).apply();
        }
    }

    /**
     * @return 省份信息
     */
    public String getProvince() {
        // Returns "" until a location fix has been stored.
        return prefs.getString(KEY_PROVINCE, "");
    }

    /**
     * 设置 城市信息
     *
     * @param city 城市信息
     */
    private void setCity(String city) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_CITY, city).commit();
        } else {
            prefs.edit().putString(KEY_CITY, city).apply();
        }
    }

    /**
     * @return 城市信息
     */
    public String getCity() {
        return prefs.getString(KEY_CITY, "");
    }

    /**
     * 设置 城市代码
     *
     * @param cityCode 城市代码
     */
    private void setCityCode(String cityCode) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_CITY_CODE, cityCode).commit();
        } else {
            prefs.edit().putString(KEY_CITY_CODE, cityCode).apply();
        }
    }

    /**
     * @return 城市代码
     */
    public String getCityCode() {
        // Returns "" when no location fix has been stored.
        return prefs.getString(KEY_CITY_CODE, "");
    }

    /**
     * 设置 县信息
     *
     * @param district 县信息
     */
    private void setDistrict(String district) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_DISTRICT, district).commit();
        } else {
            prefs.edit().putString(KEY_DISTRICT, district).apply();
        }
    }

    /**
     * @return 县信息
     */
    public String getDistrict() {
        return prefs.getString(KEY_DISTRICT, "");
    }

    /**
     * 设置 街道信息
     *
     * @param street 街道信息
     */
    private void setStreet(String street) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_STREET, street).commit();
        } else {
            prefs.edit().putString(KEY_STREET, street).apply();
        }
    }

    /**
     * @return 街道信息
     */
    public String getStreet() {
        return prefs.getString(KEY_STREET, "");
    }

    /**
     * 设置 门牌号码
     *
     * @param streetNumber 门牌号码
     */
    private void setStreetNumber(String streetNumber) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_STREET_NUMBER, streetNumber).commit();
        } else {
            prefs.edit().putString(KEY_STREET_NUMBER, streetNumber).apply();
        }
    }

    /**
     * @return 门牌号码
     */
    public String getStreetNumber() {
        return prefs.getString(KEY_STREET_NUMBER, "");
    }

    /**
     * @return 是否登录
     */
    public boolean isLoggedIn() {
        // Whitespace-only or empty usernames count as logged out, because StringUtils.isBlank is
        // true for them.
        return !StringUtils.isBlank(getUsername());
    }

    /**
     * 是否首次登录
     *
     * @return 首次登陆标记
     */
    public boolean isFirstLogin() {
        // Reads true until a value has been stored.
        return prefs.getBoolean(KEY_FIRST_LOGIN, true);
    }

    /**
     * 设置 首次登陆标记
     *
     * @param isFirstLogin 首次登陆标记
     */
    public void setFirstLogin(boolean isFirstLogin) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(KEY_FIRST_LOGIN, isFirstLogin).commit();
        } else {
            prefs.edit().putBoolean(KEY_FIRST_LOGIN, isFirstLogin).apply();
        }
    }

    /**
     * 更新位置信息
     *
     * @param location 位置信息
     */
    public void updateLocation(BDLocation location) {
        // Only the coordinates decide whether anything is written; a fix with the same latitude
        // and longitude but new address text is dropped, and no event is posted.
        if (isLocationChanged(location)) {
            setAddress(location.getAddrStr());// 地址
            setProvince(location.getProvince());// 省份信息
            setCity(location.getCity());// 城市信息
            setDistrict(location.getDistrict());// 县
            setCityCode(location.getCityCode());// 城市代码
            setStreet(location.getStreet());// 街道
            // At least one coordinate differs once this branch is reached, so one of setLatitude
            // or setLongitude resets the GPS-first upload flag. Example: if only the longitude
            // changed, setLatitude finds equal values and leaves the flag, and setLongitude resets
            // it.
            setLatitude(location.getLatitude());// 纬度
            setLongitude(location.getLongitude());// 经度
            setStreetNumber(location.getStreetNumber());// 门牌号码
            // The event is posted after every field has been put into the in-memory preferences,
            // so listeners that call the getters see the new fix even while apply is still writing
            // to disk.
            observerRegistry.post(new LocationEvent(location));
        }
    }

    /**
     * 位置已改变
     *
     * @param location 位置
     * @return 位置改变策略
     */
    private boolean isLocationChanged(BDLocation location) {
        // Exact double comparison against the stored values, or the defaults when none are stored.
        // A null location throws NullPointerException.
        return location.getLatitude() != this.getLatitude() || location.getLongitude() != getLongitude();
    }

    /**
     * 清除登陆信息
     */
    public void clearLoginInfo() {
        // Removal happens only while a non-blank username is stored; otherwise nothing is removed,
        // including the password entry.
        if (isLoggedIn()) {
            if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
                prefs.edit().remove(KEY_USERNAME).remove(KEY_PASSWORD).commit();
            } else {
                prefs.edit().remove(KEY_USERNAME).remove(KEY_PASSWORD).apply();
            }
        }
    }

    /**
     * 设置首次启动
     *
     * @param launcher 首次启动
     */
    public void setFirstLauncher(boolean launcher) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(KEY_FIRST_LAUNCHER, launcher).commit();
        } else {
            prefs.edit().putBoolean(KEY_FIRST_LAUNCHER, launcher).apply();
        }
    }

    /**
     * 是否首次启动
     *
     * @return 首次启动
     */
    public boolean isFirstLauncher() {
        // Reads true until setFirstLauncher stores a value.
        return prefs.getBoolean(KEY_FIRST_LAUNCHER, true);
    }

    /**
     * 记住密码
     *
     * @return 记住密码
     */
    public boolean isRememberPwd() {
        // Reads false until setRememberPwd stores a value.
        return prefs.getBoolean(KEY_REMEMBER_PWD, false);
    }

    /**
     * 记住密码
     *
     * @param isRememberPwd 记住密码
     */
    public void setRememberPwd(boolean isRememberPwd) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(KEY_REMEMBER_PWD, isRememberPwd).commit();
        } else {
            prefs.edit().putBoolean(KEY_REMEMBER_PWD, isRememberPwd).apply();
        }
    }

    /**
     * 注册观察者
     *
     * @param obj 监听者
     * @return 是否注册成功
     */
    public boolean registerObserver(Listener obj) {
        // Passes the EventBus result through; registered listeners receive the LocationEvent
        // posted by updateLocation.
        return observerRegistry.register(obj);
    }

    /**
     * 注销观察者
     *
     * @param obj 监听者
     * @return 是否注销成功
     */
    public boolean unregisterObserver(Listener obj) {
        // Passes the result of EventBus.unregister straight through.
        return observerRegistry.unregister(obj);
    }

    /**
     * 设置 消息配置ID
     *
     * @param cid 消息配置ID
     */
    public void setCid(int cid) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putInt(KEY_CID, cid).commit();
        } else {
            prefs.edit().putInt(KEY_CID, cid).apply();
        }
    }

    /**
     * 获取 消息配置ID
     *
     * @return 消息配置ID
     */
    public int getCid() {
        // Falls back to DEFAULT_CID (2229) when no cid has been stored.
        return prefs.getInt(KEY_CID, DEFAULT_CID);
    }

    /**
     * 获得每页显示信息个数
     *
     * @return 每页显示信息个数
     */
    public int getPerPageCount() {
        // Falls back to 5 records per page when unset.
        return prefs.getInt(KEY_PER_PAGE_COUNT, 5);
    }

    /**
     * 设置 每页显示信息个数
     *
     * @param perpageCount 每页显示信息个数
     */
    public void setPerPageCount(int perpageCount) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putInt(KEY_PER_PAGE_COUNT, perpageCount).commit();
        } else {
            prefs.edit().putInt(KEY_PER_PAGE_COUNT, perpageCount).apply();
        }
    }

    /**
     * 清空
     */
    public void clearAll() {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            // Removes every key in the file, including login, location and push entries, so each
            // getter then returns its default. The in-memory pushEnabled flag, pushInitial and the
            // registered observers are left as they are.
            prefs.edit().clear().commit();
        } else {
            prefs.edit().clear().apply();
        }
    }


    /**
     * 设置 百度地图城市索引
     *
     * @param baiduCityKey 百度地图城市索引
     */
    public void setBaiduCityKey(String baiduCityKey) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_BAIDU_CITY, baiduCityKey).commit();
        } else {
            prefs.edit().putString(KEY_BAIDU_CITY, baiduCityKey).apply();
        }
    }

    /**
     * @return 百度地图城市索引
     */
    public String getBaiduCityKey() {
        // Returns "" when no city key has been stored.
        return prefs.getString(KEY_BAIDU_CITY, "");
    }

    /**
     * @return 手势密码
     */
    public String getGesturePassword() {
        // Returns "" when no gesture password is set.
        return prefs.getString(KEY_GESTURE_PASSWORD, "");
    }

    /**
     * 设置 手势密码
     *
     * @param gesturePwd 手势密码
     */
    public void setGesturePassword(String gesturePwd) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_GESTURE_PASSWORD, gesturePwd).commit();
        } else {
            prefs.edit().putString(KEY_GESTURE_PASSWORD, gesturePwd).apply();
        }
    }

    /**
     * 获取推送初始化服务
     *
     * @return 推送初始化服务
     */
    public PushInitial getPushInitial() {
        // Returns null if init has not run yet.
        return pushInitial;
    }

    /**
     * 是否开启百度推送服务( 默认开启)
     */
    public boolean isOpenPush() {
        // Reads true until setOpenPush stores a value; it is a persisted flag and is separate from
        // the in-memory pushEnabled flag.
        return prefs.getBoolean(KEY_IS_OPEN_PUSH, true);
    }

    /**
     * 设置是否开启百度推送服务
     */
    public void setOpenPush(boolean isOpenPush) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(KEY_IS_OPEN_PUSH, isOpenPush).commit();
        } else {
            prefs.edit().putBoolean(KEY_IS_OPEN_PUSH, isOpenPush).apply();
        }
    }

    /**
     * 设置手势密码错误次数
     */
    public void setGestureWrongCount(int count) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putInt(KEY_GESTURE_WRONG_COUNT, count).commit();
        } else {
            prefs.edit().putInt(KEY_GESTURE_WRONG_COUNT, count).apply();
        }
    }

    /**
     * 获取手势密码错误次数
     */
    public int getGestureWrongCount() {
        // Reads 0 until a count has been stored.
        return prefs.getInt(KEY_GESTURE_WRONG_COUNT, 0);
    }

    /***
     * 开关，用户是否上传设备信息
     *
     * @param isUpload
     *            是否上传设备信息
     */
    public void setDeviceInfoUpload(boolean isUpload) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(KEY_DEVICE_INFO_UPLOAD, isUpload).commit();
        } else {
            prefs.edit().putBoolean(KEY_DEVICE_INFO_UPLOAD, isUpload).apply();
        }
    }

    /**
     * 开关，用户是否上传设备信息
     *
     * @return 是否上传设备信息
     */
    public boolean isDeviceInfoUpload() {
        // Reads false until setDeviceInfoUpload stores a value.
        return prefs.getBoolean(KEY_DEVICE_INFO_UPLOAD, false);
    }

    /***
     * 开关，第一次用户上传设备信息
     *
     * @param isUpload
     *            是否上传设备信息
     */
    public void setDeviceInfoUploadFirst(boolean isUpload) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(KEY_DEVICE_INFO_UPLOAD_FIRST, isUpload).commit();
        } else {
            prefs.edit().putBoolean(KEY_DEVICE_INFO_UPLOAD_FIRST, isUpload).apply();
        }
    }

    /**
     * 开关，第一次用户上传设备信息
     *
     * @return 是否上传设备信息
     */
    public boolean isDeviceInfoUploadFirst() {
        // Reads false until a value has been stored.
        return prefs.getBoolean(KEY_DEVICE_INFO_UPLOAD_FIRST, false);
    }

    /***
     * 开关，第一次用户上传设备信息（GPS定位）
     *
     * @param isUpload
     *            是否上传设备信息
     */
    public void setDeviceInfoUploadGpsFirst(boolean isUpload) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(KEY_DEVICE_INFO_UPLOAD_GPS_FIRST, isUpload).commit();
        } else {
            prefs.edit().putBoolean(KEY_DEVICE_INFO_UPLOAD_GPS_FIRST, isUpload).apply();
        }
    }

    /**
     * 开关，第一次用户上传设备信息（GPS定位）
     *
     * @return 是否上传设备信息
     */
    public boolean isDeviceInfoUploadGpsFirst() {
        // Reads false by default; setLatitude and setLongitude reset it to false whenever the
        // stored coordinates change.
        return prefs.getBoolean(KEY_DEVICE_INFO_UPLOAD_GPS_FIRST, false);
    }

    /**
     * 每天首次弹出广告
     *
     * @param date 日期
     */
    public void setAdvertFirstEveryday(String date) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_ADVERT_FIRST_EVERYDAY, date).commit();
        } else {
            prefs.edit().putString(KEY_ADVERT_FIRST_EVERYDAY, date).apply();
        }
    }

    /**
     * 每天首次弹出广告
     *
     * @return date
     */
    public String getAdvertFirstEveryday() {
        // Returns null rather than "" when unset, so callers must handle null.
        return prefs.getString(KEY_ADVERT_FIRST_EVERYDAY, null);
    }

    /**
     * 百度用户ID
     */
    public void setBaiduUserId(String baiduUserId) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_BAIDU_USER_ID, baiduUserId).commit();
        } else {
            prefs.edit().putString(KEY_BAIDU_USER_ID, baiduUserId).apply();
        }
    }

    /**
     * 百度用户ID
     *
     * @return baiduUserId
     */
    public String getBaiduUserId() {
        // Returns null when no user ID has been stored.
        return prefs.getString(KEY_BAIDU_USER_ID, null);
    }

    /**
     * 百度渠道ID
     */
    public void setBaiduChannelId(String baiduChannelId) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_BAIDU_CHANNEL_ID, baiduChannelId).commit();
        } else {
            prefs.edit().putString(KEY_BAIDU_CHANNEL_ID, baiduChannelId).apply();
        }
    }

    /**
     * 百度渠道ID
     *
     * @return baiduChannelId
     */
    public String getBaiduChannelId() {
        // Returns null when no channel ID has been stored.
        return prefs.getString(KEY_BAIDU_CHANNEL_ID, null);
    }

    /**
     * 设置 车驾管收件人地址
     */
    public void setXhAddress(String baiduCityKey) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_XH_ADDRESS, baiduCityKey).commit();
        } else {
            prefs.edit().putString(KEY_XH_ADDRESS, baiduCityKey).apply();
        }
    }

    /**
     * @return 车驾管收件人地址
     */
    public String getXhAddress() {
        // Returns "" when the address has not been set.
        return prefs.getString(KEY_XH_ADDRESS, "");
    }

    /**
     * 设置 车驾管收件邮编
     */
    public void setXhPostCode(String baiduCityKey) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_XH_POST_CODE, baiduCityKey).commit();
        } else {
            prefs.edit().putString(KEY_XH_POST_CODE, baiduCityKey).apply();
        }
    }

    /**
     * @return 车驾管收件邮编
     */
    public String getXhPostCode() {
        return prefs.getString(KEY_XH_POST_CODE, "");
    }

    /**
     * 设置 车驾管邮件地址
     */
    public void setXhYjdz(String baiduCityKey) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_XH_YJDZ, baiduCityKey).commit();
        } else {
            prefs.edit().putString(KEY_XH_YJDZ, baiduCityKey).apply();
        }
    }

    /**
     * @return 车驾管邮件地址
     */
    public String getXhYjdz() {
        return prefs.getString(KEY_XH_YJDZ, "");
    }

    /**
     * 设置 车驾管邮购专用校验码
     */
    public void setXhJjzhm(String baiduCityKey) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_XH_JJZHM, baiduCityKey).commit();
        } else {
            prefs.edit().putString(KEY_XH_JJZHM, baiduCityKey).apply();
        }
    }

    /**
     * @return 车驾管邮购专用校验码
     */
    public String getXhJjzhm() {
        return prefs.getString(KEY_XH_JJZHM, "");
    }

    /**
     * 百度推送标签
     */
    public void setBaiduPushTags(String tags) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_BAIDU_PUSH_TAGS, tags).commit();
        } else {
            prefs.edit().putString(KEY_BAIDU_PUSH_TAGS, tags).apply();
        }
    }

    /**
     * 百度推送标签
     *
     * @return tags
     */
    public String getBaiduPushTags() {
        // Returns null rather than "" when no tags have been saved.
        return prefs.getString(KEY_BAIDU_PUSH_TAGS, null);
    }

    /**
     * 百度推送标签成功标记
     */
    public void setBaiduPushTagsSuccess(boolean isSuccess) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(KEY_BAIDU_PUSH_TAGS_SUCCESS, isSuccess).commit();
        } else {
            prefs.edit().putBoolean(KEY_BAIDU_PUSH_TAGS_SUCCESS, isSuccess).apply();
        }
    }

    /**
     * 百度推送标签成功标记
     *
     * @return isSuccess
     */
    public boolean isBaiduPushTagsSuccess() {
        // Reads false until setBaiduPushTagsSuccess stores a value.
        return prefs.getBoolean(KEY_BAIDU_PUSH_TAGS_SUCCESS, false);
    }

    /**
     * 是否绑定了驾驶证
     *
     * @return 绑定驾驶证标记
     */
    public boolean isBindJsz() {
        // Reads false until setBindJsz stores a value.
        return prefs.getBoolean(KEY_IS_BIND_JSZ, false);
    }

    /**
     * 设置是否绑定了驾驶证
     */
    public void setBindJsz(boolean isBindJsz) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(KEY_IS_BIND_JSZ, isBindJsz).commit();
        } else {
            prefs.edit().putBoolean(KEY_IS_BIND_JSZ, isBindJsz).apply();
        }
    }

    /**
     * 是否绑定了机动车证
     *
     * @return 绑定机动车证标记
     */
    public boolean isBindJdc() {
        // Reads false until setBindJdc stores a value.
        return prefs.getBoolean(KEY_IS_BIND_JDC, false);
    }

    /**
     * 设置是否绑定了机动车证
     */
    public void setBindJdc(boolean isBindJdc) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(KEY_IS_BIND_JDC, isBindJdc).commit();
        } else {
            prefs.edit().putBoolean(KEY_IS_BIND_JDC, isBindJdc).apply();
        }
    }

    /**
     * 设置是否可以登录交管网
     */
    public void setSidEnable(boolean isSidEnable) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean(KEY_SID_ENABLE, isSidEnable).commit();
        } else {
            prefs.edit().putBoolean(KEY_SID_ENABLE, isSidEnable).apply();
        }
    }

    /**
     * @return 是否可以登录交管网
     */
    public boolean isSidEnable() {
        // Reads false until setSidEnable stores a value.
        return prefs.getBoolean(KEY_SID_ENABLE, false);
    }

    /**
     * Stored only in this object, never in prefs, so it goes back to true in each new process and
     * clearAll does not change it.
     */
    public void setPushEnabled(boolean push) {
        this.pushEnabled = push;
    }

    /**
     * Reflects only the last setPushEnabled call in this process, or true if it was never called.
     */
    public boolean isPushEnabled() {
        return this.pushEnabled;
    }

    /**
     * 设置uuid
     */
    public void setUuidEnable(String uuid) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_UUID_ENABLE, uuid).commit();
        } else {
            prefs.edit().putString(KEY_UUID_ENABLE, uuid).apply();
        }
    }

    /**
     * @return 是否为正式版本UUID
     */
    public String getUuidEnable() {
        // Returns "" when unset.
        return prefs.getString(KEY_UUID_ENABLE, "");
    }

    /**
     * 设置 个人信息头像地址
     */
    public void setProfileImg(String imageUrl) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_PROFILE_IMG, imageUrl).commit();
        } else {
            prefs.edit().putString(KEY_PROFILE_IMG, imageUrl).apply();
        }
    }

    /**
     * @return 个人信息头像地址
     */
    public String getProfileImg() {
        // Returns "" when no image address has been stored.
        return prefs.getString(KEY_PROFILE_IMG, "");
    }

    /**
     * 设置 热门消息zdbh最新一条
     */
    public void setHotMessageZdbh(String zdbh) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_HOT_MESSAGE_ZDBH, zdbh).commit();
        } else {
            prefs.edit().putString(KEY_HOT_MESSAGE_ZDBH, zdbh).apply();
        }
    }

    /**
     * @return 热门消息zdbh最新一条
     */
    public String getHotMessageZdbh() {
        // Defaults to the string "0" rather than "", so callers get a numeric-looking value even
        // before anything has been saved.
        return prefs.getString(KEY_HOT_MESSAGE_ZDBH, "0");
    }

    /**
     * 获取手机电池信息level
     *
     * @return level
     */
    public int getBatteryLevel() {
        // Returns -1 when no level has been recorded, so callers can tell that case apart from any
        // stored reading of 0 or more.
        return prefs.getInt(KEY_BATTERY_LEVEL, -1);
    }

    /**
     * 设置手机电池信息
     *
     * @param batteryLevel 手机level
     */
    public void setBatteryLevel(int batteryLevel) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putInt(KEY_BATTERY_LEVEL, batteryLevel).commit();
        } else {
            prefs.edit().putInt(KEY_BATTERY_LEVEL, batteryLevel).apply();
        }
    }

    /**
     * 获取“是否提示导入驾驶证、行驶证”
     *
     * @return flag
     */
    public String getPlatformHint() {
        // Returns "" when the hint flag has never been set.
        return prefs.getString(KEY_PLATFORM_HINT, "");
    }

    /**
     * 设置 是否提示导入驾驶证、行驶证
     */
    public void setPlatformHint(String flag) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_PLATFORM_HINT, flag).commit();
        } else {
            prefs.edit().putString(KEY_PLATFORM_HINT, flag).apply();
        }
    }

    /**
     * Stored as given; getGpsYm returns "" until this has been called.
     */
    public void setGpsYm(String gpsYm) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_GPS_YM, gpsYm).commit();
        } else {
            prefs.edit().putString(KEY_GPS_YM, gpsYm).apply();
        }
    }

    public String getGpsYm() {
        // Returns "" when unset.
        return prefs.getString(KEY_GPS_YM, "");
    }

    /**
     * Stored under KEY_GPS_CITY and read back by getGpsCity.
     */
    public void setGpsCity(String gpsCity) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_GPS_CITY, gpsCity).commit();
        } else {
            prefs.edit().putString(KEY_GPS_CITY, gpsCity).apply();
        }
    }

    public String getGpsCity() {
        // Returns "" when unset.
        return prefs.getString(KEY_GPS_CITY, "");
    }

    /**
     * Stored under KEY_GPS_FZJG and read back by getGpsFzjg.
     */
    public void setGpsFzjg(String gpsFzjg) {
        if (VERSION.SDK_INT < VERSION_CODES.GINGERBREAD) {
            prefs.edit().putString(KEY_GPS_FZJG, gpsFzjg).commit();
        } else {
            prefs.edit().putString(KEY_GPS_FZJG, gpsFzjg).apply();
        }
    }

    public String getGpsFzjg() {
        // Returns "" when unset.
        return prefs.getString(KEY_GPS_FZJG, "");
    }
}
