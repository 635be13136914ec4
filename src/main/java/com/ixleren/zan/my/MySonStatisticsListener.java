/*
 * Shows the summed money from a statistics query on the son screen and closes the loading dialog
 * whether or not the query succeeds.
 */
package com.ixleren.zan.my;

import cn.bmob.v3.listener.FindStatisticsListener;

import org.json.JSONArray;
import org.json.JSONException;

class MySonStatisticsListener extends FindStatisticsListener {
	final MySonMainActivity activity;

	MySonStatisticsListener(MySonMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object object) {
		activity.dismissLoadingDialog();
		JSONArray ary = (JSONArray) object;
		if (ary != null) {
			try {
				// _sumMoney from the first row is in hundredths of the unit shown, so 1250
				// displays as 12.5元; a malformed row leaves the view unchanged.
				int count = ary.getJSONObject(0).getInt("_sumMoney");
				activity.moneyView.setText((count / 100.0) + "元");
			} catch (JSONException e) {
			}
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dismissLoadingDialog();
	}
}
