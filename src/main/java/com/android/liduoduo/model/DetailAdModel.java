/*
 * Serializable holder for one advertisement: title, ids, image type and path, backup image list,
 * state and creation time.
 */
package com.android.liduoduo.model;

import java.io.Serializable;

public class DetailAdModel implements Serializable{
    private static final long serialVersionUID = 1L;
	public String title;
//	标题
	public String id;
//	id
	public String bank_id;
//	项目id
	public String type;
//	图片类型1：购买页2：第三方网页3：app网页
	public String pic_path;
//	图片地址
	public String pic_list;
//	备用地址，可以广告组
	public String state;
//	状态1：未上线2：上线3：下线
	public String create_time;
//	创建时间
}
