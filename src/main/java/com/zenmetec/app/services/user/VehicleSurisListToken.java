/*
 * Records ResponseList<VehicleSurisResult> as a runtime Type through a Gson TypeToken subclass
 * declaration.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.VehicleSurisResult;

class VehicleSurisListToken extends TypeToken<ResponseList<VehicleSurisResult>> {

    protected VehicleSurisListToken() {
        super();
    }

}
