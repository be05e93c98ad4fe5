/*
 * Gson TypeToken subclass that captures ResponseList<ProvinceLevel> for typed JSON decoding.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.ProvinceLevel;

class ProvinceLevelListToken extends TypeToken<ResponseList<ProvinceLevel>> {

}
