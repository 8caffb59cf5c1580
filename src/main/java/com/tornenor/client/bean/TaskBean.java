/*
 * Describes a task: its ids, title, completion flag, credit points, parent task id and child-task
 * list.
 */
package com.tornenor.client.bean;

import java.io.Serializable;
import java.util.List;

public class TaskBean implements Serializable
{
	private static final long serialVersionUID = -7095722602483043304L;
	private String keyId;
	//任务id
	private String id;
	//任务标题
	private String title;
	private List<ChildTaskList> childTaskList;
	 //完成状态，1：是，0：否
	private int finished;
	//积分
	private int creditPoint;
	//父任务id
	private String parent;

	public String getKeyId()
	{
		return keyId;
	}

	public void setKeyId(String keyId)
	{
		this.keyId = keyId;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public List<ChildTaskList> getChildTaskList() {
		return childTaskList;
	}

	/**
	 * Keeps the given list reference itself, not a copy, so later edits to that list show here;
	 * null is allowed.
	 */
	public void setChildTaskList(List<ChildTaskList> taskShowVoList) {
		this.childTaskList = taskShowVoList;
	}

	public int getFinished() {
		return finished;
	}

	/**
	 * Any int is stored; nothing limits it to the 1 and 0 values the field describes.
	 */
	public void setFinished(int completed) {
		this.finished = completed;
	}

	public int getCreditPoint() {
		return creditPoint;
	}

	public void setCreditPoint(int creditPoint) {
		this.creditPoint = creditPoint;
	}

	public String getParent()
	{
		return parent;
	}

	/**
	 * Nothing checks that the parent id matches an existing task or differs from this task's own
	 * id.
	 */
	public void setParent(String parent)
	{
		this.parent = parent;
	}
}
