/*
 * A plain holder with one String field per entry value, each behind a getter and setter that store
 * and return it unchanged, so flags such as is_read and status and the createtime keep whatever
 * text they were given.
 */
package com.android.liduoduo.model;

/**
 * One notice of the message list (api/message/msglist), as ModelParser.parseMessage fills it.
 */
public class MessageModel {
	/**
	 * All thirteen fields start null and nothing here supplies a default, so a field that is never
	 * set reads back as null and callers comparing is_read, status or type must allow for that.
	 */
	private String id, title, content, handle_id, uid, group_id, read_result, group_type, type,
			is_read, status, createtime, project_id;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getHandle_id() { return handle_id; }
	public void setHandle_id(String handle_id) { this.handle_id = handle_id; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getGroup_id() { return group_id; }
	public void setGroup_id(String group_id) { this.group_id = group_id; }
	public String getRead_result() { return read_result; }
	public void setRead_result(String read_result) { this.read_result = read_result; }
	public String getGroup_type() { return group_type; }
	public void setGroup_type(String group_type) { this.group_type = group_type; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getIs_read() { return is_read; }
	public void setIs_read(String is_read) { this.is_read = is_read; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getCreatetime() { return createtime; }
	public void setCreatetime(String createtime) { this.createtime = createtime; }
	public String getProject_id() { return project_id; }
	public void setProject_id(String project_id) { this.project_id = project_id; }
}
