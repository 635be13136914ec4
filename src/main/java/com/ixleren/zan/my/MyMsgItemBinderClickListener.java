/*
 * Built for MyMsgItmeActivity's view binder. ButterKnife's DebouncingOnClickListener drops a click
 * that arrives while a previous one is still pending, and each accepted click goes to
 * activity.onClick().
 */
package com.ixleren.zan.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyMsgItemBinderClickListener extends DebouncingOnClickListener {
    MyMsgItemBinderClickListener(MyMsgItmeActivity$$ViewBinder myMsgViewBinder, MyMsgItmeActivity activity) {
        binder = myMsgViewBinder;
        this.activity = activity;
    }
    final MyMsgItmeActivity$$ViewBinder binder;
    final MyMsgItmeActivity activity;

    @Override
    public void doClick(View v) {
        activity.onClick();
    }
}
