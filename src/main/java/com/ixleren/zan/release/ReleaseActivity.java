/*
 * Collects a new task's detail, point, price, count and title, then publishes it once the user
 * confirms. initContent binds the fields, shows an icon for the platform held in state and hooks
 * the release button to PublishClickListener. That listener's dialog calls submit, which validates
 * the input, builds a Task and passes it to BmobActions.publishTask with a PublishCallback. state
 * and inflater are filled in onPreCreate from the launching intent, so initContent depends on that
 * step having run first. releaseButton's progress follows the request: 12 while submitting, 0
 * after a rejection or error, 100 on success.
 */
package com.ixleren.zan.release;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixleren.out.biu_edittext.BiuEditText;
import com.ixleren.out.processbutton.iml.ActionProcessButton;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.User;
import com.ixleren.zan.bmob.query.BmobActions;

import java.math.BigDecimal;

public class ReleaseActivity extends BaseActivity {
    /**
     * Package-visible so PublishClickListener can inflate the dialog body; it stays null if
     * onPreCreate fails.
     */
    LayoutInflater inflater = null;
    private BiuEditText pointEdit = null;
    private EditText detailEdit = null; //详情
    private EditText numEdit = null; //数量
    private EditText priceEdit = null; //价格
    private EditText titleEdit = null; //标题
    /**
     * Platform code compared against the Task.STATE_ constants; onPreCreate replaces it with the
     * intent's state extra.
     */
    private int state = 4; //微信 qq 微博 其他
    /**
     * Package-visible so PublishCallback can set its progress.
     */
    ActionProcessButton releaseButton = null;
    private ImageView headImage = null;


    /**
     * 发布任务提交
     *
     */
    final void submit(){
        // The non-zero progress marks the request as started; each rejection below sets it back to
        // 0 before returning.
        releaseButton.setProgress(12);
        User user = BaseApplication.currentUser;
        final Task task = new Task();
        task.setDetail(detailEdit.getText().toString().trim());
        task.setPoint(pointEdit.getText().toString().trim());
        try{
            // Price is entered in yuan and stored in cents, e.g. "1.25" becomes 125; intValue
            // truncates, so "0.099" becomes 9 and is rejected below.
            int price = new BigDecimal(priceEdit.getText().toString().trim()).movePointRight(2).intValue();
            task.setPrice(price);
            // Negative prices also end up here; for example "-1" becomes -100.
            if(price < 10) {
                Toast.makeText(this, "价格不能低于0.1元!!", Toast.LENGTH_SHORT).show();
                releaseButton.setProgress(0);
                return;
            }
        }catch (Exception e){
            // Reached when the text is empty or not a number, which BigDecimal rejects with
            // NumberFormatException.
            Toast.makeText(this, "价格填写有误!!", Toast.LENGTH_SHORT).show();
            releaseButton.setProgress(0);
            return ;
        }
        try{
            // parseInt accepts any int, including 0 or a negative count; empty text, decimals or
            // values outside the int range throw.
            task.setNum(Integer.parseInt(numEdit.getText().toString().trim()));
        }catch (Exception e){
            Toast.makeText(this, "数量填写有误!!", Toast.LENGTH_SHORT).show();
            releaseButton.setProgress(0);
            return;
        }
        // Every new task starts with the same values: enabled, nowNum 0 and showState 1, with the
        // logged-in user from BaseApplication as author.
        task.setIsEnable(true);
        task.setAuthor(user);
        task.setNowNum(0);
        task.setTitle(titleEdit.getText().toString().trim());
        task.setState(state);
        task.setShowState(1);

        BmobActions.publishTask(ReleaseActivity.this, task, new PublishCallback(this));
    }

    /**
     * 页面初始化
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.release);
        withTopBar = true;
        headImage = (ImageView)findViewById(R.id.headImage);
        releaseButton = (ActionProcessButton) findButton(R.id.release_button);
        detailEdit = (EditText) findViewById(R.id.releaseDetail);
        pointEdit = (BiuEditText) findViewById(R.id.releasePoint);
        numEdit = (EditText) findViewById(R.id.releaseNum);
        priceEdit = (EditText) findViewById(R.id.releasePrice);
        titleEdit = (EditText) findViewById(R.id.releaseTitle);
        // A state that matches none of the four constants leaves the layout's default image.
        switch (state){
            case Task.STATE_WECHAT:{
                headImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.wechat));
                break;
            }
            case Task.STATE_QQ:{
                headImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.qq));
                break;
            }
            case Task.STATE_WEBO:{
                headImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.webo));
                break;
            }
            case Task.STATE_OTHER:{
                headImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.qita));
                break;
            }
            default:{
                break;
            }
        }

        releaseButton.setOnClickListener(new PublishClickListener(this));

    }

    /**
     * 页面预初始化
     */
    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        try{
            // A missing extra falls back to Task.STATE_OTHER. Any exception here is swallowed,
            // which leaves state at 4 and inflater null.
            state = getIntent().getIntExtra("state", Task.STATE_OTHER);
            inflater = getLayoutInflater();
        }catch (Exception e){
        }
    }

    /**
     * 页面创建完成
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("任务发布");
    }

}
