/*
 * Base for the app's screens: onCreate runs onPreCreate, then the subclass's initContent, and only
 * then, if withTopBar is set, finds the top-bar views and wires their clicks. It also builds a
 * non-cancelable loading dialog kept in loadingDialog and closes it on request.
 */
package com.ixleren.zan;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseActivity extends Activity {

	protected boolean withTopBar = false;
	protected Dialog loadingDialog;

	protected TextView titleText = null;
	protected ImageView rightImage = null;
	protected ImageView leftImage = null;
	protected TextView rightText;

	protected Handler handler = new ActivityHandler(this);

	/**
	 * Must set the content view, since onCreate looks up the top-bar views by id right after it
	 * returns.
	 */
	protected abstract void initContent(Bundle savedInstanceState);

	/**
	 * 重写这个方法来响应右侧标题按钮被点击的事件
	 */
	protected void onTitleRightClick() {
	}

	/**
	 * 返回布局的按钮
	 */
	@SuppressWarnings("unused")
	protected Button findButton(int id) {
		return (Button) findViewById(id);
	}

	/**
	 * 显示提示框
	 */
	protected void showLoadingDialog() {
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.loading_dialog, null);
		LinearLayout dialogLayout = (LinearLayout) dialogView
				.findViewById(R.id.dialog_view);
		ImageView img = (ImageView) dialogView.findViewById(R.id.img);
		img.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.loading_animation));
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		// Back presses do not close it; it stays until dismissed in code.
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(dialogLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		loadingDialog.show();
	}

	/**
	 * Hook run after super.onCreate and before initContent; empty by default.
	 */
	protected void onPreCreate(Bundle savedInstanceState) {
	}

	/**
	 * 关闭提示框
	 */
	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			// Nulling the field makes a repeat call find null and do nothing.
			loadingDialog = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onPreCreate(savedInstanceState);

		initContent(savedInstanceState);

		// withTopBar must be set in onPreCreate or initContent; otherwise the top-bar fields stay
		// null.
		if (withTopBar) {
			titleText = (TextView) findViewById(R.id.top_cent_text);
			rightImage = (ImageView) findViewById(R.id.top_right_img);
			leftImage = (ImageView) findViewById(R.id.top_left_img);
			rightText = (TextView) findViewById(R.id.top_right_text);
			// Right image opens login or profile, right text calls onTitleRightClick, left image
			// finishes the activity.
			rightImage.setOnClickListener(new MineClickListener(this));
			rightText.setOnClickListener(new RefreshClickListener(this));
			leftImage.setOnClickListener(new FinishClickListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
