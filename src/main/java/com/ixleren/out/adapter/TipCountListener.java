/*
 * Writes a count query's result into the shared tip view. Zero or less leaves the tip blank, and a
 * failure leaves it unchanged.
 */
package com.ixleren.out.adapter;

import cn.bmob.v3.listener.CountListener;

final class TipCountListener extends CountListener {
	@Override
	public void onFailure(int code, String msg) {
		//没啥处理
	}

	@Override
	public void onSuccess(int count) {
		if (count > 0) {
			HeaderChannelAdapter.tip.setText(count + "");
		} else {
			HeaderChannelAdapter.tip.setText("");
		}
	}
}
