/*
 * Gson TypeToken subclass that captures ResponseList<CityLevel>; CityLevelService decodes replies
 * with it.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.CityLevel;

class CityLevelListToken extends TypeToken<ResponseList<CityLevel>> {
}
