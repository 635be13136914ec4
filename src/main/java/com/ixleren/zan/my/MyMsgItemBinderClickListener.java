package com.ixleren.zan.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyMsgItemBinderClickListener extends DebouncingOnClickListener {
    MyMsgItemBinderClickListener(MyMsgItmeActivity$$ViewBinder myMsgViewBinder, MyMsgItmeActivity myMsgAct) {
        binder = myMsgViewBinder;
        activity = myMsgAct;
    }
    final MyMsgItmeActivity$$ViewBinder binder;
    final MyMsgItmeActivity activity;

    @Override
    public void doClick(View p0) {
        activity.onClick();
    }
}
