/*
 * A screen for withdrawing balance to a payout account chosen by state. onPreCreate reads money
 * and state from the intent extras, and initContent relies on that, closing the screen if either
 * is still -1. onResume fills the account field from the current user and, when the stored account
 * is missing or too short, turns the field into a button that opens the editor. The amount comes
 * from typing or from the fixed-amount handlers. refreshTip prices it and shows the submit button
 * only when the balance covers it, leaving that price on the button tag for
 * RmbOutSubmitClickListener.
 */
package com.ixleren.zan.my;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.set.EditActivity;

public class RmbOutActivity extends BaseActivity implements TextWatcher {
	/**
	 * Case 4 is also handled in onResume and openEditActivity, with a phone number as the account;
	 * -1 means not yet read.
	 */
	int state = -1; // state: 1->微信、2->QQ、3->支付宝
	/**
	 * Balance in hundredths of the unit shown as 元, from the "money" extra; -1 until read.
	 */
	private int money = -1;
	private ImageView icon = null;
	private EditText accountInput = null;
	private EditText amountInput = null;
	private TextView tipView = null;
	private TextView moneyView = null;
	private Button submitButton = null;
	private LinearLayout extraLayout = null;
	/**
	 * Whole units; refreshTip puts it back to 0 when the balance cannot cover it.
	 */
	int amount = 0;// 要提取的金额,默认是0

	/**
	 * Maps state to the editor's "key" extra as 1→0, 2→1, 3→3, 4→2; any other state opens nothing.
	 */
	final void openEditActivity() {
		Intent intent = new Intent();
		boolean needJump = true;
		switch (state) {
		case 1:
			intent.putExtra("key", 0);
			intent.setClass(this, EditActivity.class);
			break;
		case 2:
			intent.putExtra("key", 1);
			intent.setClass(this, EditActivity.class);
			break;
		case 3:
			intent.putExtra("key", 3);
			intent.setClass(this, EditActivity.class);
			break;
		case 4:
			intent.putExtra("key", 2);
			intent.setClass(this, EditActivity.class);
			break;
		default:
			needJump = false;
			break;
		}
		if (needJump) {
			startActivity(intent);
		}
	}

	/**
	 * Prices amount in hundredths as amount plus 3%, plus 30 more for amounts of 10 or less. For
	 * example, 10 gives 1030 + 30 = 1060 and 30 gives 3090; with money 3000, 30 is refused.
	 */
	private void refreshTip() {
		if (amount > 0) {// 金额大于0
			tipView.setVisibility(View.VISIBLE);
			int realAmount = amount * 103;// 要扣的金额
			if (amount <= 10) {// 10元以下每个3毛手续费
				realAmount += 30;// 再加三毛
			}
			// A price exactly equal to money is allowed.
			if (realAmount <= money) {
				tipView.setText("\n" + "提现" + amount + "元将需要余额" + (realAmount / 100.0) + "元\n" + "请确认！" + "\n点击提现！\n");
				// The tag carries the price in hundredths for the submit listener to read.
				submitButton.setTag(new Integer(realAmount));
				submitButton.setVisibility(View.VISIBLE);
			} else {
				tipView.setText("\n" + "提现" + amount + "元将需要余额" + (realAmount / 100.0) + "元\n" + "余额不足,无法提现！" + "\n");
				submitButton.setVisibility(View.GONE);
				// Clearing amount keeps it from holding a value the balance cannot pay.
				amount = 0;
			}
		} else {
			tipView.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		if (state != -1 && money != -1) {
		} else {
			finish();
			return;
		}
		setContentView(R.layout.rmb_out);
		withTopBar = true;
		icon = (ImageView) this.findViewById(R.id.imageView);
		accountInput = (EditText) this.findViewById(R.id.moneyName);
		amountInput = (EditText) this.findViewById(R.id.moneyNum);
		tipView = (TextView) this.findViewById(R.id.tip);
		moneyView = (TextView) this.findViewById(R.id.money);

		// For example, money 2550 shows as 25.5元.
		moneyView.setText((money / 100.0) + "元");
		tipView.setVisibility(View.GONE);
		// Each edit of the amount field runs afterTextChanged and so re-prices the amount.
		amountInput.addTextChangedListener(this);// 增加文本内容改变监听
		submitButton = findButton(R.id.button);
		submitButton.setOnClickListener(new RmbOutSubmitClickListener(this));
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			// Text longer than 5 characters is replaced by "1". setText runs this method again,
			// which parses 1 and refreshes, hence the early return. The cap keeps amount at 99999
			// or less, so amount * 103 stays well inside int range.
			if (amountInput.getText().toString().trim().length() > 5) {
				amountInput.setText("1");
				return;
			} else {
				amount = Integer.parseInt(amountInput.getText().toString().trim());
			}
		} catch (Exception e) {
			// Empty or non-numeric text gives 0; a negative number such as -5 also fails the
			// amount > 0 check, so both hide the tip and the button.
			amount = 0;
		}
		refreshTip();
	}

