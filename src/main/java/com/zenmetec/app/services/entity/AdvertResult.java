/*
 * Holds an advert response and maps it to the ORMLite table tb_advert. Fields marked
 * @DatabaseField become columns, the advert group list is stored as one serialized value, and
 * platformHint is not persisted.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/** 
 * 广告结果
 * 
 */
@DatabaseTable(tableName = "tb_advert")
public class AdvertResult
{
    /**
     * ORMLite assigns this key when a row is inserted; no accessor exposes it.
     */
    @DatabaseField(generatedId = true)
    private long id;

    /** 广告组信息 */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<AdvertGroup> ggz;

    /** 平台提示语*/
    public String platformHint;

    /** 广告板本 */
    @DatabaseField
    public String ggbb;

    /**广告类别（0启动的广告  1交通广播页广告  2信息服务页广告）*/
    @DatabaseField
    public String gglb;

    /**客户端上传的图片尺寸*/
    @DatabaseField
    public String tpcc;

    /**系统时间*/
    @DatabaseField
    public String xtsj;
}
