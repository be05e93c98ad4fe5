/*
 * Has no fields, so an instance holds no data beyond its type.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;

/**
 * 考试场次下的人数明细（rs），界面未读取其字段
 */
public class DrvYyTableKsccRs implements Serializable {

    private static final long serialVersionUID = 1L;
}
