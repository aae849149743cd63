package com.example.giftlock;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start as a user would run it (stubs/start.sh): launch, wait for the catalogue, press
 * the button, open the gift box and print what it shows. Run by name, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftStart {

	@Test
	public void start() throws Exception {
		Mainmenu menu = HostSupport.pressGiftBox(HostSupport.launch());
		if (menu == null) {
			throw new AssertionError("the button opened nothing: the catalogue did not load");
		}
		System.out.println("Header: " + ((TextView) menu.findViewById(R.id.txtheader)).getText());
		ViewPager pager = (ViewPager) menu.findViewById(R.id.pager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			System.out.println("Tab " + (i + 1) + ": " + pager.getAdapter().getPageTitle(i));
			for (String row : HostSupport.rows(menu, i)) {
				System.out.println("  " + row);
			}
		}
	}
}
