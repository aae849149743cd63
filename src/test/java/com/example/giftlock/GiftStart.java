package com.example.giftlock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start as a user would run it (stubs/start.sh): launch, wait for the catalogue, press
 * the button, open the gift box and print what it shows. Run by name, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftStart {

	@Test
	public void start() throws Exception {
		LaunchGift launch = Robolectric.buildActivity(LaunchGift.class).setup().get();
		HostSupport.settle();
		launch.findViewById(R.id.button1).performClick();
		Intent open = shadowOf(launch).getNextStartedActivity();
		if (open == null) {
			throw new AssertionError("the button opened nothing: the catalogue did not load");
		}
		Mainmenu menu = Robolectric.buildActivity(Mainmenu.class, open).setup().get();
		HostSupport.settle();

		System.out.println("Header: " + ((TextView) menu.findViewById(R.id.txtheader)).getText());
		ViewPager pager = (ViewPager) menu.findViewById(R.id.pager);
		SectionsPagerAdapter tabs = (SectionsPagerAdapter) pager.getAdapter();
		for (int i = 0; i < tabs.getCount(); i++) {
			pager.setCurrentItem(i);
			HostSupport.settle();
			System.out.println("Tab " + (i + 1) + ": " + tabs.getPageTitle(i));
			Fragment tab = tabs.getItem(i);
			ListView list = (ListView) tab.getView().findViewById(R.id.listView1);
			ListAdapter rows = list.getAdapter();
			for (int j = 0; j < rows.getCount(); j++) {
				View row = rows.getView(j, null, list);
				System.out.println("  " + ((TextView) row.findViewById(R.id.textView1)).getText()
						+ " | " + ((TextView) row.findViewById(R.id.textView2)).getText());
			}
		}
	}
}
