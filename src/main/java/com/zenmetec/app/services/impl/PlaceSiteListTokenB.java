/*
 * Gson TypeToken subclass that captures ResponseList<PlaceSiteListResult>, the same as
 * PlaceSiteListTokenA.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.PlaceSiteListResult;

class PlaceSiteListTokenB extends TypeToken<ResponseList<PlaceSiteListResult>> {

}
