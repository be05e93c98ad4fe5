/*
 * Gson type token with the same ResponseObject<VehBhlCheckStatusResult<AppYwyy,
 * VehicleInfoExtend>> shape as the certificate variant, but tied to the travel-card service.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.AppYwyy;
import com.zenmetec.app.services.entity.vehicle.VehBhlCheckStatusResult;
import com.zenmetec.app.services.entity.vehicle.VehicleInfoExtend;

class VehBhlTravelCardCheckStatusResponseType extends TypeToken<ResponseObject<VehBhlCheckStatusResult<AppYwyy, VehicleInfoExtend>>> {
    final VehBhlTravelCardCheckStatusService service;

    /**
     * The service reference is final and set only here; the package-private constructor limits
     * creation to this package.
     */
    VehBhlTravelCardCheckStatusResponseType(VehBhlTravelCardCheckStatusService service) {
        this.service = service;
    }
}
