/*
 * Gson type token for CommResponse that also keeps a final reference to the
 * NsyySaveResvInfoService passed to its constructor.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class NsyySaveResvInfoToken extends TypeToken<CommResponse>{
	
	final NsyySaveResvInfoService service;
	NsyySaveResvInfoToken(NsyySaveResvInfoService service){
		this.service=service;
	}
}
