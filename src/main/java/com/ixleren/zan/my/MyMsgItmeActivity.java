/*
 * Shows one Msgs passed in the launching intent and lets the user claim its money. onPreCreate
 * reads the message, initContent sets the layout and binds the views, and onCreate fills in the
 * author, body, time and avatar. onResume refreshes the price area. The button sends a withdraw
 * request through BmobActions, with MyMsgItemExtractCallback receiving the result.
 */
package com.ixleren.zan.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixleren.out.manager.ImageManager;
import com.ixleren.out.processbutton.iml.ActionProcessButton;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.query.BmobActions;

/**
 * 我的消息项
 */
public class MyMsgItmeActivity extends BaseActivity {

	@Bind(R.id.iv_image) ImageView ivImage;
	@Bind(R.id.tv_author) TextView tvAuthor;
	@Bind(R.id.tv_time) TextView tvTime;
	@Bind(R.id.tv_price) TextView tvPrice;
	@Bind(R.id.view1) View view1;
	@Bind(R.id.tv_detail) TextView tvDetail;

	@Bind(R.id.button) ActionProcessButton button;

	Msgs msg;

	private ImageManager imageManager;

	@Override protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.my_msg_itme);
		ButterKnife.bind(this);
		withTopBar = true;
		imageManager = new ImageManager(this);
	}

	@Override protected void onPreCreate(Bundle savedInstanceState) {
		super.onPreCreate(savedInstanceState);
		try {
			// A missing extras bundle, or a value that is not a Msgs, throws here. That case and a
			// null value both show an error toast and finish the activity.
			msg = (Msgs) getIntent().getExtras().getSerializable("msg");
		} catch (Exception e) {
			BmobActions.showToast("出错了!");
			finish();
		}
		if (msg == null) {
			BmobActions.showToast("出错了!");
			finish();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Concatenating with an empty string makes a null value display as the text null.
		tvDetail.setText(msg.getBody() + "");
		tvAuthor.setText(msg.getFrom().getUsername() + "");
		tvTime.setText(msg.getCreatedAt() + "");
		titleText.setText("消息");
		rightImage.setVisibility(View.GONE);
		if ("admin".equals(msg.getFrom().getUsername())) {
			imageManager.loadCircleResImage(R.drawable.adminhead, ivImage);
			tvAuthor.setText("系统消息");
			tvAuthor.setTextColor(Color.RED);
		} else {
			// Uses the same avatar rule as the list rows: headPicUrl is parsed as an index into
			// avatarResIds, falling back to index 0.
			if (msg.getFrom().getHeadPicUrl() != null) {
				try {
					int index = Integer.parseInt(msg.getFrom().getHeadPicUrl());
					imageManager.loadCircleResImage(BaseApplication.avatarResIds.get(index), ivImage);
				} catch (Exception e) {
					imageManager.loadCircleResImage(BaseApplication.avatarResIds.get(0), ivImage);
				}
			} else {
				imageManager.loadCircleResImage(BaseApplication.avatarResIds.get(0), ivImage);
			}
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	/**
	 * Chooses the price area from msgState and money, which is in hundredths.
	 * MSGSTATE_YOUQIAN_WEIQU with money 250 shows the button and an orange 2.5元.
	 * MSGSTATE_YOUQIAN_YIQU with positive money shows a grey price and no button. Every other
	 * case, including a null state, hides both.
	 */
	final void updatePriceView() {

		Integer msgState = msg.getMsgState();
		if (msgState == null) {
			button.setVisibility(View.GONE);
			tvPrice.setVisibility(View.GONE);
		} else {

			int money = msg.getMoney() == null ? 0 : msg.getMoney();

			switch (msgState) {
			case Msgs.MSGSTATE_YOUQIAN_WEIQU:

				if (money > 0) {
					button.setVisibility(View.VISIBLE);
					tvPrice.setVisibility(View.VISIBLE);
					tvPrice.setText(money / 100.0 + "元");
					tvPrice.setTextColor(Color.parseColor("#fc8600"));
				} else {
					button.setVisibility(View.GONE);
					tvPrice.setVisibility(View.GONE);
				}

				break;
			case Msgs.MSGSTATE_YOUQIAN_YIQU:
				if (money > 0) {
					button.setVisibility(View.GONE);
					tvPrice.setVisibility(View.VISIBLE);
					tvPrice.setText(money / 100.0 + "元");
					tvPrice.setTextColor(Color.parseColor("#cccccc"));
				} else {
					button.setVisibility(View.GONE);
					tvPrice.setVisibility(View.GONE);
				}
				break;
			case Msgs.MSGSTATE_MEIQIAN:
				button.setVisibility(View.GONE);
				tvPrice.setVisibility(View.GONE);
				break;
			default:
				button.setVisibility(View.GONE);
				tvPrice.setVisibility(View.GONE);
				break;
			}
		}
	}

	@Override protected void onResume() {
		super.onResume();
		// Runs on every resume, so a message state that changed since the last visit is reflected.
		updatePriceView();
	}

	@OnClick(R.id.button) public void onClick() {
		// The button is put into progress and disabled before the request, so further taps cannot
		// start a second withdraw. The request itself is sent only for MSGSTATE_YOUQIAN_WEIQU.
		button.setProgress(12);
		button.setEnabled(false);
		if (msg.getMsgState() == Msgs.MSGSTATE_YOUQIAN_WEIQU) BmobActions.withdrawMsg(this, msg,
				new MyMsgItemExtractCallback(this));
	}
}
