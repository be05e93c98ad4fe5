/*
 * Lists the people involved in an accident. onCreate reads the role entity from the arguments and
 * starts a background request, and onSuccess hands the result's ryxx list to the fragment's
 * PersonAdapter. onCreateView creates that adapter once and reattaches it whenever the view is
 * rebuilt. Each row shows a title, name, phone, plate and an optional sgzr badge, and the entity's
 * assistant flag decides whether phone numbers are masked.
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

import java.util.List;

public class AccidentPersonFragment extends Fragment
{
	private ListView listView;
	/**
	 * Kept across view re-creation so that loaded items survive when the list view is rebuilt.
	 */
	private PersonAdapter adapter;
	private AccidentManager accidentService;

	private LoadPersonTask loadTask;
	private TotalAccidentEntity entity;

	public static AccidentPersonFragment newInstance(Bundle bundle)
	{
		AccidentPersonFragment fragment = new AccidentPersonFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if(bundle != null)
			entity = (TotalAccidentEntity)bundle.getSerializable("entity");

		loadData();
	}

	/**
	 * Any earlier request is passed to TaskUtils.cancelTask before a new one replaces it. Unlike
	 * the detail screen, no dialog provider is set here.
	 */
	private void loadData() {
		TaskUtils.cancelTask(loadTask);
		loadTask = new LoadPersonTask(getActivity());
		loadTask.execute();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rtv = inflater.inflate(R.layout.list_view, null);
		listView = (ListView) rtv.findViewById(R.id.list_view);

		// Created only once. A rebuilt view reattaches the same adapter together with its current
		// items.
		if(adapter == null)
			adapter = new PersonAdapter(null);

		listView.setAdapter(adapter);

		return rtv;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(loadTask);
	}

	class LoadPersonTask extends BaseAsyncTask<String, Integer, AccidentInfoEntity> {

		public LoadPersonTask(Context context) {
			super(context);
		}

		@Override
		protected AccidentInfoEntity runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {

			// The manager is created on first use inside the background call and reused by later
			// loads.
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

	/**
	 * Holds the people list by reference. A null list counts as zero rows, which is the state
	 * until the load succeeds.
	 */
	class PersonAdapter extends BaseAdapter
	{
		private List<BasicInfoResult> items;

		public PersonAdapter(List<BasicInfoResult> items)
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
			PersonViewHolder holder;

			// Rows are recycled. A new row is inflated and stores its holder as the tag, while a
			// recycled row reads the holder back, so every field below has to be set on each call
			// to clear values left from another person.
			if(convertView == null)
			{
				convertView = LayoutInflater.from(getActivity())
						.inflate(R.layout.fragment_accident_person_list_item, null);

				holder = new PersonViewHolder();
				holder.titleText = (TextView)convertView.findViewById(R.id.title_TextView);
				holder.nameText = (TextView)convertView.findViewById(R.id.name_TextView);
				holder.phoneText = (TextView)convertView.findViewById(R.id.sjhm_TextView);
				holder.accidentText = (TextView)convertView.findViewById(R.id.sgzr_TextView);
				holder.plateText = (TextView)convertView.findViewById(R.id.hphm_TextView);

				convertView.setTag(holder);
			}
			else
			{
				holder = (PersonViewHolder)convertView.getTag();
			}

			BasicInfoResult person = items.get(position);
			// With exactly two people, the titles are fixed A-side and B-side labels chosen by
			// position. Any other count, such as three people, builds each title from that
			// person's rybh.
			if(items.size() == 2) {
				if(position == 0) {
					holder.titleText.setText("当事人A方");
				} else if(position == 1) {
					holder.titleText.setText("当事人B方");
				}
			} else {
				holder.titleText.setText("当事人" + person.rybh);
			}

			holder.nameText.setText(person.xm);

			// The number is masked only for an assistant entity. A null entity shows the full
			// number.
			if(entity != null && entity.isAssistant()) {
				holder.phoneText.setText(StringMasker.maskMiddle(person.sjhm));
			} else {
				holder.phoneText.setText(person.sjhm);
			}

			holder.plateText.setText(person.hphm);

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

		class PersonViewHolder
		{
			TextView titleText, nameText, phoneText, accidentText, plateText;
		}
	}
}
