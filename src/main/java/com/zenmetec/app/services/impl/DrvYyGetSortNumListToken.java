/*
 * Gson TypeToken subclass that captures ResponseList<DrvYyGetSortNumResult>, so list elements
 * decode to that class.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.ksyy.DrvYyGetSortNumResult;

class DrvYyGetSortNumListToken extends TypeToken<ResponseList<DrvYyGetSortNumResult>> {

}
