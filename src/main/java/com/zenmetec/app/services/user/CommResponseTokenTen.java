/*
 * Gson TypeToken for CommResponse, reachable through a public no-argument constructor within the
 * package.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenTen extends TypeToken<CommResponse>{
	
	public CommResponseTokenTen(){}
}
