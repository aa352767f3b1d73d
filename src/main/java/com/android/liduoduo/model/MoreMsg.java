/*
 * Carries one message as ten values, with getters, setters and Parcelable support. writeToParcel
 * writes strings and ints in a fixed order and the Parcel constructor reads them back in that same
 * order. isSuccess travels as an int, 1 for true and 0 for false. Any change to the sequence must
 * be made in both places, since a string read where an int was written misaligns every later
 * field.
 */
package com.android.liduoduo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreMsg implements Parcelable {
	private String title;
	private String desciption;
	private String time;
	private String showType;
	private int  type;
	private boolean  isSuccess;
	private String benefit;
	private String desc;
	private int progress;
	private String money;
	/**
	 * Leaves strings null, type and progress at 0 and isSuccess false.
	 */
	public MoreMsg() {
	};
	/**
	 * Reads ten values: ints at positions five, six (isSuccess as 0 or 1) and nine.
	 */
	public MoreMsg(Parcel parcel) {
		title = parcel.readString();
		desciption = parcel.readString();
		time = parcel.readString();
		showType = parcel.readString();
		type = parcel.readInt();
		// Any value other than 1 reads as false.
		isSuccess = parcel.readInt() == 1;
		benefit =parcel.readString();
		desc =parcel.readString();
		progress =parcel.readInt();
		money =parcel.readString();
	}
	public String getBenefit() {
		return benefit;
	}
	public String getDesc() {
		return desc;
	}
	public String getDesciption() {
		return desciption;
	}
	public String getMoney() {
		return money;
	}
	public int getProgress() {
		return progress;
	}
	public String getShowType() {
		return showType;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setBenefit(String benefit) {
		this.benefit = benefit;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setDesciption(String desciption) {
		this.desciption = desciption;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Raw Creator whose createFromParcel delegates to the Parcel constructor, so that constructor
	 * defines how every incoming parcel is decoded.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public MoreMsg createFromParcel(Parcel in) {
			return new MoreMsg(in);
		}

		public MoreMsg[] newArray(int size) {
			return new MoreMsg[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(desciption);
		dest.writeString(time);
		dest.writeString(showType);
		// From here on the writes mirror the constructor's reads one for one; a string and an int
		// may not swap places.
		dest.writeInt(type);
		// Encodes the boolean as 1 or 0, matching the comparison with 1 on the read side.
		dest.writeInt(isSuccess ? 1 : 0);
		dest.writeString(benefit);
		dest.writeString(desc);
		dest.writeInt(progress);
		dest.writeString(money);
 }

}
