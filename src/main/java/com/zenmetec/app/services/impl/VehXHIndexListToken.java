/*
 * Gson TypeToken subclass that captures ResponseList<VehXHIndexResult>, so list elements decode to
 * that class.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;

class VehXHIndexListToken extends TypeToken<ResponseList<VehXHIndexResult>> {

}
