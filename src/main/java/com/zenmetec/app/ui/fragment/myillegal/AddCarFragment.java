/*
 * Shows a bind-car button above a banner image and reports when the user finishes adding a car. A
 * click on the button starts MyIllegalAddCarActivity for a result under this fragment's own
 * request code. onActivityResult then forwards an OK result to the OnCarAddedListener that the
 * host installed with setListener. The banner height is derived from the screen width, so the
 * image keeps a 110:720 proportion on any screen.
 */
package com.zenmetec.app.ui.fragment.myillegal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.myillegal.MyIllegalAddCarActivity;
import com.zenmetec.app.ui.utils.ScreenUtils;

public class AddCarFragment extends Fragment implements View.OnClickListener{
    /**
     * Request code for the add-car screen; onActivityResult reacts only when the returned code
     * equals it.
     */
    private static final int REQUEST_ADD_CAR = 999;
	private Button bindButton;
    private ImageView carImageView;
    /**
     * Set only through setListener; while it is null, a successful add is dropped.
     */
    private OnCarAddedListener listener;
    private View rootView;
    
    public static AddCarFragment newInstance(Bundle args) {
        AddCarFragment fragment = new AddCarFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_illegal_add_car, null);
        bindButton = (Button) rootView.findViewById(R.id.illegal_bangding_car);
        carImageView = (ImageView) rootView.findViewById(R.id.illegal_bangding_car_iv);
        bindButton.setOnClickListener(this);
        // Height is computed as width * 110 / 720 with the multiplication done first, so integer
        // division keeps a usable value: a 1080-pixel-wide screen gives 1080 * 110 / 720 = 165
        // pixels, whereas 110 / 720 alone would truncate to 0.
        int width = ScreenUtils.getScreenWidth(getActivity());
        
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
        		width,  width * 110 / 720);
        layoutParam.topMargin = ScreenUtils.dp2px(getActivity(),  
        		getResources().getDimension(R.dimen.pad_normal));
        carImageView.setLayoutParams(new LinearLayout.LayoutParams(width,  
        		width * 110 / 720));//110:720  （height/width）:720
        return rootView;
    }


    @Override
    public void onClick(View v) {
        // Started from the fragment rather than its activity, so the result comes back to this
        // fragment's onActivityResult.
        startActivityForResult(new Intent(getActivity(), MyIllegalAddCarActivity.class), REQUEST_ADD_CAR);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            Activity listenerActivity = (Activity) listener;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }
    public void setListener(OnCarAddedListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add returns a code other than RESULT_OK, and other requests may return other
        // request codes; only the pair of OK and 999 notifies the listener.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_CAR) {
            if(listener != null) {
                listener.onCarAdded(Activity.RESULT_OK);
            }
        }
    }

    
    /**
     * Callback for the hosting screen; the fragment only ever passes Activity.RESULT_OK.
     */
    public static interface OnCarAddedListener {
        /**
         * resultCode: Activity.RESULT_OK : OK
         */
        public void onCarAdded(int resultCode);
    }
}
