/*
 * Gson TypeToken whose getType() returns ResponseObject<VehicleInfo>, keeping the VehicleInfo
 * argument despite erasure.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;

class VehicleInfoResponseToken extends TypeToken<ResponseObject<VehicleInfo>> {

    protected VehicleInfoResponseToken() {
        super();
    }

}
