/*
 * Holds one process-wide mutable state object reached through getInstance, carrying a label,
 * position, counter, time string and two flags; since the instance is never replaced, a value set
 * by one caller is seen by every later caller.
 */
package com.android.liduoduo.model;

public class Chooseyouhui {
	/**
	 * lable reads "ol" and positon reads 100 until a setter changes them.
	 */
	private String lable="ol";
	private int positon=100;
	private int losing;
	private String create_time;
	private boolean addnum;
	private String ebaoState;
	private Chooseyouhui(){
		
	}
	/**
	 * Created when the class is initialized, so getInstance returns it without any locking.
	 */
	private static Chooseyouhui hui=new Chooseyouhui();
	public static Chooseyouhui getInstance(){
		return hui;
	}
	public String getEbaoState() {
		return ebaoState;
	}
	public void setEbaoState(String ebaoState) {
		this.ebaoState = ebaoState;
	}
	public boolean isAddnum() {
		return addnum;
	}
	public void setAddnum(boolean addnum) {
		this.addnum = addnum;
	}
	public String getLable() {
		return lable;
	}
	public void setLable(String lable) {
		this.lable = lable;
	}
	public int getPositon() {
		return positon;
	}
	public void setPositon(int positon) {
		this.positon = positon;
	}
	public int getLosing() {
		return losing;
	}
	public void setLosing(int losing) {
		this.losing = losing;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
