/*
 * Edits the current user's signature. onCreate shows the stored one. The title-bar button checks
 * the trimmed text, then either finishes at once when it is unchanged or sends it through
 * BmobActions.updateSignature with an EditSignatureCallback.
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

public class EditSignatureActivity extends BaseActivity {

    @Bind(R.id.textView)
    EditText editSing;
    /**
     * The stored signature as shown in onCreate, with null kept as "", so the unchanged check
     * always has a string to compare.
     */
    private String originalSignature;

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        String text = editSing.getText().toString().trim();
        if(text == null){
            BmobActions.showToast("输入不正确!!");
        }else if(text.length() > 30) {
            BmobActions.showToast("字数不符合要求!!");
        }else{
            showLoadingDialog();
            // Unchanged text only shows a toast and closes the screen, with no request sent.
            if(originalSignature.equals(text)) {
                BmobActions.showToast("设置成功!!");
                finish();
            } else {
                BmobActions.updateSignature(EditSignatureActivity.this, text, new EditSignatureCallback(EditSignatureActivity.this) );
            }
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.layout_singna);
        withTopBar = true;
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        titleText.setText("个性签名");
        originalSignature = BaseApplication.currentUser.getSignature() == null ? "" : BaseApplication.currentUser.getSignature();
        editSing.setText(originalSignature);
    }


    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
