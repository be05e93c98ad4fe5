/*
 * Lists the people involved in an accident in the same way as the person fragment, but each row
 * switches its plate line by jtfs. Motor vehicles show hphm under a plate-number label, and other
 * modes show the text JtfsType gives for the code under a travel-mode label. onCreate reads the
 * role entity and starts the load, onCreateView attaches one adapter kept for the fragment's life,
 * and onSuccess hands the ryxx list to that adapter.
 */
package com.zenmetec.app.ui.fragment.accident;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.services.entity.accident.BasicInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.type.JtfsType;

import java.util.List;

public class AccidentPersonListFragment extends Fragment {

    private ListView listView;
    /**
     * Kept across view re-creation so that the loaded people remain when onCreateView runs again.
     */
    private PersonListAdapter adapter;
    private LoadPersonListTask loadTask;
    private AccidentManager accidentService;
    /**
     * Read from the arguments in onCreate. Only its assistant flag is used, to mask phone numbers
     * in the rows.
     */
    private TotalAccidentEntity entity;

    public static AccidentPersonListFragment newInstance(Bundle bundle)
    {
        AccidentPersonListFragment fragment = new AccidentPersonListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            entity = (TotalAccidentEntity)bundle.getSerializable("entity");
        }

        loadData();
    }

    /**
     * Any earlier request is passed to TaskUtils.cancelTask before a new task replaces it in
     * loadTask, so repeated calls keep a single reference.
     */
    private void loadData() {
        TaskUtils.cancelTask(loadTask);
        loadTask = new LoadPersonListTask(getActivity());
        loadTask.execute();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rtv = inflater.inflate(R.layout.list_view, null);
        listView = (ListView) rtv.findViewById(R.id.list_view);

        // Created only once and reattached on each rebuilt view. It starts with a null list, which
        // counts as zero rows.
        if(adapter == null)
            adapter = new PersonListAdapter(null);

        listView.setAdapter(adapter);

        return rtv;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(loadTask);
    }

    class LoadPersonListTask extends BaseAsyncTask<String, Integer, AccidentInfoEntity> {

        public LoadPersonListTask(Context context) {
            super(context);
        }

        @Override
        protected AccidentInfoEntity runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {

            // The manager is created on first use inside the background call and kept in the
            // fragment for later loads.
            if(accidentService == null)
                accidentService = Manager.INSTANCE.create(AccidentManager.class);

            return accidentService.getAccidentInfo();
        }

        @Override
        protected void onSuccess(ResponseObject<AccidentInfoEntity> respObj) {
            // The ryxx list replaces the adapter's items, and setItems then notifies the list so
            // it redraws.
            if(respObj != null){
                adapter.setItems(respObj.getData().ryxx);
            }
        }

        @Override
        protected void onFailure(ResponseObject<AccidentInfoEntity> respObj) {
            // An empty server message is replaced by a fixed generic service-error text.
            ToastUtils.showToast(context, TextUtils.isEmpty(respObj.getMessage()) ? "服务错误" : respObj.getMessage());
        }
    }

    class PersonListAdapter extends BaseAdapter
    {
        /**
         * Holds the people list by reference. getCount treats null as empty, but getItemAt and
         * getView index it directly.
         */
        private List<BasicInfoResult> items;

        public PersonListAdapter(List<BasicInfoResult> items)
        {
            this.items = items;
        }

        public void setItems(List<BasicInfoResult> items)
        {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        public BasicInfoResult getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PersonListViewHolder holder;

            // Rows are recycled. A new row is inflated and stores its holder as the tag, while a
            // recycled row reads it back, so every label and value below has to be written on each
            // call.
            if(convertView == null)
            {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.fragment_accident_person_list_item, null);

                holder = new PersonListViewHolder();
                holder.titleText = (TextView)convertView.findViewById(R.id.title_TextView);
                holder.nameText = (TextView)convertView.findViewById(R.id.name_TextView);
                holder.phoneText = (TextView)convertView.findViewById(R.id.sjhm_TextView);
                holder.accidentText = (TextView)convertView.findViewById(R.id.sgzr_TextView);
                holder.plateText = (TextView)convertView.findViewById(R.id.hphm_TextView);
                holder.modeLabelText = (TextView) convertView.findViewById(R.id.hphm_TextView_);

                convertView.setTag(holder);
            }
            else
            {
                holder = (PersonListViewHolder)convertView.getTag();
            }

            BasicInfoResult person = items.get(position);
            // Titles here are always built from rybh, with no special labels for the two-person
            // case.
            holder.titleText.setText("当事人" + person.rybh);

            holder.nameText.setText(person.xm);

            // The number is masked only for an assistant entity. A null entity shows the full
            // number.
            if(entity != null && entity.isAssistant()) {
                holder.phoneText.setText(StringMasker.maskMiddle(person.sjhm));
            } else {
                holder.phoneText.setText(person.sjhm);
            }

            // The label is rewritten together with the value so that a recycled row from a
            // motor-vehicle person does not keep the plate-number label for a person using another
            // mode.
            if(JtfsType.isMotor(person.jtfs)) {
                holder.modeLabelText.setText("号牌号码");
                holder.plateText.setText(person.hphm);
            } else {
                holder.modeLabelText.setText("交通方式");
                holder.plateText.setText(JtfsType.getMsgByCode(person.jtfs));
            }

            // Both branches set visibility because a recycled row may come from a person with a
            // different sgzr. getColorBySgzr must return a string that Color.parseColor accepts.
            if(TextUtils.isEmpty(person.sgzr)) {
                ((View) holder.accidentText.getParent()).setVisibility(View.GONE);
            }
            else {
                ((View) holder.accidentText.getParent()).setVisibility(View.VISIBLE);

                holder.accidentText.setText(person.getDescBySgzr());
                holder.accidentText.setBackgroundColor(Color.parseColor(person.getColorBySgzr()));
            }

            return convertView;
        }

        class PersonListViewHolder
        {
            TextView titleText, nameText, phoneText, accidentText, plateText, modeLabelText;
        }
    }
}
