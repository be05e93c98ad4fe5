/*
 * Carries one status result for display: authority and vehicle type codes, account and
 * loss-replacement results, bound licence info, a delay reason, image path, mail price and flag, a
 * place-site result and another server result. All fields are public and assigned directly by
 * callers; only type is set through the constructor.
 */
package com.zenmetec.app.manager.entity.driver;

import com.zenmetec.app.serverservices.entity.IBoundLicenseInfoResult;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.license.IHZinithzResult;
import com.zenmetec.app.serverservices.entity.license.ILicenseInfoResult;
import com.zenmetec.app.serverservices.entity.user.IUAResult;

import java.io.Serializable;

public class CheckStatusResultEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    // ------------------军警车相关-------------------
    /** 归属机关代码 */
    public String gbf;

    /** 发证机关 */
    public String fzjg;

    /** 车辆类型 */
    public String carType;

    // ------------------补证挂失相关-------------------
    /** 账号信息 */
    public IUAResult address;

    /** 挂失补证信息 */
    public ILicenseInfoResult licenseInfo;

    public IBoundLicenseInfoResult boundLicenseInfo;

    /** 退工原因 */
    public String delayReason;
    
    /** 车辆图标 */
    public String imgPath;
    
    /** Ems价格 */
    public String emsPrice;
    /** 是否邮递服务 */
    public boolean isMail;
    
    public IPlaceSiteListResult iPointEntity;
    
    public IHZinithzResult  hZinithz;    
    
    // 默认（0），驾驶证理由（1），机动车补证（2）
    public int type = 0;

    public CheckStatusResultEntity(int mType) {
        this.type = mType;
    }
}
