/*
 * Wraps a single VersionInfo in a field named android, with a plain getter and setter.
 */
package com.tornenor.client.bean;

import com.tornenor.client.update.VersionInfo;

import java.io.Serializable;

public class VersionBean implements Serializable{

	/**
	 * Keep fixed so stored instances still deserialize.
	 */
	private static final long serialVersionUID = 471798827058060564L;
	private VersionInfo android;

	public VersionInfo getAndroid() {
		return android;
	}

	public void setAndroid(VersionInfo android) {
		this.android = android;
	}
}
