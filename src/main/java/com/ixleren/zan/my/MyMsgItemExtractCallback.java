package com.ixleren.zan.my;

import com.ixleren.zan.bmob.query.ActionCallback;
import com.ixleren.zan.bmob.query.BmobActions;

class MyMsgItemExtractCallback extends ActionCallback {
    MyMsgItemExtractCallback(MyMsgItmeActivity myMsgItemAct) {
        activity = myMsgItemAct;
    }

    final MyMsgItmeActivity activity;

    @Override
    public void onSuccess() {
        activity.button.setProgress(100);
        BmobActions.showToast("提取成功!!");
        activity.msg.setMsgState(2);
        if (MyMsgActivity.lastView != null) {
            MyMsgAdapter$ViewHolder holder = (MyMsgAdapter$ViewHolder) MyMsgActivity.lastView
                    .getTag();
            holder.msg.setMsgState(2);
        }
        activity.updatePriceView();
    }

    @Override
    public void onError(int arg0, String arg1) {
        activity.button.setProgress(0);
        activity.button.setEnabled(true);
        BmobActions.showToast(arg1);
    }

}
