/*
 * A Bmob data row for a posted task: title, detail, point, a category code (state), a display code
 * (showState), a price, the number of places (num) and the places already taken (nowNum). The
 * accept flow in the query package raises nowNum on the server, reloads this row and compares
 * nowNum with num to decide whether the new taker fits. If publishing fails, SubmitSaveListener
 * records price times num as money. equals compares content fields rather than server identity.
 */
package com.ixleren.zan.bmob;

import android.graphics.Bitmap;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobRelation;

public class Task extends BmobObject {
	
	/**
	 * Codes for state; the numeric values do not follow declaration order, so compare against the
	 * constants, not positions.
	 */
	public final static int STATE_QQ=2;						//QQ好友
	public final static int STATE_WECHAT=1;					//微信公众号
	public final static int STATE_WEBO=3;					//微博粉丝
	public final static int STATE_AD=5;						//广告
	public final static int STATE_OTHER=4;					//其他
	
	/**
	 * Codes for showState.
	 */
	public final static int SHOWSTATE_ZHENCHANG=1;			//正常
	public final static int SHOWSTATE_QUXIAO=2;				//取消
	public final static int SHOWSTATE_WANCHEN=3;			//完成
	public final static int SHOWSTATE_WEIFA=4;				//未发钱
	
	/**
	 * A public Bitmap kept on the object; equals ignores it.
	 */
	public Bitmap bit=null;
	private String title=null;
	private String detail=null;
	private String point=null;
	private Integer num=null;
	private Integer price=null;
	private Integer state=null;//见 STATE_*
	private Integer showState=null;//见 SHOWSTATE_*

	private User author=null;
	/**
	 * Links to the users who took the task, held as a BmobRelation rather than a list; equals
	 * leaves it out.
	 */
	private BmobRelation taskers=null;
	/**
	 * Starts as false rather than null, unlike the other wrapper fields.
	 */
	private Boolean isEnable=false;
	/**
	 * Places taken so far; TaskAcceptFindListener counts a value above num as full and lowers it
	 * by one again.
	 */
	private Integer nowNum=null;
	public User getAuthor() {
		return author;
	}
	public String getDetail() {
		return detail;
	}
	public Boolean getIsEnable() {
		return isEnable;
	}
	


	public Integer getNowNum() {
		return nowNum;
	}

	public Integer getNum() {
		return num;
	}

	public String getPoint() {
		return point;
	}

	public Integer getPrice() {
		return price;
	}

	public Integer getShowState() {
		return showState;
	}
	public Integer getState() {
		return state;
	}

	public BmobRelation getTaskers() {
		return taskers;
	}
	public String getTitle() {
		return title;
	}
	public void setAuthor(User author) {
		this.author = author;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	public void setNowNum(Integer nowNum) {
		this.nowNum = nowNum;
	}
	public void setNum(Integer num) {
		this.num = num;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public void setPrice(Integer price) {
		this.price = price;
	}
	public void setShowState(Integer showState) {
		this.showState = showState;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setTaskers(BmobRelation taskers) {
		this.taskers = taskers;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public boolean equals(Object o) {
        // Equal when title, detail, point, num, price, state, author, isEnable and nowNum all
        // match, a null matching only null; showState, taskers, bit and objectId are not compared,
        // so two separate rows with the same content are equal.
        if (this == o) return true;
		if (o == null || getClass() != o.getClass()) 
			return false;
		Task t=(Task) o;
		return ((this.title==null?t.title==null:this.title.equals(t.title))
			 &&(this.detail==null?t.detail==null:this.detail.equals(t.detail))
			 &&(this.point==null?t.point==null:this.point.equals(t.point))
			 &&(this.num==null?t.num==null:this.num.equals(t.num))
			 &&(this.price==null?t.price==null:this.price.equals(t.price))
			 &&(this.state==null?t.state==null:this.state.equals(t.state))
			 &&(this.author==null?t.author==null:this.author.equals(t.author))
			 &&(this.isEnable==null?t.isEnable==null:this.isEnable.equals(t.isEnable))
			 &&(this.nowNum==null?t.nowNum==null:this.nowNum.equals(t.nowNum)));
    }
	
}
