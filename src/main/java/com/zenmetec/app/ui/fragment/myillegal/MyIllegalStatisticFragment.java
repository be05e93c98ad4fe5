/*
 * Shows a pie chart of one car's violations for a year, split by violation group, with totals for
 * violation count and fine. onAttach reads plate number, plate type and year from the arguments,
 * and onCreate starts StatisticLoadTask with them. refreshView redraws the totals and the pie when
 * the view is created and when the task finishes. PieSelectListener and ViostaDetailClickListener
 * share selectedResult, text2 and the static spans through package-level fields: selecting a slice
 * fills text2, and a tap on text2 opens the detail screen.
 */
package com.zenmetec.app.ui.fragment.myillegal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.SurveilService;
import com.zenmetec.app.serverservices.entity.IStatisticListResult;
import com.zenmetec.app.serverservices.entity.IStatisticResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.PieAdapter;
import com.zenmetec.app.ui.view.PieView;

import java.util.ArrayList;
import java.util.List;

public class MyIllegalStatisticFragment extends Fragment {
	
	private SurveilService statisticService;
    private TextView text0;
    private TextView text1;
    /**
     * Package-visible so PieSelectListener can write the selected slice's description into it.
     */
    TextView text2;
    private TextView text3;
    private View layout1;

    /**
     * Starts empty and is replaced only by a non-empty server list, so a failed or empty load
     * keeps earlier results.
     */
    private List<IStatisticResult> results = new ArrayList<IStatisticResult>();
    /**
     * A float, so getPercent's division of an integer count by it yields a fraction instead of an
     * integer zero.
     */
    private float totalCount = 0;
    private int totalFine = 0;

    private PieView pieView;
    private StatisticPieAdapter pieAdapter;
    private StatisticLoadTask loadTask;
    /**
     * Colors and spans are static: the first instance to attach loads them from resources, and
     * every later instance shares them.
     */
    private static int[] pieColors;

    private static ForegroundColorSpan redSpan;
    /**
     * Package-visible, like normalSizeSpan, so PieSelectListener can style the selected slice.
     */
    static ForegroundColorSpan blueSpan;
    private static ForegroundColorSpan emptySpan;
    private static AbsoluteSizeSpan middleSizeSpan;
    static AbsoluteSizeSpan normalSizeSpan;
    private static int emptyColor = 0;
    String year;
    String hphm;
    String hpzl;

    IStatisticResult selectedResult;
    
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	// Read here because onAttach runs before onCreate, which passes these values to the load
    	// task.
    	year = getArguments().getString("year");
    	hphm = getArguments().getString("hphm");
    	hpzl = getArguments().getString("hpzl");
    	
        if (pieColors == null) {
            // Eleven slice colors; getSliceColor picks one by violation group modulo this length.
            pieColors = new int[] { getResources().getColor(R.color.pie0), getResources().getColor(R.color.pie1),
                    getResources().getColor(R.color.pie2), getResources().getColor(R.color.pie3),
                    getResources().getColor(R.color.pie4), getResources().getColor(R.color.pie5),
                    getResources().getColor(R.color.pie6), getResources().getColor(R.color.pie7),
                    getResources().getColor(R.color.pie8), getResources().getColor(R.color.pie9),
                    getResources().getColor(R.color.pie10) };
            emptyColor = getResources().getColor(R.color.pie_empty);
        }

