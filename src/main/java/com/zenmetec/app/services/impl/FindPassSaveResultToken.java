/*
 * Empty Gson TypeToken subclass that captures CommResponse as a reflectable Type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class FindPassSaveResultToken extends TypeToken<CommResponse>{

}
