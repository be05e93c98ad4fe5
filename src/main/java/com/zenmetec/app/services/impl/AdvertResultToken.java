/*
 * Gson TypeToken subclass that captures ResponseObject<AdvertResult> for typed JSON decoding.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.AdvertResult;

class AdvertResultToken extends TypeToken<ResponseObject<AdvertResult>> {

}
