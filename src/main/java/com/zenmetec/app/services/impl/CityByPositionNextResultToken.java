/*
 * Empty Gson TypeToken subclass capturing ResponseObject<CityLevel>, keeping the generic argument
 * a plain Class would lose.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.CityLevel;

class CityByPositionNextResultToken extends TypeToken<ResponseObject<CityLevel>>{

}
