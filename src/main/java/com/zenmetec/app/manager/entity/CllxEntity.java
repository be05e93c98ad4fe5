/*
 * Holds vehicle lookup data: a list of vehicle type results, drive types and vehicle attributes in
 * maps keyed by a vehicle type key, and a list of fuel types. Each setter stores the reference it
 * is given, and the getters return those same objects, so later changes a caller makes to them are
 * seen here.
 */
package com.zenmetec.app.manager.entity;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusResult;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CllxEntity implements Serializable {
    // 车辆类型
    private List<INsyyMainBusResult<INsyyMainBusBaseResult>> vehicleTypes;// 车型数据
    // 驱动类型
    private Map<String, List<INsyyMainBusBaseResult>> driveTypes;
    // 车属
    private Map<String, List<INsyyMainBusBaseResult>> vehicleAttrs;
    // 燃料种类
    private List<INsyyMainBusBaseResult> fuelTyps;

    /**
     * @return 车辆类型数据
     */
    public List<INsyyMainBusResult<INsyyMainBusBaseResult>> getVehicles() {
        // Returns the list stored by setVehicleTypes, or null if that setter has not run.
        return vehicleTypes;
    }

    /**
     * 根据车型代码获取对应的驱动类型
     * 
     * @param vehicleTypeKey
     * @return
     */
    public List<INsyyMainBusBaseResult> getDriveTypes(String vehicleTypeKey) {
        // setDriveTypes must run first, or the map is null and this call throws
        // NullPointerException; a key not in the map returns null.
        return driveTypes.get(vehicleTypeKey);
    }

    /**
     * 根据车辆大类获取对应的车属。
     * 
     * @param vehicleTypeKey
     * @return
     */
    public List<INsyyMainBusBaseResult> getVehicleAttributes(String vehicleTypeKey) {
        return vehicleAttrs.get(vehicleTypeKey);
    }

    public void setVehicleTypes(List<INsyyMainBusResult<INsyyMainBusBaseResult>> result) {
        vehicleTypes = result;
    }

    public void setDriveTypes(Map<String, List<INsyyMainBusBaseResult>> driveTypes) {
        this.driveTypes = driveTypes;
    }

    public void setVehicleAttrs(Map<String, List<INsyyMainBusBaseResult>> vehicleAttrs) {
        this.vehicleAttrs = vehicleAttrs;
    }

    public List<INsyyMainBusBaseResult> getFuelTypes() {
        return fuelTyps;
    }

    public void setFuelTypes(List<INsyyMainBusBaseResult> fuelTyps) {
        this.fuelTyps = fuelTyps;
    }
}
