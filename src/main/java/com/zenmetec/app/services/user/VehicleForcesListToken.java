/*
 * Captures ResponseList<VehicleForcesResult> via a TypeToken subclass, so getType() returns the
 * parameterized list type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.VehicleForcesResult;

class VehicleForcesListToken extends TypeToken<ResponseList<VehicleForcesResult>> {

    protected VehicleForcesListToken() {
        super();
    }

}
