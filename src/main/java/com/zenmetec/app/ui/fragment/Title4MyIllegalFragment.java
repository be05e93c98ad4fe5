/*
 * Title bar with a back button and a single right-hand image button whose icon comes from the
 * arguments. onCreate reads the arguments and ARG_DRAWABLE_ID, so newInstance must be given a
 * bundle. onCreateView shows the title, falling back to the app name, and tags each button so that
 * onClick can tell them apart. Only the back tag does anything, which is finishing the activity.
 */
package com.zenmetec.app.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

public class Title4MyIllegalFragment extends Fragment implements View.OnClickListener {

    public static final String ARG_TITLE = "title";
    @SuppressWarnings("unused")
    private static final String TAG = "TitleFragment";
    /**
     * Read in onCreate and used again in onCreateView, which runs after it.
     */
    private Bundle arguments;
    private View rootView;
    private TextView titleView;
    private ImageButton backButton;
    private ImageButton rightButton;
    private int drawableId;
    public static final String ARG_DRAWABLE_ID = "drawable_id";

    public static Title4MyIllegalFragment newInstance(Bundle args) {
        Title4MyIllegalFragment fragment = new Title4MyIllegalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register_title, null);
        titleView = (TextView) rootView.findViewById(R.id.title_tv);
        backButton = (ImageButton) rootView.findViewById(R.id.title_back_btn);
        backButton.setOnClickListener(this);
        // The tag is the button's view ID boxed as an Integer. onClick casts every tag to Integer,
        // so any tag set here must stay an int.
        backButton.setTag(R.id.title_back_btn);
        // The default is used only when the key is missing or holds null; an empty string is kept
        // and shows an empty title.
        String title = arguments.getString(ARG_TITLE, getString(R.string.app_name));
        titleView.setText(title);//标题
        rightButton = (ImageButton) rootView.findViewById(R.id.title_right_btn);
        rightButton.setOnClickListener(this);
        rightButton.setImageResource(drawableId);
        // The right button is tagged with its drawable ID, so onClick identifies which
        // right-button variant was pressed by the icon it shows.
        rightButton.setTag(drawableId);
        rightButton.setVisibility(View.VISIBLE);
        return rootView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // A missing key gives 0 here.
        drawableId = arguments.getInt(ARG_DRAWABLE_ID);
    }


    @Override
    public void onClick(View v) {
        int tag = (Integer) v.getTag();
        if (tag == R.id.title_back_btn) {
            getActivity().finish();
        } else if (tag == R.drawable.wf_03) {
        } else if (tag == R.drawable.zc_2) {
        }
    }
}
