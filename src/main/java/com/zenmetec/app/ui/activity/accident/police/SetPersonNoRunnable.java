/*
 * Runnable that sets a person's detail title to a fixed label followed by that person's rybh. The
 * value is read when the runnable runs, not when it is built.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.zenmetec.app.ui.entity.accident.AccidentPersonBinder;

class SetPersonNoRunnable implements Runnable {

	final CollectPersonDetailActivity activity;
	private final AccidentPersonBinder person;
	
	SetPersonNoRunnable(CollectPersonDetailActivity activity, AccidentPersonBinder person) {
		this.activity = activity;
		this.person = person;
	}
	
	@Override
	public void run() {
		person.detailView.titleView.setText(new StringBuilder().append("当事人")
                .append(person.person.rybh).toString());
	}

}
