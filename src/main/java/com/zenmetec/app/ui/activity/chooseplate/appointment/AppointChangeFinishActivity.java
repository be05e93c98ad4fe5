/*
 * Shows the confirmation screen for a finished plate-change appointment. It reads a
 * VehPlateAppointEntity from the "entity" extra and copies the applicant, place, date and time
 * slot, plus the confirm result's serial number, tips and success title, into text views. Each
 * value is set only when its sub-object is non-null, so any missing part keeps the layout's own
 * text. The business name is fixed text.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.os.Bundle;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.changeplate.VehPlateAppointEntity;

/**
 * 预约完成
 */
public class AppointChangeFinishActivity extends ActionBarActivity {

    private TextView titleView;

    private TextView applicantView;

    private TextView businessView;

    private TextView placeView;

    private TextView timeView;

    private TextView serialNoView;

    private TextView tipsView;

    private VehPlateAppointEntity appointEntity;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hpyy_finish_view);

        // May be null when the extra is absent, in which case initViews looks up the views and
        // fills none of them.
        appointEntity = (VehPlateAppointEntity) getIntent()
                .getSerializableExtra("entity");

        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        applicantView = (TextView) findViewById(R.id.sqr_tv);
        businessView = (TextView) findViewById(R.id.sqywmc_tv);
        placeView = (TextView) findViewById(R.id.yywd_tv);
        timeView = (TextView) findViewById(R.id.yysj_tv);
        serialNoView = (TextView) findViewById(R.id.yym_tv);
        tipsView = (TextView) findViewById(R.id.xtts_tv);

        if (appointEntity != null) {
            if (appointEntity.vehEntity != null)
                applicantView.setText(appointEntity.vehEntity.getSyr());
            businessView.setText("新能源汽车换牌预约");
            if (appointEntity.placeSite != null)
                placeView.setText(appointEntity.placeSite.getWdmc());
            // The time line needs both the date and the slot; if either is missing it stays unset.
            if (appointEntity.dateEntity != null
                    && appointEntity.timeEntity != null) {
                // Builds "date (start-end)": for example yyrq D, ksjcsj S and jsjcsj E give "D
                // (S-E)".
                timeView.setText(new StringBuilder(String.valueOf(appointEntity.dateEntity
                        .getYyrq())).append(" (")
                        .append(appointEntity.timeEntity.getKsjcsj())
                        .append("-")
                        .append(appointEntity.timeEntity.getJsjcsj())
                        .append(")").toString());
            }

            // The serial number, tips and page title all come from the server's confirm result, so
            // none of them is shown without it.
            if (appointEntity.confirmInfoResult != null) {
                serialNoView.setText(appointEntity.confirmInfoResult.getLsh());
                tipsView.setText(appointEntity.confirmInfoResult.getXtts());
                titleView.setText(appointEntity.confirmInfoResult.getYycgts());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return "完成预约";
    }

}
