package com.zenmetec.app.services;

import com.zenmetec.app.common.utils.AppInfo;
import com.zenmetec.app.serverservices.AppType;
import com.zenmetec.app.serverservices.UserType;
import com.zenmetec.app.serverservices.entity.IRequestParam;

import org.apache.commons.lang.StringUtils;

/**
 * Request envelope sent to the server. Executors serialize it with Gson, so the field names here
 * are the JSON keys. Renaming a field changes the wire format. Instances come only from
 * RequestParamBuilder, because both constructors are private.
 */
public class RequestParam<P> implements IRequestParam<P> {

    private String	gt;
    private String	ticket;
    private String	mobileSessionId;
    private String	appid;
    private String	appType;
    /**
     * 交换数据
     */
    private P		data;
    
    private String yzm;
    
    /**
     * These defaults of 1 and 10 are always overwritten by the full constructor. A builder that
     * never calls withPage or withSize sends page 0 and size 0.
     */
    private int page = 1;
    private int size = 10;

    /**
     * 功能ID
     */
    private String gnid;

    /**
     * 图形验证码
     */
    private String captcha;
    
    /**
     * 业务类型
     */
    private String businessType;
    
    private String businessTypeFzjg;
    
    /**
     * Instantiates a new request param.
     */
    private RequestParam() {
    }

    /**
     * Instantiates a new request param.
     *
     * @param gt the gt
     * @param ticket the ticket
     * @param mobileSessionId the mobile session id
     * @param appid the appid
     * @param appType the app type
     * @param userType the user type
     * @param data the data
     * @param yzm the yzm
     * @param page the page
     * @param size the size
     * @param deviceId the device id
     */
    private RequestParam(String gt, String ticket, String mobileSessionId, String appid, AppType appType, UserType userType, P data, String yzm, int page, int size, String gnid, String captcha, String deviceId, String businessType, String businessTypeFzjg) {
        this();
        this.gt = gt;
        this.ticket = ticket;
        this.mobileSessionId = mobileSessionId;
        this.appid = appid;
        // Sent as the enum ordinal, for example the first constant becomes "0", so reordering
        // AppType changes the value sent. Null stays null, which build() passes whenever a
        // mobileSessionId is present.
        this.appType = appType == null ? null : String.valueOf(appType.ordinal());
        this.data = data;
        this.yzm = yzm;
        this.page = page;
        this.size = size;
        this.gnid = gnid;
        this.captcha = captcha;
        this.businessType = businessType;
        this.businessTypeFzjg = businessTypeFzjg;
    }

    /**
     * Gets the yzm.
     *
     * @return the yzm
     */
    @Override
    public String getYzm() {
        return yzm;
    }

    /**
     * Gets the data.
     *
     * @return the data
     */
    @Override
    public P getData() {
        return data;
    }

    /* (non-Javadoc)
     * @see com.zenmetec.app.serverservices.entity.IRequestParam#getGnid()
     */
    @Override
    public String getGnid() {
        return gnid;
    }

    /**
     * Sets the gnid.
     *
     * @param gnid the new gnid
     */
    public void setGnid(String gnid) {
        this.gnid = gnid;
    }

    /* (non-Javadoc)
     * @see com.zenmetec.app.serverservices.entity.IRequestParam#getCaptcha()
     */
    @Override
    public String getCaptcha() {
        return captcha;
    }

    /**
     * Sets the captcha.
     *
     * @param captcha the new captcha
     */
    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /**
     * Sets the ticket.
     *
     * @param ticket the new ticket
     */
    void setTicket(String ticket) {
        // Package-private. The executors' prepareParam sets this to "" on the caller's own
        // instance before sending.
        this.ticket = ticket;
    }

    /* (non-Javadoc)
     * @see com.zenmetec.app.serverservices.entity.IRequestParam#getTicket()
     */
    @Override
    public String getTicket() {
        return ticket;
    }

    /* (non-Javadoc)
     * @see com.zenmetec.app.serverservices.entity.IRequestParam#getGt()
     */
    @Override
    public String getGt() {
        return gt;
    }

    /**
     * Sets the gt.
     *
     * @param gt the new gt
     */
    void setGt(String gt) {
        this.gt = gt;
    }

    /* (non-Javadoc)
     * @see com.zenmetec.app.serverservices.entity.IRequestParam#getMobileSessionId()
     */
    @Override
    public String getMobileSessionId() {
        return mobileSessionId;
    }

    /* (non-Javadoc)
     * @see com.zenmetec.app.serverservices.entity.IRequestParam#getAppid()
     */
    @Override
    public String getAppid() {
        return appid;
    }

    /* (non-Javadoc)
     * @see com.zenmetec.app.serverservices.entity.IRequestParam#getAppType()
     */
    @Override
    public String getAppType() {
        return appType;
    }

    /**
     * Gets the page.
     *
     * @return the page
     */
    @Override
    public int getPage() {
        return page;
    }

    /**
     * Gets the size.
     *
     * @return the size
     */
    @Override
    public int getSize() {
        return size;
    }

    /**
     * Sets the page.
     *
     * @param page the new page
     */
    void setPage(int page) {
        // Package-private, like setSize, so paging can only be changed after construction from
        // inside this package.
        this.page = page;
    }

    /**
     * Sets the size.
     *
     * @param size the new size
     */
    void setSize(int size) {
        this.size = size;
    }
    
    @Override
    public String getBusinessType() {
        return businessType;
    }
    
