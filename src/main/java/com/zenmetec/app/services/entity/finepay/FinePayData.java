package com.zenmetec.app.services.entity.finepay;

import java.io.Serializable;
import java.util.List;

/**
 * @说明: 罚款缴纳-违法记录
 */

public class FinePayData implements Serializable {

    private static final long serialVersionUID = -2533387207362266095L;

    /**
     * These three fields mirror the data object of the response. sfdtcl may arrive as an empty
     * string, not null, as the sample shows.
     */
    private String sfdtcl;  // { "data": { "sfdtcl": "", "totalCount": "1", "tickets": { data here } } }
    /**
     * This is a String. Parse it before any numeric use. Nothing here keeps it equal to
     * tickets.size(); the two are set separately.
     */
    private String totalCount;
    /**
     * Null until setTickets is called. The getter hands back this same list.
     */
    private List<FinePayInfo> tickets;

    /**
     * 取得是否打印车辆 (稍后去缴费柜台才能打印缴费收据)
     *
     * @return 是否打印车辆
     */
    public String getSfdtcl() {
        return sfdtcl;
    }

    /**
     * 设置是否打印车辆 (稍后去缴费柜台才能打印缴费收据)
     *
     * @param sfdtcl 是否打印车辆
     */
    public void setSfdtcl(String sfdtcl) {
        this.sfdtcl = sfdtcl;
    }

    /**
     * 取得未缴费违法总数
     *
     * @return 未缴费违法总数
     */
    public String getTotalCount() {
        return totalCount;
    }

    /**
     * 设置未缴费违法总数
     *
     * @param totalCount 未缴费违法总数
     */
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 取得未缴费违法信息列表
     *
     * @return 未缴费违法信息列表
     */
    public List<FinePayInfo> getTickets() {
        return tickets;
    }

    /**
     * 设置未缴费违法信息列表
     *
     * @param tickets 未缴费违法信息列表
     */
    public void setTickets(List<FinePayInfo> tickets) {
        this.tickets = tickets;
    }

    /**
     * FinePayInfo is a non-static inner class. An instance needs an enclosing FinePayData, and
     * serializing it also writes that outer object.
     */
    public class FinePayInfo implements Serializable {

        private static final long serialVersionUID = -993340058660670283L;

        private String clsj;
        /**
         * The amounts fkje and znj are kept as text as received. Convert them before adding, for
         * example fkje plus znj, and allow for null when a field is absent.
         */
        private String fkje;
        private String hphm;
        private String hpzlStr;
        private String jdsbh;
        /**
         * This holds one of the channel codes "1" to "4" listed on getZfqd, as a String. Compare
         * with "1", not with 1.
         */
        private String zfqd;
        private String znj;
        private String bdfzjg;
        private String dsr;

        /**
         * This is screen state only. Every new record starts unselected, and only setSelected
         * changes it.
         */
        private boolean isSelected = false; // 选中标志(手机屏显数据选中状态)

        /**
         * 取得处理时间
         *
         * @return 处理时间
         */
        public String getClsj() {
            return clsj;
        }

        /**
         * 设置处理时间
         *
         * @param clsj 处理时间
         */
        public void setClsj(String clsj) {
            this.clsj = clsj;
        }

        /**
         * 取得罚款金额
         *
         * @return 罚款金额
         */
        public String getFkje() {
            return fkje;
        }

        /**
         * 设置罚款金额
         *
         * @param fkje 罚款金额
         */
        public void setFkje(String fkje) {
            this.fkje = fkje;
        }

        /**
         * 取得号牌号码
         *
         * @return 号牌号码
         */
        public String getHphm() {
            return hphm;
        }

        /**
         * 设置号牌号码
         *
         * @param hphm 号牌号码
         */
        public void setHphm(String hphm) {
            this.hphm = hphm;
        }

        /**
         * 取得号牌种类
         *
         * @return 号牌种类
         */
        public String getHpzlStr() {
            return hpzlStr;
        }

        /**
         * 设置号牌种类
         *
         * @param hpzlStr 号牌种类
         */
        public void setHpzlStr(String hpzlStr) {
            this.hpzlStr = hpzlStr;
        }

        /**
         * 取得决定书编号
         *
         * @return 决定书编号
         */
        public String getJdsbh() {
            return jdsbh;
        }

        /**
         * 设置决定书编号
         *
         * @param jdsbh 决定书编号
         */
        public void setJdsbh(String jdsbh) {
            this.jdsbh = jdsbh;
        }

        /**
         * 取得滞纳金
         *
         * @return 滞纳金
         */
        public String getZnj() {
            return znj;
        }

        /**
         * 设置滞纳金
         *
         * @param znj 滞纳金
         */
        public void setZnj(String znj) {
            this.znj = znj;
        }

        /**
         * 取得不当罚站地点
         *
         * @return 不当罚站地点
         */
        public String getBdfzjg() {
            return bdfzjg;
        }

        /**
         * 设置不当罚站地点
         *
         * @param bdfzjg 不当罚站地点
         */
        public void setBdfzjg(String bdfzjg) {
            this.bdfzjg = bdfzjg;
        }

        /**
         * 取得支付渠道 1.人工窗口 | 2.pos钱款缴纳 | 3.pos电子缴费单 | 4. 在线缴费
         *
         * @return 支付渠道
         */
        public String getZfqd() {
            return zfqd;
        }

        /**
         * 设置支付渠道 1.人工窗口 | 2.pos钱款缴纳 | 3.pos电子缴费单 | 4. 在线缴费
         *
         * @param zfqd 支付渠道
         */
        public void setZfqd(String zfqd) {
            this.zfqd = zfqd;
        }

        /**
         * 取得当事人
         *
         * @return 当事人
         */
        public String getDsr() {
            return dsr;
        }

        /**
         * 设置当事人
         *
         * @param dsr 当事人
         */
        public void setDsr(String dsr) {
            this.dsr = dsr;
        }

        /**
         * 取得选中标志
         *
         * @return 选中标志
         */
        public boolean isSelected() {
            return isSelected;
        }

        /**
         * 设置选中标志
         *
         * @param isSelected 选中标志
         */
        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }

}
