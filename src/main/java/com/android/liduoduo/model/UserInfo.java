/*
 * User record with login, key, identity, password and device fields, all public strings with no
 * behavior.
 */
package com.android.liduoduo.model;

public class UserInfo {
    public  String login_name;
    public  String apikey;
    public  String display_name;
    public  String id;
    public String idcard;
    public  String mobile;
    public String password;
    public String dealpass;
    public String gold;

    public String DEVICECODE;
    public String DEVICETYPE;
}
