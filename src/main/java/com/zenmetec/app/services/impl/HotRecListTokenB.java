/*
 * Gson TypeToken subclass that captures ResponseList<HotRecResult>, the same as HotRecListTokenA.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.HotRecResult;

class HotRecListTokenB extends TypeToken<ResponseList<HotRecResult>> {

}
