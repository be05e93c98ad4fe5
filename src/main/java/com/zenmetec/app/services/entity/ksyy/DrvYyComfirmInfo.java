/*
 * Carries no fields; only its type and serialVersionUID are defined here.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;

/**
 * 异地预约考试确认信息（/m/ydyy/comfirmInfo 的返回数据），调用方未读取其字段
 */
public class DrvYyComfirmInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
