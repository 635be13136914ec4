/*
 * When the offer wall closes, asks AppConnect for the current points balance, which
 * PointsUpdateListener receives, before running the base close handling.
 */
package com.ixleren.zan;

import cn.waps.AppConnect;
import cn.waps.AppListener;

class OffersCloseListener extends AppListener {

    final MainActivity activity;


    OffersCloseListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onOffersClose() {
        AppConnect.getInstance(activity).getPoints(
                new PointsUpdateListener(this));
        super.onOffersClose();
    }
}