        if (redSpan == null) {
            redSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_red));
            blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
            emptySpan = new ForegroundColorSpan(getResources().getColor(R.color.pie_empty));
            middleSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_middle));
            normalSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_normal));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statisticService = Manager.INSTANCE.create(SurveilService.class);
        // A fresh instance holds an empty list, so the load starts, with arguments in the order
        // plate number, plate type, year.
        if(results == null || results.size() == 0) {
            loadTask = new StatisticLoadTask(getActivity());
            loadTask.execute(hphm, hpzl, year);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_illegal_pie, container, false);
        pieView = (PieView) rootView.findViewById(R.id.pie);
        text0 = (TextView) rootView.findViewById(R.id.text0);
        text1 = (TextView) rootView.findViewById(R.id.text1);
        text2 = (TextView) rootView.findViewById(R.id.text2);
        text3 = (TextView) rootView.findViewById(R.id.text3);
        layout1 = rootView.findViewById(R.id.layout_1);
        // Summary mode shows a single full slice in the empty color until results arrive.
        pieAdapter = new StatisticPieAdapter(true);
        pieView.setAdapter(pieAdapter);
        pieView.setListener(new PieSelectListener(this));
        refreshView();
        return rootView;
    }
  

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(loadTask);
    }

    private void refreshView() {
        // Totals are reset on every call, so repeated refreshes do not add to earlier sums.
        totalCount = 0;
        totalFine = 0;
        // With no results, text2 shows the no-violation text without its arrow and the result
        // block is hidden; the pie keeps its current adapter.
        if (results == null || results.isEmpty()){
            text2.setText(getString(R.string.no_ill));
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            layout1.setVisibility(View.GONE);
        } else {
            layout1.setVisibility(View.VISIBLE);
            for (IStatisticResult result : results) {
                // Each wfsl must parse as an integer, or a NumberFormatException is thrown; counts
                // "3" and "1" give a totalCount of 4.
                totalCount += Integer.valueOf(result.getWfsl());
                totalFine += Integer.valueOf(result.getFkje());
            }
            // Totals must already be summed here, since refresh leads the new non-summary adapter
            // to divide by totalCount; setShowItem then targets the first slice.
            pieAdapter = new StatisticPieAdapter(false);
            pieView.setAdapter(pieAdapter);
            pieAdapter.refresh();
            pieView.setShowItem(0, true, true);
        }
        String str1 = getString(R.string.pie_str1, (int)totalCount);
        String str2 = getString(R.string.pie_str2, totalFine);
        SpannableString total1 = new SpannableString(str1);
        SpannableString total2 = new SpannableString(str2);
        // The span runs from offset 3 (offset 1 for the fine) up to but not including the last
        // character, and a zero total gets the empty color instead of red.
        total1.setSpan(totalCount == 0 ? emptySpan : redSpan, 3, str1.length() - 1,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        total1.setSpan(middleSizeSpan, 3, str1.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        total2.setSpan(totalFine == 0 ? emptySpan : redSpan, 1, str2.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        total2.setSpan(middleSizeSpan, 1, str2.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text0.setText(total1);
        text1.setText(total2);
        
        // Re-attached on each refresh; it only acts once a slice has been selected.
        text2.setOnClickListener(new ViostaDetailClickListener(this));
    }
    /**
     * Feeds PieView: in summary mode it reports one slice of 100 percent with no item, otherwise
     * one slice per result.
     */
    class StatisticPieAdapter extends PieAdapter {
        private boolean summaryMode;
        @Override
        public Object getItem(int index) {
            return getResultAt(index);
        }

        public StatisticPieAdapter(boolean summaryMode) {
            this.summaryMode = summaryMode;
        }

        @Override
        public float getPercent(int index) {
            // Each slice is its count over the total; counts 3 and 1 give 3 / 4.0 = 0.75 and 0.25.
            return summaryMode ? 1 : Integer.parseInt(results.get(index).getWfsl()) / totalCount;
        }

        @Override
        public int getSliceColor(int index) {
            // The violation group number modulo eleven picks the color, so group 13 gets
            // pieColors[2], the same color as group 2.
            return summaryMode ? emptyColor : pieColors[Integer.parseInt(results.get(index).getWffz())
                    % pieColors.length];
        }

        @Override
        public int getCount() {
            return summaryMode ? 1 : results.size();
        }

        public IStatisticResult getResultAt(int index) {
            // Returning null in summary mode lets PieSelectListener ignore selections of the
            // placeholder slice.
            return summaryMode ? null : results.get(index);
        }
    }

    class StatisticLoadTask extends BaseAsyncTask<String, Integer, IStatisticListResult> {

        public StatisticLoadTask(Context context) {
            super(context);
        }

        @Override
        protected IStatisticListResult runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            return statisticService.getStatisticList(params[0], params[1], params[2]);
        }

        @Override
        protected void onSuccess(ResponseObject<IStatisticListResult> result) {
        	// getData must not be null here; the vios list itself may be null or empty, in which
        	// case earlier results are kept.
        	List<IStatisticResult> illegalList = result.getData().getVios();
            if (illegalList != null && !illegalList.isEmpty()) {
            	results = illegalList;
            }
            refreshView();
        }

        @Override
        protected void onFailure(ResponseObject<IStatisticListResult> result) {
        	ToastUtils.showToast(getActivity(), result.getMessage());
            // Redraws even on failure, so the view reflects whatever results are held.
            refreshView();
        }
    }
}
