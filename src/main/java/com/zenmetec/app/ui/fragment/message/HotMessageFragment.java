/*
 * Fragment with no view setup; its onDelete acts on nothing and returns 0.
 */
package com.zenmetec.app.ui.fragment.message;

import android.support.v4.app.Fragment;

public class HotMessageFragment extends Fragment implements Deletable{

	@Override
	public int onDelete() {		
		return 0;
	}
}
