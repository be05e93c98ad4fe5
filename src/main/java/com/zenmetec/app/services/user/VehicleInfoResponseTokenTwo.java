/*
 * Captures the same ResponseObject<VehicleInfo> type as VehicleInfoResponseToken, through a
 * separate TypeToken subclass.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;

class VehicleInfoResponseTokenTwo extends TypeToken<ResponseObject<VehicleInfo>> {

    protected VehicleInfoResponseTokenTwo() {
        super();
    }

}
