/*
 * Money center screen. It takes the balance as the "money" intent extra and shows it divided by
 * 100 with the 元 suffix. It offers four withdrawal rows and a top-up button, each with its own
 * listener. startWithdraw opens RmbOutActivity with the money and a state value and closes this
 * screen, but only when the balance reaches the row's minimum.
 */
package com.ixleren.zan.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.query.BmobActions;

public class MyMoneyActivity extends BaseActivity {
    private TextView moneyText = null;
    private RelativeLayout rmb1Layout = null;
    private RelativeLayout rmb2Layout = null;
    private RelativeLayout rmb3Layout = null;
    private RelativeLayout rmb4Layout = null;

    private Button addMoneyButton = null;
    private int money = -1;

    final void startWithdraw(final int minMoney, final int state) {
        // Example with minMoney 500: money 600 opens the withdrawal and money 499 shows a toast.
        // While money is still -1, any positive minimum fails.
        if (money >= minMoney) {
            final Intent intent = new Intent(this, RmbOutActivity.class);
            intent.putExtra("money", money);
            intent.putExtra("state", state);
            startActivity(intent);
            // finish() removes this screen, so going back from RmbOutActivity skips it.
            finish();
        } else {
            BmobActions.showToast("余额不足!");
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.my_money_main);
        withTopBar = true;
        moneyText = (TextView) findViewById(R.id.money);
        rmb1Layout = (RelativeLayout) findViewById(R.id.rl_rmb1);
        rmb2Layout = (RelativeLayout) findViewById(R.id.rl_rmb2);
        rmb3Layout = (RelativeLayout) findViewById(R.id.rl_rmb3);
        rmb4Layout = (RelativeLayout) findViewById(R.id.rl_rmb4);
        addMoneyButton = (Button) findViewById(R.id.addmoney);
        // This check needs onPreCreate to have read the extra before initContent runs. If it is
        // -1, the label keeps its layout text. Example: 1234 shows "12.34元".
        if (-1 != money) {
            moneyText.setText((money) / 100.0 + "元");
        }
        rmb1Layout.setOnClickListener(new MyMoneyWeChat500ClickListener(this));
        rmb2Layout.setOnClickListener(new MyMoneyQq500ClickListener(this));
        rmb3Layout.setOnClickListener(new MyMoneyAlipay500ClickListener(this));
        rmb4Layout.setOnClickListener(new MyMoneyPhone1000ClickListener(this));
        addMoneyButton.setOnClickListener(new MyMoneyRmbInClickListener(this));
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        try {
            // Without extras, getExtras() returns null and the exception is swallowed, so money
            // stays -1. A bundle without the key gives 0.
            money = getIntent().getExtras().getInt("money");
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightImage.setVisibility(View.GONE);
        titleText.setText("钱币中心");
    }
}
