/*
 * Credits the second-level inviter. When both the first-level list and this lookup are non-empty,
 * it saves a message from the first-level inviter to the first user found here, worth a tenth of
 * the parent's amount, using the parent's context.
 */
package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.User;

import java.util.List;

class SecondLevelRewardListener extends FindListener<User> {
    final FirstLevelRewardListener parent;
    final List<User> parentUsers;

    SecondLevelRewardListener(FirstLevelRewardListener parent, final List<User> parentUsers) {
        super();
        this.parent = parent;
        this.parentUsers = parentUsers;
    }

    @Override
    public void onSuccess(final List<User> list) {
        if (null != parentUsers && parentUsers.size() > 0 && null != list && list.size() > 0) {
            final Msgs msg = new Msgs();
            msg.setIsRead(1);
            msg.setMsgState(Msgs.MSGSTATE_YOUQIAN_WEIQU);
            // Amount 250 gives 25. Amount 9 gives 0 (0.9 truncated), and the message is still
            // saved.
            msg.setMoney((int) (parent.amount * 0.1));
            msg.setFrom(parentUsers.get(0));
            msg.setTo(list.get(0));
            msg.setIsToAll(true);
            // Dividing by 100.0 shows 25 as 0.25 in the body.
            msg.setBody("感谢您的支持，您的二级邀请者完成了任务，你获得抽成：" + (int) (parent.amount * 0.1) / 100.0
                    + "元 这是您的奖励!");
            msg.save(parent.context);
        }
    }

    @Override
    public void onError(final int i, final String s) {

    }


}
