/*
 * Edits one contact entry chosen by the key extra: 0, 1, 2 or 3, each with its own icon and title.
 * The value must be typed twice. When both copies match and the length suits the type, it goes to
 * BmobActions.bindContact with an EditActivityCallback while a loading dialog shows. onPreCreate
 * must set type before initContent and onCreate use it to pick the icon and title.
 */
package com.ixleren.zan.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixleren.out.biu_edittext.BiuEditText;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.query.BmobActions;

public class EditActivity extends BaseActivity {

    @Bind(R.id.headImage)
    ImageView headImage;
    @Bind(R.id.edit)
    BiuEditText edit;
    @Bind(R.id.edit1)
    BiuEditText edit1;

    /**
     * Stays -1 until onPreCreate reads the extra. A value outside 0 to 3 gets no icon or title and
     * never passes the length check.
     */
    private int type = -1;

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        //执行提交
        String contactOne = edit1.getText().toString().trim();
        String contactTwo = edit.getText().toString().trim();
        // The two copies are compared after trimming and the comparison is case-sensitive, so "abc
        // " and "abc" match.
        if(contactOne.equals(contactTwo)) {
            // && binds tighter than ||, so each type has its own range: types 0 and 3 take 6 to 19
            // characters, type 1 takes 5 to 14, and type 2 takes exactly 11. For example, a
            // 5-character entry fails for type 0 but passes for type 1.
            boolean shouldUpdate = type == 0 && contactTwo.length() > 5 && contactTwo.length() < 20 ||
                    type == 1 && contactTwo.length() > 4 && contactTwo.length() < 15 ||
                    type == 2 && contactTwo.length() == 11 || type == 3 && contactTwo.length() > 5 && contactTwo.length() < 20;
            if(shouldUpdate) {
                showLoadingDialog();
                BmobActions.bindContact(this, contactTwo, type, new EditActivityCallback(this) );
            }
            else {
                BmobActions.showToast("输入有误!!");
            }
        }
        else {
            BmobActions.showToast("输入有误!!");
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.edit);

        withTopBar = true;
        ButterKnife.bind(this);

        switch (type){
            case 0:{
                headImage.setImageResource(R.drawable.wechat);
                break;
            }
            case 1:{
                headImage.setImageResource(R.drawable.qq);
                break;
            }
            case 2:{
                headImage.setImageResource(R.drawable.ic_login_phone);
                break;
            }
            case 3:{
                headImage.setImageResource(R.drawable.alipay);
                break;
            }

            default:{
                break;
            }
        }
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        try{
            // With no extras, getExtras returns null, and a value that is not an Integer fails the
            // cast; either exception closes the screen.
            type = (Integer) getIntent().getExtras().get("key");
        }catch (Exception e){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        switch (type){
            case 0:{
                titleText.setText("微信号");
                break;
            }
            case 1:{
                titleText.setText("QQ号");
                break;
            }
            case 2:{
                titleText.setText("手机号");
                break;
            }
            case 3:{
                titleText.setText("支付宝号");
                break;
            }
            default:{
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The bound views are cleared before the base teardown runs.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
