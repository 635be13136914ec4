/*
 * Invitation screen for the current user. initContent greets the user and either shows who invited
 * them or, when no inviter is recorded, shows the input and button for naming one. onClick3 checks
 * the typed username and looks that user up through a MySonInviteListener. onCreate starts two
 * Bmob queries, a count of users naming the current user as inviter and a money sum over messages,
 * each with its own listener. Everything reads BaseApplication.currentUser, which must be set
 * before this screen opens.
 */
package com.ixleren.zan.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;

import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.query.BmobActions;
import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.User;

public class MySonMainActivity extends BaseActivity {

    TextView inviterView;
    EditText inviteInput;
    TextView sonCountView;
    TextView moneyView;
    Button inviteButton;
    private TextView greetingView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.my_son_main);
        withTopBar = true;
        greetingView = (TextView)findViewById(R.id.textView12);
        greetingView.setText(BaseApplication.currentUser.getUsername()+"\n快告诉你的小伙伴吧!");
        inviteButton = (Button)findViewById(R.id.button3);
        inviterView = (TextView)findViewById(R.id.textView8);
        inviteInput = (EditText)findViewById(R.id.editText);
        sonCountView = (TextView)findViewById(R.id.sonNum);
        moneyView = (TextView)findViewById(R.id.money);
        // An inviter string shorter than three characters counts as none: "" or "ab" shows the
        // input instead of the inviter line.
        if(BaseApplication.currentUser.getFatherNumString() == null || BaseApplication.currentUser.getFatherNumString().length() < 3){
            inviterView.setVisibility(View.GONE);
            inviteButton.setVisibility(View.VISIBLE);
            inviteInput.setVisibility(View.VISIBLE);
        } else {
            inviterView.setText("您的邀请人："+BaseApplication.currentUser.getFatherNumString());
            inviterView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
    }

    public void onClick3(View view) {
        String name = inviteInput.getText().toString().trim();
        // The self check runs before the length check, so the user's own name is refused even when
        // it is six characters or longer, while "abc" gets the second toast.
        if (name.equals(BaseApplication.currentUser.getUsername())) {
            BmobActions.showToast("不能是自己!");
        } else if (name == null || name.length() < 6) {
            BmobActions.showToast("填错了吧!");
        } else {
            showLoadingDialog();
            // The typed name goes to the listener together with this activity.
            BmobQuery<User> query = new BmobQuery();
            query.addWhereEqualTo("username", name);
            query.findObjects(this, new MySonInviteListener(this, name));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightImage.setVisibility(View.GONE);
        titleText.setText("邀请");
        showLoadingDialog();
        BmobQuery<User> sons = new BmobQuery();
        // Invitees are the users whose fatherNumString equals this user's username.
        sons.addWhereEqualTo("fatherNumString", BaseApplication.currentUser.getUsername());
        sons.count(this, User.class, new MySonCountListener(this));
        // sum of the money in all messages sent to the current user
        BmobQuery<Msgs> query = new BmobQuery();
        query.addWhereEqualTo("to", BaseApplication.currentUser);
        // Only messages that are also flagged isToAll enter the sum.
        query.addWhereEqualTo("isToAll", true);
        query.sum(new String[]{"money"});
        query.findStatistics(this, Msgs.class, new MySonStatisticsListener(this));
    }
}
