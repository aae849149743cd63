/*
 * Keeps app-wide state in one shared instance: installed package names, category keys and their
 * titles, a header text, bitmap maps and some size fields. Setters store the caller's object
 * itself. Mainmenu writes the package list and reads the heading, keys and titles. Separate static
 * methods persist a first-launch boolean that LaunchGift checks before opening Mainmenu.
 */
package com.example.giftlock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Installpackagelist {

	private static Installpackagelist self = null;
	/**
	 * Raw list; Mainmenu.setpackagelist fills it with the package name strings of apps without the
	 * system flag.
	 */
	private List packagelist;
	private ArrayList<DataItem> listarray;
	private float width,height;
	private String result;
	private HashMap<Integer, Bitmap> nhashmap;
	private HashMap<Integer, Bitmap> hashSaveBitmap;
	/**
	 * Ordered category keys that Mainmenu passes to SectionsPagerAdapter; while this is null, no
	 * pager adapter is set.
	 */
	private ArrayList<String> checklist;
	/**
	 * Maps each category key to its tab title; it must also be non-null for the pager to be built.
	 */
	private HashMap<String, String> hashcategory;
	private String heading;
	private ArrayList<HashmapCheck> hashchecksd;
	
	private boolean startflag;
	
	public boolean isStartflag() {
		return startflag;
	}
	public void setStartflag(boolean startflag) {
		this.startflag = startflag;
	}
	public String getHeading() {
		return heading;
	}
	public void setHeading(String heading) {
		this.heading = heading;
	}

	public HashMap<String, String> getHashcategory() {
		return hashcategory;
	}
	public void setHashcategory(HashMap<String, String> hashcategory) {
		this.hashcategory = hashcategory;
	}
	public ArrayList<String> getChecklist() {
		return checklist;
	}
	public void setChecklist(ArrayList<String> checklist) {
		this.checklist = checklist;
	}
	public HashMap<Integer, Bitmap> getHashSaveBitmap() {
		return hashSaveBitmap;
	}
	public void setHashSaveBitmap(HashMap<Integer, Bitmap> hashSaveBitmap) {
		this.hashSaveBitmap = hashSaveBitmap;
	}
	public HashMap<Integer, Bitmap> getNhashmap() {
		return nhashmap;
	}
	public void setNhashmap(HashMap<Integer, Bitmap> nhashmap) {
		this.nhashmap = nhashmap;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	public ArrayList<DataItem> getListarray() {
		return listarray;
	}
	public void setListarray(ArrayList<DataItem> listarray) {
		this.listarray = listarray;
	}
	public List getPackagelist() {
		return packagelist;
	}

	public void setPackagelist(List packagelist) {
		this.packagelist = packagelist;
	}
	

	/**
	 * Writes to the private preferences file "f_launch" under a key of the same name; commit
	 * writes synchronously and its result is ignored.
	 */
	public static void set_is_first_launch(Context context, boolean data) {
		SharedPreferences f_launch = context.getSharedPreferences("f_launch",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = f_launch.edit();
		editor.putBoolean("f_launch", data);
		editor.commit();
	}

	/**
	 * Returns false when nothing was stored yet, so LaunchGift's button does nothing until true is
	 * saved.
	 */
	public static boolean get_is_first_launch(Context context) {
		SharedPreferences f_launch = context.getSharedPreferences("f_launch",
				Context.MODE_PRIVATE);
		return f_launch.getBoolean("f_launch", false);

	}
	
	public ArrayList<HashmapCheck> getHashchecksd() {
		return hashchecksd;
	}
	public void setHashchecksd(ArrayList<HashmapCheck> hashchecksd) {
		this.hashchecksd = hashchecksd;
	}
	
	// get only one instance common method //
	public static Installpackagelist getInstance() {
		if (self == null) {
			self = new Installpackagelist();
		}
		return self;
	}

}
