/*
 * Rewards the inviter of a user who finished a task. When the lookup finds at least one user, it
 * saves a message from the current user to the first match, worth a fifth of the amount. Then, if
 * that inviter has a father name longer than five characters, it looks up that user.
 * SecondLevelRewardListener receives the result and reads this listener's amount and context.
 */
package com.ixleren.zan.bmob.query;

import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.User;

import java.util.List;

final class FirstLevelRewardListener extends FindListener<User> {
    /**
     * The amount is read again by SecondLevelRewardListener through its parent reference to work
     * out the second-level share.
     */
    final int amount;
    final Context context;

    FirstLevelRewardListener(final int amount, final Context context) {
        super();
        this.amount = amount;
        this.context = context;
    }

    @Override
    public void onSuccess(final List<User> list) {
        // Only the first matching user is credited; a null or empty result saves nothing and
        // starts no second lookup.
        if (null != list && list.size() > 0) {
            final Msgs msg = new Msgs();
            msg.setIsRead(1);
            msg.setMsgState(Msgs.MSGSTATE_YOUQIAN_WEIQU);
            // The cast truncates, so amount 250 gives 50 and amount 7 gives 1 (1.4 cut down). The
            // body divides that by 100.0, so 50 is shown as 0.5.
            msg.setMoney((int) (amount * 0.2));
            msg.setFrom(BaseApplication.currentUser);
            msg.setTo(list.get(0));
            msg.setIsToAll(true);
            msg.setBody("感谢您的支持，您的一级邀请者完成了任务，你获得抽成：" + (int) (amount * 0.2) / 100.0
                    + "元 这是您的奖励!");
            msg.save(context);
            // The inviter's own inviter also gets a share
            final String fatherNumString = list.get(0).getFatherNumString();
            // The second lookup is skipped when the father name is null or five characters or
            // shorter.
            if (null != fatherNumString && fatherNumString.length() > 5) {
                final BmobQuery<User> query = new BmobQuery<>();
                query.addWhereEqualTo("username", fatherNumString);
                query.findObjects(context, new SecondLevelRewardListener(this, list));
            }
        }
    }

    @Override
    public void onError(final int i, final String s) {

    }

}
