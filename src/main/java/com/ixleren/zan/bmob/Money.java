/*
 * A Bmob data row that records an amount of money against a user, with a state code and a text
 * detail; every field is null until set.
 */
package com.ixleren.zan.bmob;

import cn.bmob.v3.BmobObject;

public class Money extends BmobObject {
	private User author=null;
	/**
	 * Whole-number amount; nothing here limits its sign or range.
	 */
	private Integer moneyNum=null;
	private Integer state=null;
	private String detail=null;
	
	public User getAuthor() {
		return author;
	}
	public String getDetail() {
		return detail;
	}
	public Integer getMoneyNum() {
		return moneyNum;
	}
	public Integer getState() {
		return state;
	}
	public void setAuthor(User author) {
		this.author = author;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setMoneyNum(Integer moneyNum) {
		this.moneyNum = moneyNum;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	

	
}
