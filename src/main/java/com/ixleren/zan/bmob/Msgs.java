/*
 * A Bmob data row for a message from one user to another, with a text body, an optional money
 * amount, a state code from the MSGSTATE_* constants and a read flag.
 */
package com.ixleren.zan.bmob;

import cn.bmob.v3.BmobObject;

public class Msgs extends BmobObject {
	/**
	 * Values meant for msgState; nothing in this class checks that msgState holds one of them.
	 */
	public final static int MSGSTATE_YOUQIAN_WEIQU = 1;
	public final static int MSGSTATE_YOUQIAN_YIQU = 2;
	public final static int MSGSTATE_MEIQIAN = 3;
	
	
	private User from = null;
	private User to = null;
	private String body = null;
	private Integer money = null;
	private Integer msgState=null;
	/**
	 * An Integer rather than a boolean, so a row where it was never set reads back as null.
	 */
	private Integer isRead=null;
	
	/**
	 * A primitive, so unlike the nullable fields above it always has a value, false until set.
	 */
	private boolean isToAll=false;
	
	public String getBody() {
		return body;
	}

	public User getFrom() {
		return from;
	}
	

	public Integer getIsRead() {
		return isRead;
	}

	public Integer getMoney() {
		return money;
	}
	

	public Integer getMsgState() {
		return msgState;
	}

	public User getTo() {
		return to;
	}
	

	public boolean isToAll() {
		return isToAll;
	}

	

	public void setBody(String body) {
		this.body = body;
	}

	public void setFrom(User from) {
		this.from = from;
	}
	

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	public void setIsToAll(boolean isToAll) {
		this.isToAll = isToAll;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}
	public void setMsgState(Integer msgState) {
		this.msgState = msgState;
	}
	public void setTo(User to) {
		this.to = to;
	}

}
