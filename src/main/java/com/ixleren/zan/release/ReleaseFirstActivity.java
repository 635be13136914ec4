/*
 * Lets the user pick the platform for a new task. Each of the four icons opens ReleaseActivity
 * with the matching Task state code in the state extra, and this screen then closes. initContent
 * binds the icons and sends all their clicks to the single onClick.
 */
package com.ixleren.zan.release;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.Task;

public class ReleaseFirstActivity extends BaseActivity implements View.OnClickListener{

    private ImageView wechatIcon = null;
    private ImageView weboIcon = null;
    private ImageView qqIcon = null;
    private ImageView otherIcon = null;

    /**
     * 页面初始化
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.release_first);
        withTopBar = true;
        wechatIcon = (ImageView)findViewById(R.id.ivWechat);
        weboIcon = (ImageView)findViewById(R.id.ivWebo);
        qqIcon = (ImageView)findViewById(R.id.ivQq);
        otherIcon = (ImageView)findViewById(R.id.ivOther);
        wechatIcon.setOnClickListener(this);
        weboIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        otherIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, ReleaseActivity.class);
        switch (view.getId()){
            case R.id.ivWechat:{
                intent.putExtra("state", Task.STATE_WECHAT);
                break;
            }
            case R.id.ivWebo:{
                intent.putExtra("state", Task.STATE_WEBO);
                break;
            }
            case R.id.ivQq:{
                intent.putExtra("state", Task.STATE_QQ);
                break;
            }
            case R.id.ivOther:{
                intent.putExtra("state", Task.STATE_OTHER);
                break;
            }
            // Not reached for the four icons wired here. Any other id sends no extra, so
            // ReleaseActivity falls back to Task.STATE_OTHER.
            default:
                break;
        }
        startActivity(intent);
        // Finishing takes this picker off the back stack, so leaving ReleaseActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("请选择");
    }
}
