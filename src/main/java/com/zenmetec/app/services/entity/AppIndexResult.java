package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;

import java.util.ArrayList;
import java.util.List;

/** 
 * app首页信息
 * 
 */
@DatabaseTable(tableName = "tb_app_index")
public class AppIndexResult implements IAppIndexResult<AppIndexDrvs, AppIndexVehs, AppIndexVios>
{
    /** 固定主键，表中只保存一条记录 */
    @DatabaseField(id = true)
    private int id = 1;

    /**
     * Every instance has primary key 1, so the table can hold only one row. The three fields below
     * are stored as serialized blobs. Changing their classes' fields or serialVersionUID can make
     * rows already stored unreadable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AppIndexDrvs drvs;

    /**
     * Declared as ArrayList, not List, so the serialized column holds a concrete Serializable
     * type. The setter also takes ArrayList for this reason.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<AppIndexVehs> vehs;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AppIndexVios vios;

    /**
     * 获取 驾驶证信息
     * @return drvs 驾驶证信息
     */
    @Override
    public AppIndexDrvs getDrvs()
    {
        // There is no default value; this returns null until a value is set or loaded.
        return drvs;
    }

    /**
     * 设置 驾驶证信息
     * @param drvs 驾驶证信息
     */
    public void setDrvs(AppIndexDrvs drvs)
    {
        this.drvs = drvs;
    }

    /**
     * 获取 行驶证信息
     * @return vehs 行驶证信息
     */
    @Override
    public List<AppIndexVehs> getVehs()
    {
        return vehs;
    }

    /**
     * 设置 行驶证信息
     * @param vehs 行驶证信息
     */
    public void setVehs(ArrayList<AppIndexVehs> vehs)
    {
        this.vehs = vehs;
    }

    /**
     * 获取 违章信息
     * @return vios 违章信息
     */
    @Override
    public AppIndexVios getVios()
    {
        return vios;
    }

    /**
     * 设置 违章信息
     * @param vios 违章信息
     */
    public void setVios(AppIndexVios vios)
    {
        this.vios = vios;
    }

}
