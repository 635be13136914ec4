/*
 * Checks and submits a withdrawal from RmbOutActivity. activity.state picks the channel (1 to 4)
 * and activity.amount gives the whole-unit amount. The listener checks the channel's minimum,
 * works out the charged total in cents and checks that the current user has an account number for
 * that channel. Only then does it create a negative money record, whose WithdrawCallback closes
 * the screen on success.
 */
package com.ixleren.zan.my;

import android.view.View;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.query.BmobActions;

class RmbOutSubmitClickListener implements View.OnClickListener {
    RmbOutSubmitClickListener(RmbOutActivity activity) {
        this.activity = activity;
    }
    final RmbOutActivity activity;

    @Override
    public void onClick(View v) {
        boolean canExtract = false;
        // States 1 to 3 need at least 5 and state 4 needs at least 10. Any other state leaves
        // canExtract false, so the tap does nothing and shows no toast.
        switch (activity.state) {
            case 1:
                if (activity.amount >= 5) {
                    canExtract = true;
                } else {
                    canExtract = false;
                    BmobActions.showToast("微信5元起提");
                }
                break;
            case 2:
                if (activity.amount >= 5) {
                    canExtract = true;
                } else {
                    canExtract = false;
                    BmobActions.showToast("QQ5元起提");
                }
                break;
            case 3:
                if (activity.amount >= 5) {
                    canExtract = true;
                } else {
                    canExtract = false;
                    BmobActions.showToast("支付宝5元起提");
                }
                break;
            case 4:
                if (activity.amount >= 10) {
                    canExtract = true;
                } else {
                    canExtract = false;
                    BmobActions.showToast("话费10元起提");
                }
                break;
        }
        if (canExtract) {
            // amount in cents plus 3%, and a flat 30 for amounts of 10 or less
            int totalCents = activity.amount * 103;
            // For example, amount 5 gives 515 + 30 = 545, amount 10 gives 1030 + 30 = 1060, and
            // amount 11 gives 1133 with no flat part.
            if (activity.amount <= 10) {
                totalCents += 30;
            }

            String desString = null;
            // Each channel needs its account value to be non-null and at least 5 characters long,
            // or 10 for state 4. Otherwise the edit screen opens and no record is written.
            switch (activity.state) {
                case 1:
                    desString = "微信提现";
                    if (BaseApplication.currentUser.getWeChatNum() == null || BaseApplication.currentUser.getWeChatNum().length() < 5) {
                        BmobActions.showToast("请先设置号码!");
                        activity.openEditActivity();
                        return;
                    }
                    break;
                case 2:
                    desString = "QQ提现";
                    if (BaseApplication.currentUser.getQqNum() == null || BaseApplication.currentUser.getQqNum().length() < 5) {
                        BmobActions.showToast("请先设置号码!");
                        activity.openEditActivity();
                        return;
                    }
                    break;
                case 3:
                    desString = "支付宝提现";
                    if (BaseApplication.currentUser.getAliPayNum() == null || BaseApplication.currentUser.getAliPayNum().length() < 5) {
                        BmobActions.showToast("请先设置号码!");
                        activity.openEditActivity();
                        return;
                    }
                    break;
                case 4:
                    desString = "手机号提现";
                    if (BaseApplication.currentUser.getMobilePhoneNumber() == null || BaseApplication.currentUser.getMobilePhoneNumber().length() < 10) {
                        BmobActions.showToast("请先设置号码!");
                        activity.openEditActivity();
                        return;
                    }
                    break;
            }
            // Both values are negated. With amount 5 the record gets -545, and the description is
            // desString followed by "-5", because the multiplication binds before the string join.
            BmobActions.createMoneyRecord(activity, -1 * totalCents, desString + -1 * activity.amount, new WithdrawCallback(this));
        }
    }
}
