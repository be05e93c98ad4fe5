/*
 * Gson TypeToken subclass that captures BlurAddressResult<BlurAddressBean>; BlurAddressClient
 * parses replies with it.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.services.entity.BlurAddressBean;
import com.zenmetec.app.services.entity.BlurAddressResult;

class BlurAddressTypeToken extends TypeToken<BlurAddressResult<BlurAddressBean>> {
}
