/*
 * Captures ResponseList<VehiclePlateAndTypeResult> as a parameterized Type through a Gson
 * TypeToken subclass.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.VehiclePlateAndTypeResult;

class PlateTypeListToken extends TypeToken<ResponseList<VehiclePlateAndTypeResult>> {

    protected PlateTypeListToken() {
        super();
    }

}
