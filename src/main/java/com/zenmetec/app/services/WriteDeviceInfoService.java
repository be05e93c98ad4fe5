/*
 * Uploads a snapshot of device details to the server, together with an optional GPS string and a
 * key/value pair, and records success in AppPreferences. upload gathers the values from DeviceInfo
 * and wraps them in a DeviceInfoParam and a request envelope. It skips the post when the stored
 * flags show the upload was already done for this build, and otherwise posts through
 * WriteDeviceInfoService2. The deviceType given to the constructor decides which preference flags
 * a success sets, and the optional callback reports the outcome.
 */
package com.zenmetec.app.services;

import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.AppInfo;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.entity.DeviceInfoParam;
import com.zenmetec.app.services.impl.WriteDeviceInfoService2;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.DeviceInfo;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

/**
 * 提交用户设备信息
 */
public class WriteDeviceInfoService {

    public static final String GPS_TYPE = "GPS";
    public static final String DEVICE_TYPE = "DEVICE";
    //"GPS或DEVICE"
    private String deviceType;
    /**
     * Optional text that upload copies into the parameter, so setGps must be called before upload.
     */
    private String gps;

    private ResultCallback callback;

    public WriteDeviceInfoService(String deviceType) {
        this.deviceType = deviceType;
    }

    public void upload(String key, String value) {
        // 获取设备信息
        DeviceInfo di = DeviceInfo.getInstance();

        String deviceInfoId = di.getDeviceId();
        String osVersion = di.getOsVersion(); // 操作系统版本
        String manufacturer = di.getManufacturer();// 制造商
        String deviceModel = di.getDeviceModel(); // 手机型号
        String cpuType = di.getCpuModel(); // CPU型号信息
        String cpuName = di.getHardwareName(); // CPU硬件名称
        String cpuMaxFrequency = di.getCpuMaxFrequency(); // CPU最大工作频率
        String resolution = di.getScreenResolution(); // 分辨率
        String dpi = di.getScreenDensity(); // 屏幕密度
        String isRoot = "1"; // 是否ROOT
        String appVersion = di.getAppVersionName(); // App版本
        String createTime = DateFormatUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");

        // value comes before key in this constructor's argument order; keep that order when
        // editing the call.
        DeviceInfoParam param = new DeviceInfoParam(deviceInfoId, osVersion, manufacturer, deviceModel, cpuType, cpuName, cpuMaxFrequency, resolution, dpi, isRoot, appVersion, value, key, createTime);
        param.setGps(gps);
        IRequestParam<DeviceInfoParam> reqp = new RequestParam.RequestParamBuilder<DeviceInfoParam>().withData(param).withAppid("610000").build();
        WriteDeviceInfoService2 executable = new WriteDeviceInfoService2(AppConfig.asUrl,reqp);
        try {
            // 已上传且版本未更新 就跳过
            if ((AppPreferences.getInstance().isDeviceInfoUpload()
                    && AppPreferences.getInstance().isDeviceInfoUploadFirst()
                    && AppInfo.getInstance().getBuildNumber() <= AppPreferences.getInstance().getVersionCode())) {
                // This early return applies to both device types and calls no callback.
                return;
            }
            CommResponse resp = executable.postDeviceInfo();
            if (resp != null && resp.isSuccess()) {
                // 上传设备信息或者定位信息 成功，设置标识
                if (DEVICE_TYPE.equals(deviceType)) {
                    // The upload flag needs both key and value to be non-blank, while any
                    // successful DEVICE post sets the first-upload flag. For example, a success
                    // with a blank key sets only the first flag, so the skip check above still
                    // lets later uploads through.
                    if (StringUtils.isNotBlank(value) && StringUtils.isNotBlank(key)) {
                        AppPreferences.getInstance().setDeviceInfoUpload(true);
                    }
                    AppPreferences.getInstance().setDeviceInfoUploadFirst(true);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
                // A GPS success sets only its own flag and calls no callback. A deviceType other
                // than these two constants sets nothing on success.
                if (GPS_TYPE.equals(deviceType)) {
                    if (!AppPreferences.getInstance().isDeviceInfoUploadGpsFirst()) {
                        AppPreferences.getInstance().setDeviceInfoUploadGpsFirst(true);
                    }
                }
            } else {
                // Failures, including either exception caught below, report false when a callback
                // is set.
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        } catch (ExecuteException e) {
            if (callback != null) {
                callback.onResult(false);
            }
        } catch (NetworkFialedException e) {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }

}
