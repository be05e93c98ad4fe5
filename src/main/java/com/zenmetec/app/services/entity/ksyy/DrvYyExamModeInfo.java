/*
 * Holds one subject's exam plan: a subject code object, site and area lists, a time window, an
 * exam mode and a maximum session value. Three lookup methods turn list positions into display
 * names and return an empty string instead of failing when the data is absent.
 */
package com.zenmetec.app.services.entity.ksyy;

import com.zenmetec.app.services.entity.DrvExamSiteBean;
import com.zenmetec.app.services.entity.YYAreaBean;

import java.io.Serializable;
import java.util.List;

/**
 * 当前科目计划类
 */

public class DrvYyExamModeInfo implements Serializable {

    private static final long serialVersionUID = -6341892643325185414L;

    public DrvYykskms sysCodeVo;
    public List<DrvExamSiteBean> ksddlist;
    public List<YYAreaBean> ksqylist;

    public String startTime; // 开始时间
    public String endTime; // 结束时间
    public String ksfs; // 考试方式
    public String maxyycc; // 最大预约场次
    /**
     * Unlike the public fields it has a getter and no setter, so it can only be filled through the
     * field itself.
     */
    private List<DrvYyKsddInfo> ksddinfos; // 考试地点信息

    public List<DrvYyKsddInfo> getKsddinfos() {
        return ksddinfos;
    }

    /**获取考试科目名称**/
    public String getkskmmc(int kskmIndex) {
        if (sysCodeVo != null) {
            return sysCodeVo.getDmsm1();
        }
        return "";
    }

    /**获取考试地点**/
    public String getksdd(int kskmIndex, int ksddIndex) {
        if (ksddlist != null && ksddIndex < ksddlist.size()) {
            return ksddlist.get(ksddIndex).getKcmc();
        }
        return "";
    }

    /**获取考试区域**/
    public String getksqy(int kskmIndex, int ksqyIndex) {
        if (ksqylist != null && ksqyIndex < ksqylist.size()) {
            return ksqylist.get(ksqyIndex).getKsqymc();
        }
        return "";
    }

}
