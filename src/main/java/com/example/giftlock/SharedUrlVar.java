/*
 * Shared singleton holding request values: a URL version string, an IMEI string, display height
 * and width, and duc, os and pid strings, set and read through plain accessors. The display size
 * defaults to 1920 by 1080 until a setter replaces it, and the setters accept any int.
 */
package com.example.giftlock;

public class SharedUrlVar {
	private String urlVerstionNumber;

	private String imei;
	private int displayheight = 1920;
	private int displaywidth = 1080;
	private String duc;
	private String os;
	private String pid;

	public String getUrlVerstionNumber() {
		return urlVerstionNumber;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setUrlVerstionNumber(String urlVerstionNumber) {
		this.urlVerstionNumber = urlVerstionNumber;
	}

	public int getDisplayheight() {
		return displayheight;
	}

	public void setDisplayheight(int displayheight) {
		this.displayheight = displayheight;
	}

	public int getDisplaywidth() {
		return displaywidth;
	}

	public void setDisplaywidth(int displaywidth) {
		this.displaywidth = displaywidth;
	}

	public String getDuc() {
		return duc;
	}

	public void setDuc(String duc) {
		this.duc = duc;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}


	private static SharedUrlVar self = null;

	/**
	 * The first call creates the instance; each later call returns the same one.
	 */
	public static SharedUrlVar getInstance() {
		if (self == null) {
			self = new SharedUrlVar();
		}
		return self;
	}

}
