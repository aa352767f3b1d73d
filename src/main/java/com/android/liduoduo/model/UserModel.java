/*
 * User account record: names, contact details, flags and passwords as public strings with no
 * logic.
 */
package com.android.liduoduo.model;

public class UserModel {
    public  String login_name;
    public  String create_time;
    public  String display_name;
    public  String mobile;
    public  String id;
    public  String password;
    public String truefalse;
    public String flag_idflag;
    public String signpass;
    public  String email;
    public String dealpass;
}
