/*
 * Shows one task's details and drives a single action button through the current user's part in
 * that task. onPreCreate reads the Task from the intent extras and picks an icon by its state, and
 * initContent fills the views. onResume then chooses the button. The author sees it by the task's
 * show state. Anyone else triggers a server lookup of their DoingTask, and DoingTaskQueryListener
 * either offers accepting or draws the record's state. The listener classes in this package read
 * and write this activity's task, doingTask and actionButton fields directly.
 */
package com.ixleren.zan.receive;

import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;

import com.ixleren.out.manager.ImageManager;
import com.ixleren.out.processbutton.iml.ActionProcessButton;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.BmobActions;

public class ReceiveItmeActivity extends BaseActivity {

    
	private View rootView;
	private ImageManager imageManager;
	private TextView complaintView;

	/**
	 * Set in onPreCreate from the "task" extra and read by the listeners through this
	 * package-private field.
	 */
	Task task  = null;
	/**
	 * Stays null until DoingTaskQueryListener finds a record or AcceptCheckListener creates one.
	 */
	DoingTask doingTask = null;	
	private TextView titleView  = null;
	private TextView priceView  = null;
	private TextView numView  = null;
	private TextView detailView  = null;
	private TextView pointView  = null;
	private TextView authorView  = null;
	private TextView timeView  = null;
	private ImageView itemImageView  = null;
	private ImageView headImageView  = null;
    /**
     * Package-private so the listeners can set its progress, text and click handler.
     */
    ActionProcessButton actionButton = null;

