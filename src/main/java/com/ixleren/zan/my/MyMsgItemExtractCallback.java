/*
 * Ends an extraction request from MyMsgItmeActivity. On success the state becomes
 * MSGSTATE_YOUQIAN_YIQU on both the open message and the list row kept in MyMsgActivity.lastView,
 * so the list shows the change without a reload. On error the button is reset and re-enabled for
 * another try.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.query.ActionCallback;
import com.ixleren.zan.bmob.query.BmobActions;

class MyMsgItemExtractCallback extends ActionCallback {
    MyMsgItemExtractCallback(MyMsgItmeActivity activity) {
        this.activity = activity;
    }

    final MyMsgItmeActivity activity;

    @Override
    public void onSuccess() {
        activity.button.setProgress(100);
        BmobActions.showToast("提取成功!!");
        activity.msg.setMsgState(Msgs.MSGSTATE_YOUQIAN_YIQU);
        // lastView is null when no row was tapped; in that case only the open message is updated.
        if (MyMsgActivity.lastView != null) {
            MyMsgAdapter.ViewHolder holder = (MyMsgAdapter.ViewHolder) MyMsgActivity.lastView
                    .getTag();
            holder.msg.setMsgState(Msgs.MSGSTATE_YOUQIAN_YIQU);
        }
        activity.updatePriceView();
    }

    @Override
    public void onError(int code, String msg) {
        activity.button.setProgress(0);
        activity.button.setEnabled(true);
        BmobActions.showToast(msg);
    }

}
