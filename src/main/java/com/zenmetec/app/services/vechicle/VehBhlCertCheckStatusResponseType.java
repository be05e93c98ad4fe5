/*
 * Gson type token for ResponseObject<VehBhlCheckStatusResult<AppYwyy, VehicleInfoExtend>>, keeping
 * both nested arguments available through getType().
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.AppYwyy;
import com.zenmetec.app.services.entity.vehicle.VehBhlCheckStatusResult;
import com.zenmetec.app.services.entity.vehicle.VehicleInfoExtend;

class VehBhlCertCheckStatusResponseType extends TypeToken<ResponseObject<VehBhlCheckStatusResult<AppYwyy, VehicleInfoExtend>>> {
    final VehBhlCertCheckStatusService service;

    /**
     * The constructor is package-private, so only classes in this package can create the token
     * with its final service reference.
     */
    VehBhlCertCheckStatusResponseType(VehBhlCertCheckStatusService service) {
        this.service = service;
    }
}
