/*
 * Captures ResponseList<VehicleUnhandleEMResult> as a parameterized Type, so the element type
 * survives erasure when read back through getType().
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.VehicleUnhandleEMResult;

class VehicleUnhandleListToken extends TypeToken<ResponseList<VehicleUnhandleEMResult>> {

    protected VehicleUnhandleListToken() {
        super();
    }

}
