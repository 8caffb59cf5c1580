/*
 * Holds a user's sign-in state: a today flag, the last sign date as a long, the streak count and
 * credit points, set together through a constructor or one at a time.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

public class SignInfoVo implements Serializable
{
	private static final long serialVersionUID = -8755566845704098208L;

	/**
	 * 今日是否签到，1：是，0：否
	 */
	private int todaySignIn;

	/**
	 * 上次签到时间
	 */
	private long lastSignDate;

	/**
	 * 连续签到天数
	 */
	private int beforeSignCount;

	/**
	 * 积分
	 */
	private int creditPoint;

	/**
	 * Copies all four values unchecked, so negative counts or flags other than 1 and 0 are stored
	 * as given.
	 */
	public SignInfoVo(int todaySignIn, long lastSignDate, int beforeSignCount, int creditPoint)
	{
		this.todaySignIn = todaySignIn;
		this.lastSignDate = lastSignDate;
		this.beforeSignCount = beforeSignCount;
		this.creditPoint = creditPoint;
	}

	/**
	 * Leaves every field at its Java default, so the today flag, date and counts all read 0.
	 */
	public SignInfoVo()
	{
	}

	public void setTodaySignIn(int todaySignIn)
	{
		this.todaySignIn = todaySignIn;
	}

	public int getTodaySignIn()
	{
		return todaySignIn;
	}

	public void setLastSignDate(long lastSignDate)
	{
		this.lastSignDate = lastSignDate;
	}

	public long getLastSignDate()
	{
		return lastSignDate;
	}

	public void setBeforeSignCount(int beforeSignCount)
	{
		this.beforeSignCount = beforeSignCount;
	}

	public int getBeforeSignCount()
	{
		return beforeSignCount;
	}

	public void setCreditPoint(int creditPoint)
	{
		this.creditPoint = creditPoint;
	}

	public int getCreditPoint()
	{
		return creditPoint;
	}
}
