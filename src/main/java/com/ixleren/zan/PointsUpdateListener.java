package com.ixleren.zan;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsListener;

class PointsUpdateListener implements UpdatePointsListener {

    final OffersCloseListener offersListener;


    PointsUpdateListener(OffersCloseListener offersCloseListener) {
        offersListener = offersCloseListener;
    }

    @Override
    public void getUpdatePoints(String currencyName, int pointTotal) {
        // Points are exchanged only once the user is logged in, so they stay on the offer
        // account until then.
        if (!BaseApplication.loggedIn) {
            return;
        }
        // The whole balance is spent at once; a balance of zero starts no request.
        if (pointTotal > 0) {
            AppConnect
                    .getInstance(offersListener.activity)
                    .spendPoints(pointTotal,
                            new PointsSpendListener(this, pointTotal));
        }
    }

    @Override
    public void getUpdatePointsFailed(String error) {
    }
}
