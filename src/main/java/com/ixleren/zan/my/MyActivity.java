/*
 * Profile screen for the current user. It shows the name and avatar plus a gear icon, and routes
 * the head image, name, money row, son row and logout button to listeners that each receive this
 * activity. Balance and today's money are queried in onPreCreate. Each resume reloads the avatar
 * and name and queries the balance again through MyRmbCallback. The text fields and handler2 are
 * package-visible, so those listeners can reach them.
 */
package com.ixleren.zan.my;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleren.out.manager.ImageManager;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.query.BmobActions;

public class MyActivity extends BaseActivity {
    Button logoutButton = null;
    private ImageView headImage = null;
    private TextView nickText = null;
    TextView totalText = null;
    TextView todayText = null;
    TextView moneyText = null;
    private RelativeLayout sonLayout = null;
    private RelativeLayout moneyLayout = null;
    private ImageManager imageManager;

    Handler handler2;
    /**
     * Starts at 0; nothing in this class changes it.
     */
    int logoutTapCount = 0;
    /**
     * Starts at -1; nothing in this class assigns it.
     */
    int balance = -1;

    /**
     * Reloads only the balance, with a different callback from onPreCreate, and not today's money.
     */
    private void loadUserInfo() {
        BmobActions.queryMoneyBalance(this, new MyRmbCallback(this));
    }

    @Override
    protected void initContent(final Bundle savedInstanceState) {
        setContentView(R.layout.my);
        withTopBar = true;
        nickText = (TextView) findViewById(R.id.nick);
        totalText = (TextView) findViewById(R.id.total);
        todayText = (TextView) findViewById(R.id.today);
        moneyText = (TextView) findViewById(R.id.money);
        sonLayout = (RelativeLayout) findViewById(R.id.son);
        moneyLayout = (RelativeLayout) findViewById(R.id.moneyRl);
        handler2 = new Handler();

        logoutButton = findButton(R.id.loginOut);
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        headImage = (ImageView) findViewById(R.id.circleHead);
        headImage.setOnClickListener(new MyEditClickListener(this));
        nickText.setText(BaseApplication.currentUser.getUsername());
        nickText.setOnClickListener(new MyEditEntryClickListener(this));
        moneyLayout.setOnClickListener(new MyMoneyClickListener(this));
        sonLayout.setOnClickListener(new MySonClickListener(this));
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        imageManager = new ImageManager(this);

        // These two queries run once per creation, while onResume repeats only the balance query.
        BmobActions.queryMoneyBalance(this, new MyBalanceCallback(this));
        BmobActions.queryTodayMoney(this, new MyTodayMoneyCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gear));
        rightImage.setOnClickListener(new SetClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // headPicUrl holds an index into BaseApplication.avatarResIds as text. A non-numeric value
        // throws and is swallowed, as is any failure in the lookup or image load, which leaves
        // headImage as it was.
        if (null != BaseApplication.currentUser.getHeadPicUrl()) {
            try {
                int index = Integer.parseInt(BaseApplication.currentUser.getHeadPicUrl());
                imageManager.loadCircleResImage(BaseApplication.avatarResIds.get(index), headImage);
            } catch (Exception e) {

            }
        } else {
            try {
                // With no stored avatar the launcher icon is shown, and a failure here is
                // swallowed too.
                imageManager.loadCircleResImage(R.mipmap.ic_launcher, headImage);
            } catch (Exception e) {

            }
        }
        // The name is set again on every resume, after initContent first set it.
        nickText.setText(BaseApplication.currentUser.getUsername());
        loadUserInfo();
    }
}
