package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.FindStatisticsListener;

import org.json.JSONArray;

/**
 * Hands the moneyNum sum (one row {"_sumMoneyNum": n}) to the callback; 0 when there are no rows.
 */
final class MoneySumListener extends FindStatisticsListener {
	final ResultCallback<Integer> callback;

	MoneySumListener(ResultCallback<Integer> callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object object) {
		JSONArray ary = (JSONArray) object;
		int sum = 0;
		// No rows or no _sumMoneyNum key, as for a user without records, gives 0 instead of an
		// error.
		if (ary != null && ary.length() > 0) {
			sum = ary.optJSONObject(0).optInt("_sumMoneyNum");
		}
		callback.onSuccess(sum);
	}

	@Override
	public void onFailure(int code, String msg) {
		callback.onError(code, msg);
	}
}
