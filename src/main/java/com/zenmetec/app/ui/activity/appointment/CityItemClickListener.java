/*
 * Handles taps on the other-cities list. When the tapped city differs from the selected one, it
 * replaces any running AppointmentCheckYdStatusTask with a new one for that city. It wires a
 * YdStatusResultListener that returns the result to the caller.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.services.entity.YYCheckCityBean;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckYdStatusTask;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final AppointSelectCityActivity activity;

    CityItemClickListener(AppointSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes ydcityList directly. This matches the rows because the adapter was
        // built from the same list.
        final YYCheckCityBean city = this.activity.appointmentEntity.yyCityResult.ydcityList.get(position);
        // If no city is selected yet, or the tapped city's fzjg differs, a check is started;
        // re-tapping the selected city is ignored.
        if ((this.activity.appointmentEntity.selectedCity == null)
                || !this.activity.appointmentEntity.selectedCity.fzjg.equals(city.fzjg)) {

            // The previous check is cancelled and the new task is stored on the activity, so
            // onDestroy can cancel it.
            TaskUtils.cancelTask( this.activity.ydCheckTask );
            this.activity.ydCheckTask = new AppointmentCheckYdStatusTask( this.activity );
            this.activity.ydCheckTask.setAppointment( this.activity.appointmentEntity );
            this.activity.ydCheckTask.setCallback( new YdStatusResultListener( this, city ) );
            // Sends the city's fzjg and the fixed value 2021 (as a string) to the task.
            this.activity.ydCheckTask.execute( new String[] { city.fzjg, String.valueOf( 2021 ) } );
        }
    }
}
