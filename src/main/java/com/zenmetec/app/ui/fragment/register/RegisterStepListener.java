/*
 * Lets registration-step fragments report a failed request, or ask their host to move to a step.
 */
package com.zenmetec.app.ui.fragment.register;

import com.zenmetec.app.communication.ResponseObject;

public abstract interface RegisterStepListener {
    
	public abstract void onRegisterResult(ResponseObject<Boolean> resp);
	
	public abstract void nextStep(int nextStep, Object message);
}
