package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IBindResult;
import com.zenmetec.app.serverservices.entity.user.UserSimpleDrv;
import com.zenmetec.app.serverservices.entity.user.UserSimpleVeh;

import java.util.ArrayList;

/** 
 * 绑定结果
 * 
 */
public class BindResult implements IBindResult
{
    /** 驾驶证信息 */
    private ArrayList<UserSimpleDrv> simpleDrvs;

    /** 车辆信息 */
    private ArrayList<UserSimpleVeh> simpleVehs;

    /**
     * 获取 驾驶证信息
     * @return simpleDrvs 驾驶证信息
     */
    @Override
    public ArrayList<UserSimpleDrv> getSimpleDrvs()
    {
        // Returns the stored list itself, not a copy, and null until set. The setters here also
        // implement IBindResult, so the interface fixes their signatures.
        return simpleDrvs;
    }

    /**
     * 设置 驾驶证信息
     * @param simpleDrvs 驾驶证信息
     */
    @Override
    public void setSimpleDrvs(ArrayList<UserSimpleDrv> simpleDrvs)
    {
        this.simpleDrvs = simpleDrvs;
    }

    /**
     * 获取 车辆信息
     * @return simpleVehs 车辆信息
     */
    @Override
    public ArrayList<UserSimpleVeh> getSimpleVehs()
    {
        return simpleVehs;
    }

    /**
     * 设置 车辆信息
     * @param simpleVehs 车辆信息
     */
    @Override
    public void setSimpleVehs(ArrayList<UserSimpleVeh> simpleVehs)
    {
        this.simpleVehs = simpleVehs;
    }
}
