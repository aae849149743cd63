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
	private HashMap<String, String> hashmap;
	private ArrayList<String> marray;

	/**
	 * One fragment per category is created up front and reused for every request of that page.
	 */
	private giftbox1 giftbox11;
	private giftbox2 giftbox21;
	private giftbox3 giftbox31;
	private giftbox4 giftbox41;
	private giftbox5 giftbox51;
	private giftbox6 giftbox61;
	private giftbox7 giftbox71;
	private giftbox8 giftbox81;

	public SectionsPagerAdapter(Context context, FragmentManager fm,
			ArrayList<String> array, HashMap<String, String> hashcat) {
		super(fm);
		this.context = context;
		// The names are copied, so later changes to the caller's list do not change the page
		// count. The title map is kept by reference.
		marray = new ArrayList<String>();
		this.hashmap = hashcat;

		giftbox11 = new giftbox1();
		giftbox21 = new giftbox2();
		giftbox31 = new giftbox3();
		giftbox41 = new giftbox4();
		giftbox51 = new giftbox5();
		giftbox61 = new giftbox6();
		giftbox71 = new giftbox7();
		giftbox81 = new giftbox8();

		for (int i = 0; i < array.size(); i++) {
			try {

				marray.add(array.get(i));
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

	@Override
	public Fragment getItem(int i) {
		// Example: "giftcat3" returns giftbox31. Any unknown name falls back to giftbox11, so two
		// pages can get the same fragment.
		return marray.get(i).contentEquals("giftcat1") ? giftbox11
				: marray.get(i).contentEquals("giftcat2") ? giftbox21 : marray
						.get(i).contentEquals("giftcat3") ? giftbox31 : marray
						.get(i).contentEquals("giftcat4") ? giftbox41 : marray
						.get(i).contentEquals("giftcat5") ? giftbox51 : marray
						.get(i).contentEquals("giftcat6") ? giftbox61 : marray
						.get(i).contentEquals("giftcat7") ? giftbox71 : marray
						.get(i).contentEquals("giftcat8") ? giftbox81 : giftbox11;
	}

	@Override
	public int getCount() {

		return marray.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		System.out.println("hello position" + marray.get(position));
		// Titles come from the map for giftcat1 to giftcat8, other names show "random". A giftcatN
		// missing from the map gives a null title.
		return marray.get(position).contentEquals("giftcat1") ? hashmap
				.get("giftcat1") : marray.get(position).contentEquals("giftcat3") ? hashmap
				.get("giftcat3") : marray.get(position).contentEquals("giftcat2") ? hashmap
				.get("giftcat2") : marray.get(position).contentEquals("giftcat5") ? hashmap
				.get("giftcat5") : marray.get(position).contentEquals("giftcat4") ? hashmap
				.get("giftcat4") : marray.get(position).contentEquals("giftcat6") ? hashmap
				.get("giftcat6") : marray.get(position).contentEquals("giftcat7") ? hashmap
				.get("giftcat7") : marray.get(position).contentEquals("giftcat8") ? hashmap
				.get("giftcat8") : "random";

	}

}
