/*
 * Receives the balance left after offer points were spent; points holds the amount that was spent
 * and is credited to the user.
 */
package com.ixleren.zan;

import cn.waps.UpdatePointsListener;

import com.ixleren.zan.bmob.query.BmobActions;

class PointsSpendListener implements UpdatePointsListener {

    final PointsUpdateListener pointsListener;

    final int points;

    PointsSpendListener(PointsUpdateListener pointsUpdateListener, int points) {
        pointsListener = pointsUpdateListener;
        this.points = points;
    }

    @Override
    public void getUpdatePoints(String currencyName, int pointTotal) {
        // A remaining balance of 0 means the whole amount was spent, so it is saved as a money
        // record and passed to queryFatherUser; any other balance, or a failure, does nothing.
        if (pointTotal == 0) {
            BmobActions.createMoneyRecord(
                    pointsListener.offersListener.activity, points, "积分兑换",
                    null);
            BmobActions.queryFatherUser(
                    pointsListener.offersListener.activity, points);
            BmobActions.showToast("赚钱啦!");
        }
    }

    @Override
    public void getUpdatePointsFailed(String error) {
    }
}