    @Override
    public String getBusinessTypeFzjg() {
        return businessTypeFzjg;
    }
    /**
     * Sets the business type.
     *
     * @param businessType the new business type
     */
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
	public void setBusinessTypeFzjg(String businessTypeFzjg) {
		this.businessTypeFzjg = businessTypeFzjg;
	}

    /**
     * The Class RequestParamBuilder.
     *
     * @param <Param> the generic type
     */
    public static class RequestParamBuilder<Param> {
        
        /** The data. */
        Param   data;
        
        /** The ticket. */
        String  ticket;
        
        /** The gt. */
        String  gt;
        
        /** The mobile session id. */
        String  mobileSessionId;
        
        /** The appid. */
        String  appid;
        
        /** The yzm. */
        String  yzm;
        
        /** The page. */
        int     page;
        
        /** The size. */
        int     size;
        
        /** The gnid. */
        String  gnid;

        /** The captcha. */
        String captcha;
        
        /** The business type. */
        String businessType;
        
        String businessTypeFzjg;
        /** The extra tag. */
        String  extraTag;

        /**
         * Instantiates a new request param builder.
         */
        public RequestParamBuilder() {
        }

        /**
         * Instantiates a new request param builder.
         *
         * @param param the param
         */
        public RequestParamBuilder(IRequestParam<?> param) {
            // Both branches copy the same fields. Neither copies data, which the caller supplies
            // through withData. Neither copies appType, which build() derives again from
            // mobileSessionId.
            if (param instanceof RequestParam) {
                RequestParam<?> rParam = RequestParam.class.cast(param);
                gt = rParam.gt;
                ticket = rParam.ticket;
                mobileSessionId = rParam.mobileSessionId;
                appid = rParam.appid;
                yzm = rParam.yzm;
                // paging
                page = rParam.page;
                size = rParam.size;

                gnid = rParam.gnid;
                // Reads through the getter, which returns the same field the other lines read
                // directly.
                captcha = rParam.getCaptcha();
                businessType = rParam.businessType;
                businessTypeFzjg = rParam.businessTypeFzjg;
            } else {
                // Any other IRequestParam implementation is copied through its interface getters.
                gt = param.getGt();
                ticket = param.getTicket();
                mobileSessionId = param.getMobileSessionId();
                appid = param.getAppid();
                yzm = param.getYzm();
                // paging
                page = param.getPage();
                size = param.getSize();

                gnid = param.getGnid();
                captcha = param.getCaptcha();
                businessType = param.getBusinessType();
                businessTypeFzjg = param.getBusinessTypeFzjg();
            }
        }

        /**
         * With gt.
         *
         * @param gt the gt
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withGt(String gt) {
            this.gt = gt;
            return this;
        }

        /**
         * With ticket.
         *
         * @param ticket the ticket
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withTicket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        /**
         * With appid.
         *
         * @param appid the appid
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withAppid(String appid) {
            this.appid = appid;
            return this;
        }

        /**
         * With data.
         *
         * @param data the data
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withData(Param data) {
            this.data = data;
            return this;
        }

        /**
         * With mobile session id.
         *
         * @param mobileSessionId the mobile session id
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withMobileSessionId(String mobileSessionId) {
            this.mobileSessionId = mobileSessionId;
            return this;
        }

        /**
         * With yzm.
         *
         * @param yzm the yzm
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withYzm(String yzm) {
            this.yzm = yzm;
            return this;
        }
        
        /**
         * With page.
         *
         * @param page the page
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withPage(int page) {
            this.page = page;
            return this;
        }

        /**
         * With size.
         *
         * @param size the size
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withSize(int size) {
            this.size = size;
            return this;
        }

        /**
         * With gnid.
         *
         * @param gnid the gnid
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withGnid(String gnid) {
            this.gnid = gnid;
            return this;
        }

        /**
         * With captcha.
         *
         * @param captcha the captcha
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withCaptcha(String captcha) {
            this.captcha = captcha;
            return this;
        }
        
        /**
         * With business type.
         *
         * @param businessType the business type
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withBusinessType(String businessType) {
            this.businessType = businessType;
            return this;
        }
        
        /**
         * With business type fzjg.
         *
         * @param businessTypeFzjg the business type fzjg
         * @return the request param builder
         */
        public RequestParamBuilder<Param> withBusinessTypeFzjg(String businessTypeFzjg) {
            this.businessTypeFzjg = businessTypeFzjg;
            return this;
        }

        /**
         * 创建.
         * 
         * @return the i request param
         */
        public IRequestParam<Param> build() {
        	UserType userType = UserType.PERSON;
        	AppType appType = AppType.ANDROID;
            // Blank means null, empty or whitespace only. A non-blank session id clears appid even
            // when withAppid was called. The request then carries the session id and no appid or
            // appType.
            if (!StringUtils.isBlank(mobileSessionId)) {
                // This clears the builder's own field, not a copy. Every later build() from the
                // same builder keeps appid null, even if mobileSessionId is then blanked.
                appid = null;
                userType = null;
                appType = null; // 当有mobileSessionId时，不需要传"ANDROID"
            }
            // A new RequestParam is returned on each call. The device id is always read from
            // AppInfo at build time.
            return new RequestParam<Param>(gt, ticket, mobileSessionId, appid, appType, userType, data,
                    yzm, page, size, gnid, captcha, AppInfo.getInstance().getDeviceId2(), businessType, businessTypeFzjg);
        }
    }
}