    /**
     * Used when the user has no DoingTask for this task. It resets the button to progress 0 with
     * the accept text, attaches AcceptClickListener and closes the loading dialog opened in
     * onCreate.
     */
    final void showAcceptState()
    {
        actionButton.setProgress(0);
        actionButton.setText("接受任务");
        rightImage.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new AcceptClickListener(this));
        dismissLoadingDialog();
    }

    /**
     * Used only when the current user is the task's author. Show state 1 links to the task list,
     * and 2 and 3 disable the button with a cancelled or ended text. Any other value leaves the
     * blank text at progress 200 that onResume set.
     */
    private void refreshShowState()
    {
        rightImage.setVisibility(View.VISIBLE);
        switch (task.getShowState())
        {
            case 1: {
                actionButton.setText("查看任务进度");
                actionButton.setEnabled(true);
                actionButton.setOnClickListener(new OpenTaskListClickListener(this));
            }break;
            case 2: {
                actionButton.setText("任务已取消");
                actionButton.setEnabled(false);
            }break;
            case 3: {
                actionButton.setText("任务已结束");
                actionButton.setEnabled(false);
            }break;
        }
        dismissLoadingDialog();

    }

    /**
     * Maps the DoingTask state to button text, progress and click handler. Only states 3 and 6
     * attach a listener, so in the other cases any listener attached earlier stays. For example, a
     * record in state 3 shows progress 0 with FinishClickListener; a tap saves state 4, which this
     * method draws as progress 200 with the waiting text.
     */
    final void refreshDoingTaskState()
    {
        rightImage.setVisibility(View.VISIBLE);
        switch (doingTask.getTaskState())
        {
            case 3: {
                actionButton.setProgress(0);
                actionButton.setText("完成任务");
                actionButton.setOnClickListener(new FinishClickListener(this));
            }break;
            case 4: {
                actionButton.setProgress(200);
                actionButton.setText("等待对方确认");
            }break;
            case 5: {
                actionButton.setProgress(0);
                actionButton.setText("等待客服处理");
            }break;
            // State 6 also shows the complaint link. Its ServiceClickListener sets the button to
            // the state-5 text without saving, while the button itself resubmits through
            // ConfirmClickListener.
            case 6: {
                actionButton.setProgress(0);
                actionButton.setText("完成任务(请完成后再次确认)\n（对方表示您未按要求完成任务）");
                complaintView.setVisibility(View.VISIBLE);
                complaintView.setText("若对方恶意操作，请点！");
                complaintView.setOnClickListener(new ServiceClickListener(this));
                actionButton.setOnClickListener(new ConfirmClickListener(this));
            }break;
            case 7: {
                actionButton.setProgress(100);
                actionButton.setText("已完成任务");
            }break;
            case 8: {
                actionButton.setProgress(200);
                actionButton.setText("已放弃任务");
            }break;
            // Every other state, including 0, 1 and 2, gets progress 200 and a prompt text.
            default: {
                actionButton.setProgress(200);
                actionButton.setText("请先去完成任务");
            }break;
        }
        dismissLoadingDialog();
    }

    /**
     * Inflates the complaint layout into a full-width popup anchored to the bottom of the window.
     * The popup is focusable and has a translucent dark background with alpha 0xb0.
     */
    final void showComplaintPopup()
    {
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toushu_layout, null);

        PopupWindow pw = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // The dismiss listener is attached after the popup is shown and only logs.
        pw.setOnDismissListener(new PopupDismissListener(this));
    }

	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		rootView = View.inflate(this, R.layout.receive_itme, null);
		setContentView(rootView);

		withTopBar = true;
		imageManager = new ImageManager(this);
		
        titleView = (TextView)findViewById(R.id.tv_title);
        priceView = (TextView)findViewById(R.id.tv_price);
        numView = (TextView)findViewById(R.id.tv_num);
        detailView = (TextView)findViewById(R.id.tv_detail);
        pointView = (TextView)findViewById(R.id.tv_point);
        authorView = (TextView)findViewById(R.id.tv_author);
        timeView = (TextView)findViewById(R.id.tv_time);
        complaintView = (TextView)findViewById(R.id.toushu);


        if (task != null) {
            titleView.setText(task.getTitle());

            // Price is stored as an integer in hundredths: 250 becomes 250 / 100.0 = 2.5 and shows
            // as "2.5元". Dividing by 100.0 rather than 100 keeps the fraction.
            priceView.setText(task.getPrice().intValue() / 100.0 + "元");
            numView.setText("接受数量:" + task.getNowNum() + "/" + task.getNum());
            detailView.setText(task.getDetail());
            pointView.setText("目标账号:" + task.getPoint());
            authorView.setText("发布者:" + task.getAuthor().getUsername());
            timeView.setText(task.getCreatedAt());
        }

        headImageView = (ImageView)findViewById(R.id.iv_image_head);
        // The author's head picture field holds an index into BaseApplication.avatarResIds. A null
        // value falls back to index 0, and so does any exception in the try block, such as a
        // non-numeric or out-of-range value.
        if (task.getAuthor().getHeadPicUrl() != null) {
            try {
                int index = Integer.parseInt(task.getAuthor().getHeadPicUrl());
                imageManager.loadCircleResImage(BaseApplication.avatarResIds.get(index), headImageView);
            } catch (Exception e) {
                imageManager.loadCircleResImage(BaseApplication.avatarResIds.get(0), headImageView);
            }
        } else {
            imageManager.loadCircleResImage(BaseApplication.avatarResIds.get(0), headImageView);
        }

        itemImageView = (ImageView)findViewById(R.id.iv_image);
        // task.bit is assigned in onPreCreate only for states 1 to 4.
        itemImageView.setImageBitmap(task.bit);


        actionButton = (ActionProcessButton)findViewById(R.id.button);
        actionButton.setMode(ActionProcessButton.Mode.ENDLESS);
        // The complaint link stays hidden until refreshDoingTaskState reaches state 6.
        complaintView.setVisibility(View.GONE);
	}
	
	@Override
	protected void onPreCreate(Bundle savedInstanceState) {
		super.onPreCreate(savedInstanceState);
		try {
			// Any exception here, such as missing extras, shows an error toast and finishes the
			// activity.
			task = (Task)getIntent().getExtras().getSerializable("task");
            // Picks the item icon by task state: states 1 to 4 each load a drawable, and state 0
            // loads none.
            switch (task.getState()) {
                case 0:
                    break;
                case 1: {
                    task.bit = BitmapFactory.decodeResource(getResources(), R.drawable.wechat);
                }break;
                case 2: {
                    task.bit = BitmapFactory.decodeResource(getResources(), R.drawable.qq);
                }break;
                case 3: {
                    task.bit = BitmapFactory.decodeResource(getResources(), R.drawable.webo);
                }break;
                case 4: {
                    task.bit = BitmapFactory.decodeResource(getResources(), R.drawable.qita);
                }break;
            }
		} catch (Exception e) {
			BmobActions.showToast("错误了!");
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The top-bar image becomes the complaint icon; showAcceptState, refreshShowState or
        // refreshDoingTaskState makes it visible.
        rightImage.setImageResource(R.drawable.toushu);

        // The dialog stays open until one of those three methods dismisses it.
        showLoadingDialog();
        rightImage.setOnClickListener(new ComplaintClickListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        try {
            // Blanks the button while paused, and onResume redraws it.
            actionButton.setProgress(200);
            actionButton.setText("");
            // 离开页面时，状态为2的任务改为3并保存
            if (doingTask.getTaskState().equals(2)){
                doingTask.setTaskState(3);
                // The update is sent without a listener, so its result is not reported. While
                // doingTask is still null, the exception is caught and ignored.
                doingTask.update(this);
            }
        } catch (Exception e) {
        }
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // The button stays blank at 200 until the author branch or the query result draws it.
        actionButton.setProgress(200);
        actionButton.setText("");
        // Matching usernames select the author view; any other user gets the tasker view.
        if (task.getAuthor().getUsername().equals(BaseApplication.currentUser.getUsername()))
        {
            refreshShowState();
        }
        else {
            BmobQuery<DoingTask> query = new BmobQuery<DoingTask>();
            // Unlike AcceptClickListener's check, this query does not filter on the author.
            query.addWhereEqualTo("task", task);
            query.addWhereEqualTo("tasker", BaseApplication.currentUser);
            query.findObjects(this, new DoingTaskQueryListener(this));
        }
    }

}
