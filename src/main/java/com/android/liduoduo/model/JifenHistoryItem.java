/*
 * Holds one history entry as ten public string fields, with plain getters and setters and Android
 * Parcelable support. writeToParcel and the Parcel constructor move the fields in one fixed order,
 * uid first and project_id last. CREATOR rebuilds an object by handing the parcel to that
 * constructor. Adding or reordering a field means changing both methods the same way, or every
 * later value is read into the wrong field.
 */
package com.android.liduoduo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JifenHistoryItem implements Parcelable {
	public String uid;
	public String gold_id;
	public String gold_name;
	public String gold_price;
	public String gold_regulation;
	public String gold_kind;
	public String create_time;
	public String create_day;
	public String create_month;
	public String project_id;
	/**
	 * Leaves every field null; callers fill them through the setters or the public fields.
	 */
	public JifenHistoryItem(){
		
	}
	/**
	 * Each readString consumes the next string, so this order is the contract with writeToParcel;
	 * a null written there comes back as null here.
	 */
	public JifenHistoryItem(Parcel parcel) {
		this.uid = parcel.readString();
		this.gold_id = parcel.readString();
		this.gold_name = parcel.readString();
		this.gold_price = parcel.readString();
		this.gold_regulation = parcel.readString();
		this.gold_kind = parcel.readString();
		this.create_time = parcel.readString();
		this.create_day = parcel.readString();
		this.create_month = parcel.readString();
		this.project_id = parcel.readString();
		
		
	}
	public String getCreate_day() {
		return create_day;
	}
	public String getCreate_month() {
		return create_month;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getGold_id() {
		return gold_id;
	}
	public String getGold_kind() {
		return gold_kind;
	}
	public String getGold_name() {
		return gold_name;
	}
	public String getGold_price() {
		return gold_price;
	}
	public String getGold_regulation() {
		return gold_regulation;
	}
	public String getProject_id() {
		return project_id;
	}
	public String getUid() {
		return uid;
	}
	public void setCreate_day(String create_day) {
		this.create_day = create_day;
	}
	public void setCreate_month(String create_month) {
		this.create_month = create_month;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setGold_id(String gold_id) {
		this.gold_id = gold_id;
	}
	public void setGold_kind(String gold_kind) {
		this.gold_kind = gold_kind;
	}
	public void setGold_name(String gold_name) {
		this.gold_name = gold_name;
	}
	public void setGold_price(String gold_price) {
		this.gold_price = gold_price;
	}
	public void setGold_regulation(String gold_regulation) {
		this.gold_regulation = gold_regulation;
	}
	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * Returns the one shared CREATOR instance, for callers that want it through a method.
	 */
	public static Parcelable.Creator getCreator(){
		return CREATOR;
	}
	
	/**
	 * Declared with the raw Creator type, so createFromParcel and newArray return JifenHistoryItem
	 * through covariant return types.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public JifenHistoryItem createFromParcel(Parcel in) {
			return new JifenHistoryItem(in);
		}

		public JifenHistoryItem[] newArray(int size) {
			return new JifenHistoryItem[size];
		}
	};

	/**
	 * Zero because the parcel carries only strings and no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// same order as the Parcel constructor reads them
		dest.writeString(uid);	
		dest.writeString(gold_id);
		dest.writeString(gold_name);
		dest.writeString(gold_price);
		dest.writeString(gold_regulation);
		dest.writeString(gold_kind);
		dest.writeString(create_time);
		dest.writeString(create_day);
		dest.writeString(create_month);
		dest.writeString(project_id);
	}

}
