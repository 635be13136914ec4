/*
 * Extends the Bmob user row with profile fields (nick, signature, sex, head picture as a file and
 * as a URL), Alipay, QQ and WeChat numbers, two device slots and the fields fatherNumString and
 * sonNum. At login, UserLoginFindListener treats a slot value shorter than six characters as
 * empty. It writes the current device ID into an empty slot and refuses the login when both slots
 * hold other devices. Every field is null until set.
 */
package com.ixleren.zan.bmob;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

public class User extends BmobUser{

	private String nick=null;
	private String signature=null;
	/**
	 * The two device slots that UserLoginFindListener checks and fills at login.
	 */
	private String IMEI1=null;
	private String IMEI2=null;
	private String aliPayNum=null;
	private String qqNum=null;
	private String weChatNum=null;
	
	/**
	 * headPic and headPicUrl are stored separately; setting one does not change the other.
	 */
	private BmobFile headPic=null;
	private String headPicUrl=null;
	private Integer sex=null;
	private String fatherNumString=null;
	private Integer sonNum;

	
	public String getAliPayNum() {
		return aliPayNum;
	}

	public String getFatherNumString() {
		return fatherNumString;
	}
	

	public BmobFile getHeadPic() {
		return headPic;
	}

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public String getIMEI1() {
		return IMEI1;
	}

	public String getIMEI2() {
		return IMEI2;
	}

	public String getNick() {
		return nick;
	}

	public String getQqNum() {
		return qqNum;
	}

	public Integer getSex() {
		return sex;
	}
	public String getSignature() {
		return signature;
	}
	public Integer getSonNum() {
		return sonNum;
	}

	public String getWeChatNum() {
		return weChatNum;
	}

	public void setAliPayNum(String aliPayNum) {
		this.aliPayNum = aliPayNum;
	}

	public void setFatherNumString(String fatherNumString) {
		this.fatherNumString = fatherNumString;
	}

	public void setHeadPic(BmobFile headPic) {
		this.headPic = headPic;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}

	/**
	 * Works without "this." because the parameter is spelled iMEI1, so it does not hide the field
	 * IMEI1.
	 */
	public void setIMEI1(String iMEI1) {
		IMEI1 = iMEI1;
	}

	public void setIMEI2(String iMEI2) {
		IMEI2 = iMEI2;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setQqNum(String qqNum) {
		this.qqNum = qqNum;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSonNum(Integer sonNum) {
		this.sonNum = sonNum;
	}

	public void setWeChatNum(String weChatNum) {
		this.weChatNum = weChatNum;
	}


	
}
