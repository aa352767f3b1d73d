/*
 * Serializable notice record: title, body, author, comment count and publish time, all kept as
 * strings.
 */
package com.android.liduoduo.model;

import java.io.Serializable;

public class Product_new_notice implements Serializable{
    private static final long serialVersionUID = 1L;
    public String id;//id
    public String title;//公告标题
    public String comment;//公告内容
    public String author;//公告作者
    public String comments;//评论数
    public String create_time;//公告发布时间
}
