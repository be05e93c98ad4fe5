/*
 * Captures ResponseList<VehicleInfo> as a parameterized Type through Gson's TypeToken subclassing.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;

class VehicleListToken extends TypeToken<ResponseList<VehicleInfo>> {

    protected VehicleListToken() {
        super();
    }

}
