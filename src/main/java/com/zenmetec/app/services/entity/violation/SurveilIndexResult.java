/*
 * Holds score and sfdtcl as Strings behind ISurveilIndexResult. The @Override getters read them,
 * and the class's own setters write them without checks.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilIndexResult;

public class SurveilIndexResult implements ISurveilIndexResult{

	String score;
	String sfdtcl; 
	@Override
	public String getScore() {
		return score;
	}

	@Override
	public String getSfdtcl() {
		return sfdtcl;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setSfdtcl(String sfdtcl) {
		this.sfdtcl = sfdtcl;
	}
	

}
