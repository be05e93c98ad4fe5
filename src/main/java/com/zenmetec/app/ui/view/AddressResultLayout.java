/*
 * Inflates address_result_layout into itself from each constructor and shows a receiver's details
 * and two prices in fixed text slots. Each setter returns this so calls can be chained, for
 * example setReceiverInfo(data).setFirstPrice(a).setSumRowVisible(true).
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.ui.R;

public class AddressResultLayout extends FrameLayout {

	private TextView text1View, text2View, text3View, text4View, text5View,
			text6View, titleView;
	private View sumRow;

	public AddressResultLayout(Context context) {
		super(context);
		initViews();
	}

	public AddressResultLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public AddressResultLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
    /**
     * init view
     */
	public void initViews() {
		// Passing this with attachToRoot true adds the layout as a child, so the findViewById
		// calls below search the inflated views.
		LayoutInflater.from(getContext()).inflate(
				R.layout.address_result_layout, this, true);
		titleView = (TextView) findViewById(R.id.title_tv);
		text1View = (TextView) findViewById(R.id.text1);
		text2View = (TextView) findViewById(R.id.text2);
		text3View = (TextView) findViewById(R.id.text3);
		text4View = (TextView) findViewById(R.id.text4);
		text5View = (TextView) findViewById(R.id.text5);
		text6View = (TextView) findViewById(R.id.text6);
		sumRow = findViewById(R.id.sum_row);
	}
    /**
     * set receiver information
     */
	public AddressResultLayout setReceiverInfo(IUAResult data) {
		// Null data leaves the four receiver text views as they were.
		if (data != null) {
			text1View.setText(data.getSjrxm());
			text2View.setText(data.getSjrsjh());
			text3View.setText(data.getSjrdz());
			text4View.setText(data.getSjryzbm());
		}
		return this;
	}
    /**
     * set first fee
     */
	public AddressResultLayout setFirstPrice(String price) {
		// The price string is inserted as the format argument of R.string.price. setSecondPrice
		// does the same for text6.
		text5View.setText(getResources().getString(R.string.price, price));
		return this;
	}
    /**
     * set second fee
     */
	public AddressResultLayout setSecondPrice(String price) {
		text6View.setText(getResources().getString(R.string.price, price));
		return this;
	}
    /**
     * set title visibility
     */
	public AddressResultLayout setTitleVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden title takes up no space.
		titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}
    /**
     * set sum row visibility
     */
	public AddressResultLayout setSumRowVisible(boolean visible) {
		// Hides or shows the whole sum row at once, using GONE so the hidden row takes no space.
		sumRow.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}
    /**
     * set title
     */
	public AddressResultLayout setTitle(String title) {
		titleView.setText(title);
		return this;
	}
}
