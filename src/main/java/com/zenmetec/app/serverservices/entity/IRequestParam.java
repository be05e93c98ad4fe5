package com.zenmetec.app.serverservices.entity;

/**
 * 终端请求参数接口.
 * 
 * @param <P>
 *            业务参数.
 * 
 */
public interface IRequestParam<P> {
    /** 会话ID键. */
    static final String MOBILE_SESSION_ID_KEY = "mobileSessionId";
    
    /** 会话过期标志. */
    static final String MOBILE_SESSION_ID_EXPIRED_TAG = "mobileSidExpiredTag";

    /**
     * @return 应用类型.
     */
    public String getAppType();

    /**
     * @return appid
     */
    public String getAppid();

    /**
     * @return business_type
     */
    public String getBusinessType();

    /**
     * @return businessTypeFzjg
     */
    public String getBusinessTypeFzjg();

    /**
     * @return captcha
     */
    public String getCaptcha();

    /**
     * @return gnid
     */
    public String getGnid();
    
    /**
     * 弱图形验证码的gt.
     * @return gt
     */
    public String getGt();
    
    /**
     * @return mobileSessionId.
     */
    public String getMobileSessionId();
    
    /**
     * @return page
     */
    public int getPage();
    
    /**
     * @return size
     */
    public int getSize();

    /**
     * @return ticket
     */
    public String getTicket();
    
    /**
     * 弱图形验证码除gt外的全部字段.
     * @return 弱图形验证码除gt外的全部字段
     */
    public String getYzm();
    
    /**
     * 业务参数，请根据业务实际需要 创建独立类
     * @return 业务参数
     */
    public P getData();
}
