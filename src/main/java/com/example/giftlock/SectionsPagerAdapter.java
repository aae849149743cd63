/*
 * Pager adapter that maps an ordered list of category keys to eight pre-built giftbox fragments
 * and their tab titles. The constructor copies the keys and creates all eight fragments at once;
 * getCount, getItem and getPageTitle all index that copy, so any position must be below the key
 * count. Titles are looked up in the map passed in, which Mainmenu takes from the
 * Installpackagelist singleton.
 */
package com.example.giftlock;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to one
 * of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
	public Context context;
	/**
	 * Kept by reference, so later changes to the caller's map show in later titles.
	 */
	private HashMap<String, String> categoryNames;
	/**
	 * A private copy of the caller's keys, so later changes to that list do not change the page
	 * count.
	 */
	private ArrayList<String> categoryKeys;

	private giftbox1 fragment1;
	private giftbox2 fragment2;
	private giftbox3 fragment3;
	private giftbox4 fragment4;
	private giftbox5 fragment5;
	private giftbox6 fragment6;
	private giftbox7 fragment7;
	private giftbox8 fragment8;

	public SectionsPagerAdapter(Context context, FragmentManager fm,
			ArrayList<String> keys, HashMap<String, String> categoryNames) {
		super(fm);
		this.context = context;
		categoryKeys = new ArrayList<String>();
		this.categoryNames = categoryNames;

		fragment1 = new giftbox1();
		fragment2 = new giftbox2();
		fragment3 = new giftbox3();
		fragment4 = new giftbox4();
		fragment5 = new giftbox5();
		fragment6 = new giftbox6();
		fragment7 = new giftbox7();
		fragment8 = new giftbox8();

		// A null keys list throws here, outside the try, and aborts construction.
		for (int i = 0; i < keys.size(); i++) {
			try {

				categoryKeys.add(keys.get(i));
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

	@Override
	public Fragment getItem(int i) {
		// Example: "giftcat3" returns fragment3. Any unknown name falls back to fragment1, so two
		// pages can get the same fragment.
		return categoryKeys.get(i).contentEquals("giftcat1") ? fragment1
				: categoryKeys.get(i).contentEquals("giftcat2") ? fragment2 : categoryKeys
						.get(i).contentEquals("giftcat3") ? fragment3 : categoryKeys
						.get(i).contentEquals("giftcat4") ? fragment4 : categoryKeys
						.get(i).contentEquals("giftcat5") ? fragment5 : categoryKeys
						.get(i).contentEquals("giftcat6") ? fragment6 : categoryKeys
						.get(i).contentEquals("giftcat7") ? fragment7 : categoryKeys
						.get(i).contentEquals("giftcat8") ? fragment8 : fragment1;
	}

	@Override
	public int getCount() {

		// Counts unknown keys as well; each of them still gets a page.
		return categoryKeys.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		System.out.println("hello position" + categoryKeys.get(position));
		return categoryKeys.get(position).contentEquals("giftcat1") ? categoryNames
				.get("giftcat1") : categoryKeys.get(position).contentEquals("giftcat3") ? categoryNames
				.get("giftcat3") : categoryKeys.get(position).contentEquals("giftcat2") ? categoryNames
				.get("giftcat2") : categoryKeys.get(position).contentEquals("giftcat5") ? categoryNames
				.get("giftcat5") : categoryKeys.get(position).contentEquals("giftcat4") ? categoryNames
				.get("giftcat4") : categoryKeys.get(position).contentEquals("giftcat6") ? categoryNames
				.get("giftcat6") : categoryKeys.get(position).contentEquals("giftcat7") ? categoryNames
				.get("giftcat7") : categoryKeys.get(position).contentEquals("giftcat8") ? categoryNames
				.get("giftcat8") : "random";

	}

}
