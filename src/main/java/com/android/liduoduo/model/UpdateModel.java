/*
 * Serializable update record whose fields, including version, version_number and isforce, are all
 * kept as plain strings.
 */
package com.android.liduoduo.model;

import java.io.Serializable;

public class UpdateModel implements Serializable{
    private static final long serialVersionUID = 1L;
    public  String id;
    public  String version;
    public String var;
    public String create_time;
    public String version_number;
    public String isforce;
    public String type;
}
