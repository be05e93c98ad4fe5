/*
 * Gson TypeToken subclass that captures ResponseList<PlaceSiteListResult>, so list elements decode
 * to that class.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.PlaceSiteListResult;

class PlaceSiteListTokenA extends TypeToken<ResponseList<PlaceSiteListResult>> {

}
