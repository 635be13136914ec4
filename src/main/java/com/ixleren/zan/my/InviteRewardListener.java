/*
 * Turns the result of a User query into an invite reward: when at least one user comes back, it
 * saves two Msgs records sent from the first returned user. The current user gets 30 and the first
 * entry of parent.users gets 20. The enclosing MySonUpdateListener supplies the inviter number,
 * the activity used as the save context and that target list.
 */
package com.ixleren.zan.my;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.User;

import java.util.List;

class InviteRewardListener extends FindListener<User> {
    InviteRewardListener(MySonUpdateListener listener) {
        parent = listener;
    }

    final MySonUpdateListener parent;

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess(List<User> admins) {
        // An error or an empty list creates no reward messages.
        if (admins != null && admins.size() != 0) {
            Msgs msgs = new Msgs();
            // isRead 1 marks the message unread; MyMsgItemClickListener sets it to 0 when the
            // message is opened.
            msgs.setIsRead(1);
            msgs.setMsgState(Msgs.MSGSTATE_YOUQIAN_WEIQU);
            msgs.setMoney(30);
            msgs.setFrom(admins.get(0));
            msgs.setTo(BaseApplication.currentUser);
            msgs.setBody("感谢您的支持，您被用户：" + parent.parent.inviterNum + " 成功邀请，这是您的奖励!");
            msgs.save(parent.parent.activity);

            Msgs msgs2 = new Msgs();
            msgs2.setIsRead(1);
            msgs2.setMsgState(Msgs.MSGSTATE_YOUQIAN_WEIQU);
            msgs2.setMoney(20);
            msgs2.setFrom(admins.get(0));
            // This assumes parent.users holds at least one user when the query returns.
            msgs2.setTo(parent.users.get(0));
            msgs2.setIsToAll(true);
            msgs2.setBody("感谢您的分享支持，您成功邀请用户："
                    + BaseApplication.currentUser.getUsername() + " ，这是您的奖励!");
            msgs2.save(parent.parent.activity);
        }
    }
}
