/*
 * Applies loader replies to PickNumberReleaseActivity's fields and views, switching on the reply
 * type. Type 11 is a page of segments that sets the description and either the no-data view or the
 * next list page; type 12 is the office list, whose first entry supplies the default office and
 * plate type and, on first load, triggers page 1. Type 13 replaces the issuing code, and type 112
 * is a list of sub-areas that either opens a new selection view or saves the selected city. Error
 * messages are shown as toasts.
 */
package com.zenmetec.app.ui.picknumber;

import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.GetHdEntity;
import com.zenmetec.app.services.entity.GetHdResult;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.area.CityView;

import java.util.List;

/**
 * 接口返回结果处理
 */
class ReleaseResultHandler implements ResultCallback {

	final PickNumberReleaseActivity releaseActivity;

	ReleaseResultHandler(PickNumberReleaseActivity activity) {
		releaseActivity = activity;
	}

	@Override
	public void onDataResult(int type, Object data) {
		if (type == 11) {
			if (data instanceof GetHdResult) {
				// Stored even when the count is zero, so updateViewState can still read its dates.
				releaseActivity.hdResult = (GetHdResult<GetHdEntity>) data;
				if (releaseActivity.hdResult != null) {
					String totalCountStr = releaseActivity.hdResult.getTotalCount();
					int totalCount = 0;
					// A missing or non-numeric count stays 0, e.g. " 25 " parses to 25, but
					// unparsable text leaves 0 and shows the no-data view.
					if (!TextUtils.isEmpty(totalCountStr)) {
						try {
							totalCount = Integer.parseInt(totalCountStr.trim());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					// 描述信息
					if (!TextUtils.isEmpty(releaseActivity.hdResult.getHdms())) {
						releaseActivity.descText.setVisibility(View.VISIBLE);
						releaseActivity.descText.setText(releaseActivity.hdResult.getHdms());
					} else if (!TextUtils.isEmpty(releaseActivity.hdResult.getQhms())) {
						releaseActivity.descText.setVisibility(View.VISIBLE);
						releaseActivity.descText.setText(releaseActivity.hdResult.getQhms());
					} else {
						releaseActivity.descText.setVisibility(View.GONE);
					}
					//无号段
					if(totalCount == 0) {
						releaseActivity.noDataLayout.setVisibility(View.VISIBLE);
					} else {
						//隐藏暂无投放提示
						releaseActivity.noDataLayout.setVisibility(View.GONE);
						//显示列表
						List<GetHdEntity> hds = releaseActivity.hdResult.getHds();
						// In radio2 mode the discarded plate list is shown instead of the segment
						// list.
						if (releaseActivity.modeRadioGroup != null && releaseActivity.modeRadioGroup.getCheckedRadioButtonId()==R.id.radio2) {
							hds = releaseActivity.hdResult.getDiscardHps();
						}
						releaseActivity.releaseAdapter.setResults(hds, totalCount);
					}
				}
			}
		} else if (type == 12) {
			releaseActivity.vehicleResults = (List<VehXHIndexResult>) data;
			if (releaseActivity.vehicleResults != null && releaseActivity.vehicleResults.size()>0) {
				// Only the first office in the list supplies defaults.
				VehXHIndexResult result = releaseActivity.vehicleResults.get(0);
				if (result != null) {
					String fzjgAddress = "";
					// hdms "1" takes the office fields from vehxhDept; "2" takes them from its
					// first district, shown as bmmc/qhmc.
					if ("1".equals(result.hdms)) {
						if (result.vehxhDept != null) {
							releaseActivity.managementName = result.vehxhDept.bmmc;
							releaseActivity.managementCode = result.vehxhDept.glbm;
							releaseActivity.issuingOrgCode = result.vehxhDept.fzjg;
							fzjgAddress = releaseActivity.managementName;
						}
					} else if ("2".equals(result.hdms)) {
						if (result.xzqhList != null && result.xzqhList.size()>0) {
							VehXHIndexResult.District district = result.xzqhList.get(0);
							fzjgAddress = district.bmmc + "/" + district.qhmc;
							releaseActivity.managementName = district.bmmc;
							releaseActivity.districtName = district.qhmc;
							releaseActivity.managementCode = district.glbm;
							releaseActivity.issuingOrgCode = district.fzjg;
						}
					}
					// Set even when empty, which clears a previous office name.
					releaseActivity.addressText.setText(fzjgAddress);
					//号牌种类
					if (result.syscodes != null && result.syscodes.size()>0) {
						releaseActivity.sysCodes = result.syscodes;
						//默认选择第一个号牌种类
						releaseActivity.plateTypeCode = releaseActivity.sysCodes.get(0).dmz;
						releaseActivity.plateTypeName = releaseActivity.sysCodes.get(0).dmsm1;
						releaseActivity.plateTypeText.setText(releaseActivity.plateTypeName);
					}
				}
				// 默认加载第一页信息
				if (releaseActivity.firstLoad) {
					releaseActivity.firstLoad = false;
					releaseActivity.queryHdList(1);
				}
			}
		} else if (type == 13) {
			releaseActivity.issuingOrgCode = data.toString();
		}else if (type == 112 && data != null) {
			List<CityLevel> citys = (List<CityLevel>) data;
			if (citys.size() > 0) {
				// The code passed to CityView comes from the selected city when one is set,
				// otherwise from the province.
				String ym = releaseActivity.selectedProvince.getYm();
				if (releaseActivity.selectedCity != null) {
					ym = releaseActivity.selectedCity.getYm();
				}
				CityView acv = new CityView(releaseActivity, ym, citys);
				acv.setOnClickListener(releaseActivity);
				acv.setTitle("选择区域");
				releaseActivity.popupManager.pushView(acv);
				acv.findViewById(R.id.province_back).setOnClickListener(releaseActivity);
			} else if (releaseActivity.selectedCity != null) {
				//当前Code下没有下一级区域，保存地址信息
				releaseActivity.regionCode = releaseActivity.selectedCity.getYm();
				releaseActivity.issuingOrgCode = releaseActivity.selectedCity.getFzjg();
				releaseActivity.areaText.setText(releaseActivity.selectedCity.getCsmc());
				releaseActivity.popupManager.reset();
				releaseActivity.addressText.setText("");
				releaseActivity.queryHdListByRegion(releaseActivity.regionCode, releaseActivity.issuingOrgCode);
			} else {
				ToastUtils.showToast(releaseActivity, "选择省份错误");
			}
		}
	}

	@Override
	public void onMessageResult(int taskKey, String message) {
		// An empty message falls back to a generic server error text.
		message = TextUtils.isEmpty(message) ? "服务器错误" : message;
		ToastUtils.showToast(releaseActivity, message);
	}
}