	@Override
	protected void onPreCreate(Bundle savedInstanceState) {
		super.onPreCreate(savedInstanceState);
		try {
			// An intent without extras makes getExtras() return null and lands in the catch; a
			// bundle that lacks a key yields 0 for it, not -1.
			money = getIntent().getExtras().getInt("money");
			state = getIntent().getExtras().getInt("state");
		} catch (Exception e) {
			finish();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rightImage.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The field starts disabled. When the stored account is missing or shorter than 5
		// characters (10 for a phone), it is enabled but not focusable, so a tap opens the editor
		// instead of typing.
		accountInput.setEnabled(false);
		switch (state) {
		case 1:
			icon.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.wechat));
			if (BaseApplication.currentUser.getWeChatNum() != null) {
				accountInput.setText(BaseApplication.currentUser.getWeChatNum());
			}
			if (BaseApplication.currentUser.getWeChatNum() != null && BaseApplication.currentUser.getWeChatNum().length() >= 5) {

			} else {
				accountInput.setFocusable(false);
				accountInput.setEnabled(true);
				accountInput.setOnClickListener(new RmbOutEditWeChatClickListener(this));
			}
			break;
		case 2:
			icon.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.qq));
			if (BaseApplication.currentUser.getQqNum() != null) {
				accountInput.setText(BaseApplication.currentUser.getQqNum());
			}

			if (BaseApplication.currentUser.getQqNum() != null && BaseApplication.currentUser.getQqNum().length() >= 5) {

			} else {
				accountInput.setFocusable(false);
				accountInput.setEnabled(true);
				accountInput.setOnClickListener(new RmbOutEditQqClickListener(this));
			}
			break;
		case 3:
			icon.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.alipay));
			if (BaseApplication.currentUser.getAliPayNum() != null) {
				accountInput.setText(BaseApplication.currentUser.getAliPayNum());
			}

			if (BaseApplication.currentUser.getAliPayNum() != null && BaseApplication.currentUser.getAliPayNum().length() >= 5) {

			} else {
				accountInput.setFocusable(false);
				accountInput.setEnabled(true);
				accountInput.setOnClickListener(new RmbOutEditAlipayClickListener(this));
			}
			break;
		case 4:
			icon.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.fbrw));
			if (BaseApplication.currentUser.getMobilePhoneNumber() != null) {
				accountInput.setText(BaseApplication.currentUser.getMobilePhoneNumber());
			}
			// Phone payouts hide the typed amount field and show layout li1 instead.
			extraLayout = (LinearLayout) findViewById(R.id.li1);
			extraLayout.setVisibility(View.VISIBLE);
			amountInput.setVisibility(View.GONE);
			if (BaseApplication.currentUser.getMobilePhoneNumber() != null && BaseApplication.currentUser.getMobilePhoneNumber().length() >= 10) {

			} else {
				accountInput.setFocusable(false);
				accountInput.setEnabled(true);
				accountInput.setOnClickListener(new RmbOutEditPhoneClickListener(this));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * The fixed-amount handlers take a View, the form used by layout onClick bindings; each sets
	 * amount and prices it again. For example, yuan10 with money 1000 hides the button, since 1060
	 * > 1000.
	 */
	public void yuan10(View v) {
		amount = 10;
		refreshTip();
	}

	public void yuan30(View v) {
		amount = 30;
		refreshTip();
	}

	public void yuan50(View v) {
		amount = 50;
		refreshTip();
	}

	public void yuan100(View v) {
		amount = 100;
		refreshTip();
	}

}
