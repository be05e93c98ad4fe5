/*
 * Bundles the reference data that the booking check returns: priority subjects, subject codes,
 * exam modes, a time window and applicant parameters. Every field is public and has no accessors,
 * so callers read and write them directly.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;
import java.util.List;

/**
 * 预约检查基础数据类
 */

public class DrvYyBasicData implements Serializable {

    /**
     * Keeping this value fixed lets older serialized forms load after compatible field changes.
     */
    private static final long serialVersionUID = 4788310704863935284L;

    /**可优先考试的科目列表**/
    public List<String> canPriorityKskms;
    /**科目类型（列表）**/
    public List<DrvYykskms> kskmCodes;
    /**考试方式（列表）**/
    public List<String> ksfses;
    /**网络考试时间**/
    public NetDrvExamTime netDrvExamTime;
    /**车驾辅助参数**/
    public NetTrffDrvFlowVo netTrffDrvFlowVo;

    /**
     * 网络考试时间类（网络考试时间）
     */
    public class NetDrvExamTime implements Serializable {

        /**
         * NetDrvExamTime is a non-static inner class, so each instance holds a reference to the
         * DrvYyBasicData that created it and cannot be built without one; Java serialization
         * writes that outer object as well.
         */
        private static final long serialVersionUID = 5476802854411564153L;
        /**最早考试时间**/
        public String mintime;
        /**最晚考试时间**/
        public String maxtime;
        /**公告时间**/
        public String ggsj;

    }

    /**
     * 考试辅助参数类（车驾辅助参数）;
     */
    public class NetTrffDrvFlowVo implements Serializable {

        /**
         * NetTrffDrvFlowVo is also a non-static inner class with the same tie to its enclosing
         * instance; sjhm and sjhmHidden are separate fields, so updating one never updates the
         * other.
         */
        private static final long serialVersionUID = -8153065152507781796L;
        /**辅助机构**/
        public String fzjg;
        /**身份证明号码**/
        public String sfzmhm;
        /**身份证明号码名称**/
        public String sfzmhmmc;
        /**身份证明名称**/
        public String sfzmmc;
        /**身份证明名称名称**/
        public String sfzmmcmc;
        /**手机号码**/
        public String sjhm;
        /**手机号码隐藏模式**/
        public String sjhmHidden;
        /**姓名**/
        public String xm;
        /**业务类型名称**/
        public String ywlxmc;
        /**车驾车型**/
        public String zjcx;
        /**车驾车型名称**/
        public String zjcxmc;
    }

}
