/*
 * Shows the current user's profile fields and sends each row tap to an editing screen. initContent
 * wires the eight row layouts to onClick, onCreate binds the text views, and onResume refills them
 * from BaseApplication.currentUser each time the screen comes back to the front, so values saved
 * by a child screen appear without extra calls. Nick, head, signature and sex always open their
 * own activities; the four account rows open the shared EditActivity with an int key, and only
 * while the stored value is null or short.
 */
package com.ixleren.zan.set;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixleren.out.manager.ImageManager;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.query.BmobActions;

/**
 * Acts as the click listener for every row and dispatches on the clicked view's id.
 */
public class MyEditActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.nick_text)
    TextView nickText;
    @Bind(R.id.sing_text)
    TextView singText;
    @Bind(R.id.sex_text)
    TextView sexText;
    @Bind(R.id.wechat_text)
    TextView wechatText;
    @Bind(R.id.qq_text)
    TextView qqText;
    @Bind(R.id.phone_text)
    TextView phoneText;
    @Bind(R.id.airpay_text)
    TextView airpayText;
    @Bind(R.id.headImage)
    ImageView headImage;



    private RelativeLayout headLayout = null;
    private RelativeLayout nickLayout = null;
    private RelativeLayout signatureLayout = null;
    private RelativeLayout sexLayout = null;
    private RelativeLayout wechatLayout=null;
    private RelativeLayout qqLayout=null;
    private RelativeLayout phoneLayout = null;
    private RelativeLayout airpayLayout = null;

    /**
     * Reused for each launch; only the most recent intent is kept.
     */
    private Intent currentIntent = null;
    /**
     * Created in onPreCreate and used by onResume to draw the circular head image.
     */
    private ImageManager imageManager;
    private void showNotEditableTip(){
        BmobActions.showToast("此项不可修改！！");
    }


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.myset);
        withTopBar = true;
        headLayout = (RelativeLayout) findViewById(R.id.head);
        headLayout.setOnClickListener(this);
        nickLayout = (RelativeLayout) findViewById(R.id.nick);
        nickLayout.setOnClickListener(this);
        signatureLayout = (RelativeLayout) findViewById(R.id.sing);
        signatureLayout.setOnClickListener(this);
        sexLayout = (RelativeLayout) findViewById(R.id.sex);
        sexLayout.setOnClickListener(this);
        wechatLayout=(RelativeLayout) findViewById(R.id.wechat);
        wechatLayout.setOnClickListener(this);
        qqLayout=(RelativeLayout) findViewById(R.id.qq);
        qqLayout.setOnClickListener(this);
        phoneLayout = (RelativeLayout) findViewById(R.id.phone);
        phoneLayout.setOnClickListener(this);
        airpayLayout = (RelativeLayout) findViewById(R.id.airpay);
        airpayLayout.setOnClickListener(this);

    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        imageManager = new ImageManager(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.nick:
                currentIntent = new Intent(this, EditNickActivity.class);
                startActivity(currentIntent);
                break;
            case R.id.head:
                currentIntent = new Intent(this, EditHeadActivity.class);
                startActivity(currentIntent);
                break;
            case R.id.sing:
                currentIntent = new Intent(this, EditSignatureActivity.class);
                startActivity(currentIntent);
                break;
            case R.id.sex:
                currentIntent = new Intent(this, EditSexActivity.class);
                startActivity(currentIntent);
                break;
            // Account numbers that are already filled in can no longer be edited
            case R.id.wechat:
                // The row locks once the stored number is longer than five characters: a
                // six-character value shows the tip, while "12345" still opens the editor.
                if(BaseApplication.currentUser.getWeChatNum()!=null&&BaseApplication.currentUser.getWeChatNum().length()>5){
                    showNotEditableTip();
                }else {
                    currentIntent = new Intent(this, EditActivity.class);
                    // The key extra tells EditActivity which account to edit: 0 here, 1 for qq, 2
                    // for phone and 3 for airpay.
                    currentIntent.putExtra("key", 0);
                    startActivity(currentIntent);
                }
                break;
            case R.id.qq:
                if(BaseApplication.currentUser.getQqNum()!=null&&BaseApplication.currentUser.getQqNum().length()>5){
                    showNotEditableTip();
                }else {
                    currentIntent = new Intent(this, EditActivity.class);
                    currentIntent.putExtra("key", 1);
                    startActivity(currentIntent);
                }
                break;


            case R.id.phone:
                if(BaseApplication.currentUser.getMobilePhoneNumber()!=null&&BaseApplication.currentUser.getMobilePhoneNumber().length()>5){
                    showNotEditableTip();
                }else {
                    currentIntent = new Intent(this, EditActivity.class);
                    currentIntent.putExtra("key", 2);
                    startActivity(currentIntent);
                }
                break;
            case R.id.airpay:
                // This row's limit is four characters, so a five-character value already locks it,
                // unlike the other three rows.
                if(BaseApplication.currentUser.getAliPayNum()!=null&&BaseApplication.currentUser.getAliPayNum().length()>4){
                    showNotEditableTip();
                }else {
                    currentIntent = new Intent(this, EditActivity.class);
                    currentIntent.putExtra("key", 3);
                    startActivity(currentIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the top bar's right icon and sets the title; both views come from BaseActivity, so
        // this runs after super.onCreate.
        this.rightImage.setVisibility(View.GONE);
        this.titleText.setText("个人设置");
        // Fills the @Bind fields; they stay null until this line, and onResume, which runs after
        // onCreate, relies on them.
        ButterKnife.bind(this);
       Log.e("user", BaseApplication.currentUser.getUsername());
        Log.e("user", BaseApplication.currentUser.getSex() + "");
        Log.e("user", BaseApplication.currentUser.getNick() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields so the destroyed activity's views are no longer referenced.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Null values show as a single space; each row is rewritten on every resume, so changes
        // saved in an edit screen appear on return.
        nickText.setText(BaseApplication.currentUser.getNick()==null?" ":BaseApplication.currentUser.getNick());
        singText.setText(BaseApplication.currentUser.getSignature()==null?" ":BaseApplication.currentUser.getSignature());
        // Sex 1 shows 女; any other value, and null, shows 男.
        if(BaseApplication.currentUser.getSex()!=null) sexText.setText(BaseApplication.currentUser.getSex()==1?"女":"男");
        else sexText.setText("男");
        wechatText.setText(BaseApplication.currentUser.getWeChatNum()==null?" ":BaseApplication.currentUser.getWeChatNum());
        qqText.setText(BaseApplication.currentUser.getQqNum()==null?" ":BaseApplication.currentUser.getQqNum());
        phoneText.setText(BaseApplication.currentUser.getMobilePhoneNumber()==null?" ":BaseApplication.currentUser.getMobilePhoneNumber());
        airpayText.setText(BaseApplication.currentUser.getAliPayNum()==null?" ":BaseApplication.currentUser.getAliPayNum());
        if(BaseApplication.currentUser.getHeadPicUrl()!=null){

            // The head picture is stored as an index into the avatar resources
            try{
                // A non-numeric value throws NumberFormatException and is swallowed, which leaves
                // headImage unchanged.
                int index=Integer.parseInt(BaseApplication.currentUser.getHeadPicUrl());
                imageManager.loadCircleResImage(BaseApplication.avatarResIds.get(index),headImage);
            }catch(Exception e){

            }
        }else{

            try{
                // With no stored picture, the launcher icon is shown as the head image.
                imageManager.loadCircleResImage(R.mipmap.ic_launcher,headImage);
            }catch(Exception e){

            }
        }
    }
}
