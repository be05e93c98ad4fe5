/*
 * Gson TypeToken subclass that captures ResponseObject<Void>, for replies that carry no payload.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class VoidResponseToken extends TypeToken<ResponseObject<Void>> {

}
