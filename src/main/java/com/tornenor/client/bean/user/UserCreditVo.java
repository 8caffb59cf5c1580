/*
 * Holds a user's credit balance as a double and the daily credit amount as a string.
 */
package com.tornenor.client.bean.user;

import java.io.Serializable;

public class UserCreditVo implements Serializable
{
	private static final long serialVersionUID = 1955500799754019319L;

	/**
	 * 积分余额
	 */
	private double creditBalance;

	/**
	 * 每天能够获得的积分,字符串
	 */
	private String creditPoint;

	public void setCreditBalance(double creditBalance)
	{
		this.creditBalance = creditBalance;
	}

	public double getCreditBalance()
	{
		return creditBalance;
	}

	/**
	 * Kept as text, unlike the int creditPoint in SignInfoVo and TaskBean, so numeric use needs
	 * parsing first.
	 */
	public void setCreditPoint(String creditPoint)
	{
		this.creditPoint = creditPoint;
	}

	public String getCreditPoint()
	{
		return creditPoint;
	}

}
