/*
 * Empty Gson TypeToken subclass capturing ResponseObject<CityLevel> with its generic argument
 * intact.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.CityLevel;

class CityByPositionResultToken extends TypeToken<ResponseObject<CityLevel>>{

}
