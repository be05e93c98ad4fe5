/*
 * ORMLite-mapped, read-only record of eight strings. Because @DatabaseTable names no table,
 * ORMLite derives the table name from the class. There are no setters, so ORMLite fills the fields
 * by reflection when it reads rows.
 */
package com.zenmetec.app.services.entity.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

//个人用户已关联的机动车
@DatabaseTable
public class AnchoredVehEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @DatabaseField
    private String hphm;//号牌号码
    @DatabaseField
    private String hpzl;//号牌种类
    @DatabaseField
    private String hpzlStr;//号牌种类名称
    /**
     * xh, not hphm, is the primary key, so the same hphm may appear in several rows as long as
     * each has a different xh.
     */
    @DatabaseField(id = true)
    private String xh;//序号
    @DatabaseField
    private String qybh;//企业编号
    @DatabaseField
    private String dwmc;//单位名称
    @DatabaseField
    private String yylxStr;//营运类型名称
    @DatabaseField
    private String gkshzt;//挂靠审核状态

    public String getHphm() {
        return hphm;
    }

    public String getHpzl() {
        return hpzl;
    }

    public String getHpzlStr() {
        return hpzlStr;
    }

    public String getXh() {
        return xh;
    }

    public String getQybh() {
        return qybh;
    }

    public String getDwmc() {
        return dwmc;
    }

    public String getYylxStr() {
        return yylxStr;
    }

    public String getGkshzt() {
        return gkshzt;
    }
}
