/*
 * Top-up screen whose single button is wired to RmbInOpenClickListener; the top bar's right image
 * is hidden.
 */
package com.ixleren.zan.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.R;

public class RmbInActivity extends BaseActivity {

    private Button qqButton = null;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.rmb_in);
        withTopBar = true;
        qqButton = findButton(R.id.button);
        qqButton.setOnClickListener(new RmbInOpenClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightImage.setVisibility(View.GONE);
    }

    /**
     * An mqqwpa chat URI with a fixed uin, package-private so code in this package can read it.
     */
    String qqChatUrl = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";

}
