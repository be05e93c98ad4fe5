/*
 * Provides device identifiers plus hardware, OS and screen details through one enum-held instance,
 * whose Context must be set with setContext before any context-based call. getDeviceId resolves an
 * ID once and caches it. It tries the telephony device ID, then the Android ID, then an MD5 digest
 * of hardware values from getHashedDeviceId, and last a random UUID kept in AppPreferences. The
 * remaining getters read android.os.Build fields, display metrics, CpuInfoReader output or stored
 * push IDs.
 */
package com.zenmetec.app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 当前设备信息提供类, 一体使用单例模式提供接口
 * 
 * 
 */
public class DeviceInfo {

    /**
     * Shared by every getHashedDeviceId call. It stays null if MD5 is unavailable, and then
     * hashing throws inside that method's catch and yields an empty string.
     */
    private static MessageDigest MD5_DIGEST = null;

    /**
     * Finds any ASCII letter or digit repeated five times in a row; for example, it matches inside
     * "35000000123" but not "350001".
     */
    private static Pattern REPEATED_CHARS_PATTERN = Pattern.compile("([0-9a-zA-Z])\\1{4}");

    static {
        try {
            MD5_DIGEST = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 枚举实现的单例容器
     */
    enum InstanceHolder {
        /**
         * 枚举 SINGLETON,代表着单例
         */
        SINGLETON;

        /**
         * 枚举容器内部拥有 DeviceInfo 类型成员 instance，确保单例
         */
        DeviceInfo instance = new DeviceInfo();
    }

    /**
     * 获取 DeviceInfo 单例
     * 
     * @return DeviceInfo 实例
     */
    public static DeviceInfo getInstance() {
        // The JVM creates the enum constant, and with it the instance, on first use of
        // InstanceHolder, so creation happens once and is thread-safe.
        return InstanceHolder.SINGLETON.instance;
    }

    /**
     * 设置当前应用的 context
     * 
     * @param context
     *            当前应用的 applicaiton context
     */
    public static void setContext(Context context) {
        // Every method that reads context depends on this call having run first.
        InstanceHolder.SINGLETON.instance.context = context;
    }

    /**
     * 保存应用的 Context，必须在应用初始化时通过 setContext 保存
     */
    private Context context;

    /**
     * 保存应用的 手机唯一标识码
     */
    private String deviceIdCache = "";

    /**
     * 获取当前设备的 device id, 如果获取不到，生成一个UUID，并此UUID保存在preference中
     * 
     * @return device id 字符串
     */
    public String getDeviceId() {

        // An empty cache triggers resolution; after a non-blank ID is cached, later calls return
        // it without touching the device again.
        if (StringUtils.isEmpty(deviceIdCache)) {
            deviceIdCache = resolveDeviceId();
        }

        return deviceIdCache;
    }

    /**
     * 获取基于硬件信息组合后的唯一标识符哈希算法摘要
     * 
     * @return 十六进制的 MD5 摘要, 失败时返回空字符串
     */
    public String getHashedDeviceId() {

        // The result stays empty if any step throws, for example when context is unset, a system
        // service is missing or MD5 is unavailable.
        String result = "";

        try {

            String str = "";

            // IMEI（imei）
            TelephonyManager tm =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null IMEI or Android ID is concatenated below as the text "null", so the digest is
            // still produced.
            str = tm.getDeviceId();

            // AndroidID（android_id）
            String android_id =
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // MAC地址
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // A null WifiInfo makes this line throw, and the catch turns that into an empty
            // result.
            String macAddress = info.getMacAddress();

            // 序列号（sn）
            String sn = android.os.Build.SERIAL;

            // 手机型号各种属性的特征值
            StringBuffer phoneStr = new StringBuffer();
            // Each of the 13 Build fields adds one digit, its length modulo 10; a 12-character
            // MODEL, for example, adds 2.
            phoneStr.append(computeLengthDigit(android.os.Build.BOARD))
                    .append(computeLengthDigit(android.os.Build.BRAND))
                    .append(computeLengthDigit(android.os.Build.CPU_ABI))
                    .append(computeLengthDigit(android.os.Build.DEVICE))
                    .append(computeLengthDigit(android.os.Build.DISPLAY))
                    .append(computeLengthDigit(android.os.Build.HOST))
                    .append(computeLengthDigit(android.os.Build.ID))
                    .append(computeLengthDigit(android.os.Build.MANUFACTURER))
                    .append(computeLengthDigit(android.os.Build.MODEL))
                    .append(computeLengthDigit(android.os.Build.PRODUCT))
                    .append(computeLengthDigit(android.os.Build.TAGS))
                    .append(computeLengthDigit(android.os.Build.TYPE))
                    .append(computeLengthDigit(android.os.Build.USER));

            // 综合IMEI/AndroidID/macAddress
            str =
                    str + android_id + macAddress + sn + phoneStr.toString();

            // 通过MD5算法对字符串进行摘要处理
            MD5_DIGEST.update(str.getBytes());
            // digest() also resets the shared MessageDigest, so the next call starts from an empty
            // state.
            byte[] b = MD5_DIGEST.digest();
            StringBuilder sb = new StringBuilder();
            for (byte byt : b) {
                // Each byte becomes two lowercase hex digits, high nibble first. Masking after the
                // arithmetic shift drops the sign bits, so byte -1 gives "ff". The 16 MD5 bytes
                // give 32 characters.
                int i = (byt >> 4) & 0x0000000F;
                sb.append(Integer.toHexString(i));
                i = byt & 0x0000000F;
                sb.append(Integer.toHexString(i));
            }
            result = sb.toString();

        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * 计算哈希的不同长度代码
     * 
     * @param value
     * @return
     */
    private int computeLengthDigit(String value) {
        // Null and empty both give 0; "abcdefg" gives 7, and a 12-character value gives 2.
        return StringUtils.isEmpty(value) ? 0 : value.length() % 10;
    }

    /**
     * 计算设备的唯一码
     * 
     * @return
     */
    private String resolveDeviceId() {

        String deviceId = "";

        try {
            deviceId =
                    ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // 设备号为空或为 zeros/asterisks 时，使用android_id
            if (StringUtils.isBlank(deviceId) || "zeros".equals(deviceId)
                    || "asterisks".equals(deviceId)) {
                deviceId =
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

        } catch (Exception e) {
            // Any exception, including a null context, clears the partial value so the checks
            // below take over.
            deviceId = "";
        }

        // 设备号无效时，改用硬件信息摘要
        if (StringUtils.isBlank(deviceId)
                || REPEATED_CHARS_PATTERN.matcher(deviceId).find() || isAllSameCharacter(deviceId)) {
            // Reached for a blank ID, a five-in-a-row run such as "000000000000000", or a single
            // repeated character such as "aaaa", which is too short for the run check.
            deviceId = getHashedDeviceId();
        }

        // 仍无效时，使用本地保存的 UUID
        if (StringUtils.isBlank(deviceId) || "9774d56d682e549c".equals(deviceId)) {
            // The literal compared above is rejected like a blank ID. A stored UUID is reused, and
            // a new random one is generated and saved only when none is stored.
            deviceId = AppPreferences.getInstance().getUuidEnable();

            if (StringUtils.isBlank(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                AppPreferences.getInstance().setUuidEnable(deviceId);
            }
        }

        return deviceId;
    }

    /**
     * 验证字符是否都是单一字符重复, 空白字符串也视为重复
     * 
     * @param checkString
     * @return
     */
    private boolean isAllSameCharacter(String checkString) {
        if (!StringUtils.isBlank(checkString)) {
            // Compares bytes in the platform default encoding against the first byte. Blank input
            // returns true, so "aaaa" and "   " are true while "aab" is false.
            byte bytes[] = checkString.getBytes();
            byte b = bytes[0];
            for (int i = 0; i < bytes.length; i++) {
                if (b != bytes[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取当前发布版本名称
     * 
     * @return 返回应用版本名称, 如果获取失败则返回 null
     */
    public String getAppVersionName() {
        String version = null;
        try {
            // Flags 0 asks only for basic PackageInfo, which already carries versionName.
            version =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * 获取当前操作系统版本
     * 
     * @return 返回系统版本号
     */
    public String getOsVersion() {
        // No separator is inserted, so the release string follows "Android" directly.
        return "Android" + android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取当前设备制造商
     * 
     * @return 返回设备制造商
     */
    public String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 获取当前设备型号
     * 
     * @return 返回设备型号
     */
    public String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取当前 CPU 型号
     * 
     * @return 返回 CPU 型号
     */
    public String getCpuModel() {
        // The result is the text after the first colon on the first line of /proc/cpuinfo, or null
        // when the file cannot be read.
        return CpuInfoReader.readCpuInfoField();
    }

    /**
     * 获取当前 Hardware Name
     * 
     * @return 返回硬件名称
     */
    public String getHardwareName() {
        return android.os.Build.HARDWARE;
    }

    /**
     * 获取当前CPU 主频(最大频率)
     * 
     * @return 返回CPU主频
     */
    public String getCpuMaxFrequency() {
        // The suffix is appended unconditionally, so a failed read yields "N/AKHZ".
        return CpuInfoReader.readCpuMaxFrequency() + "KHZ";
    }

    /**
     * 获取当前屏幕分辨率
     * 
     * @return 返回屏幕分辨率
     */
    public String getScreenResolution() {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        // Width then height in pixels, joined by an uppercase X; 720 by 1280 gives "720X1280".
        return new StringBuilder(String.valueOf(metric.widthPixels)).append("X")
                .append(metric.heightPixels).toString();
    }

    /**
     * 获取当前设备屏幕密度
     * 
     * @return 返回设备屏幕密度
     */
    public String getScreenDensity() {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        // densityDpi with a DPI suffix, so 320 gives "320DPI".
        return new StringBuilder(String.valueOf(metric.densityDpi)).append("DPI").toString();
    }

    /**
     * 获取预存的百度推送 user id
     * 
     * @return 返回预存的百度推送 user id
     */
    public String getBaiduUserId() {
        // Only reads the stored value; nothing here requests or refreshes it.
        return AppPreferences.getInstance().getBaiduUserId();
    }

    /**
     * 获取预存的百度推送 channel id
     * 
     * @return 返回预存的百度推送 channel id
     */
    public String getBaiduChannelId() {
        return AppPreferences.getInstance().getBaiduChannelId();
    }
}
