/*
 * Edits the current user's nickname. onCreate fills the field from the user. The title-bar button
 * checks the trimmed text, then either finishes at once when the nick is unchanged or sends it
 * through BmobActions.updateNick with an EditNickCallback.
 */
package com.ixleren.zan.set;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.query.BmobActions;

public class EditNickActivity extends BaseActivity {

    @Bind(R.id.edit_nick)
    EditText editNick;
    /**
     * The nick as loaded in onCreate, with null kept as "", so the unchanged check below never
     * compares against null.
     */
    private String originalNick;

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        String text = editNick.getText().toString().trim();
        if(text == null){
            BmobActions.showToast("输入不正确!!");
        }else if(text.length() < 1 || text.length() > 15 ) {
            BmobActions.showToast("字数不符合要求!!");
        }else{
            showLoadingDialog();
            // Unchanged text skips the network call and reports success directly.
            if(originalNick.equals(text)) {
                BmobActions.showToast("设置成功!!");
                finish();
            } else {
                BmobActions.updateNick(EditNickActivity.this, text, new EditNickCallback(EditNickActivity.this) );
            }
        }
    }


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.layout_nick);
        withTopBar = true;
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        titleText.setText("昵称");
        originalNick = BaseApplication.currentUser.getNick() == null ? "" : BaseApplication.currentUser.getNick();
        editNick.setText(originalNick);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
