/*
 * Display callbacks a ProgressAsyncTask drives: show before work, then dismiss on success or
 * cancel, or showError on failure.
 */
package com.zenmetec.app.common.runtime;

public interface ProgressListener {
    
	void show();
	
	void setMax(int max);
	
	void showError(ProgressErrorException e);
	
	void setCancelable(boolean cancel);
	
	void dismiss();
	
	void setProgress(int value);

}
