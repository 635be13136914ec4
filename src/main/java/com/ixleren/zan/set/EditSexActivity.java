/*
 * Sets the current user's sex to 0 or 1, with a check icon beside the man or woman label showing
 * the choice. onCreate marks the stored value. Tapping a label marks it and saves at once, and the
 * title-bar button saves the current choice through the same saveSex. Saving skips the network
 * when the stored value already matches; otherwise it calls BmobActions.updateSex.
 */
package com.ixleren.zan.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.query.BmobActions;

public class EditSexActivity extends BaseActivity {

    @Bind(R.id.textViewMan)
    TextView textViewMan;
    @Bind(R.id.textViewWoman)
    TextView textViewWoman;
    @Bind(R.id.imageView1)
    ImageView manIcon;
    @Bind(R.id.imageView)
    ImageView womanIcon;

    /**
     * 0 goes with the man label and 1 with the woman label, as onClick and onCreate set them.
     */
    private int selectedSex = 0;

    private void saveSex(){
        // With nothing stored there is nothing to compare, so the update is always sent, with
        // EditSexCallback rather than EditSexResultCallback.
        if(BaseApplication.currentUser.getSex() == null){
            showLoadingDialog();
            BmobActions.updateSex(this, selectedSex, new EditSexCallback(this) );
        }else{
            // getSex returns a boxed value, which is non-null in this branch and is unboxed for
            // the comparison.
            if(selectedSex == BaseApplication.currentUser.getSex()) {
                BmobActions.showToast("设置成功!!");
                finish();
            } else {
                showLoadingDialog();
                BmobActions.updateSex(this, selectedSex, new EditSexResultCallback(this) );
            }
        }
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        saveSex();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.layout_sex);
        withTopBar = true;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.textViewMan, R.id.textViewWoman})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewMan: {
                manIcon.setVisibility(View.VISIBLE);
                womanIcon.setVisibility(View.INVISIBLE);
                selectedSex = 0;
                saveSex();
                break;
            }
            case R.id.textViewWoman: {
                manIcon.setVisibility(View.INVISIBLE);
                womanIcon.setVisibility(View.VISIBLE);
                selectedSex = 1;
                saveSex();
                break;
            }
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        titleText.setText("性别");
        // Relies on initContent having bound manIcon and womanIcon before this runs. A stored 1
        // selects woman; any other stored value, or none, selects man with selectedSex 0.
        if(BaseApplication.currentUser.getSex() != null){
            if(BaseApplication.currentUser.getSex() == 1){
                manIcon.setVisibility(View.INVISIBLE);
                womanIcon.setVisibility(View.VISIBLE);
                selectedSex = 1;
            }else{
                manIcon.setVisibility(View.VISIBLE);
                womanIcon.setVisibility(View.INVISIBLE);
                selectedSex = 0;
            }
        }
        else{
            manIcon.setVisibility(View.VISIBLE);
            womanIcon.setVisibility(View.INVISIBLE);
            selectedSex = 0;
        }
    }


    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
