/*
 * Builds a CommonList over a single DataItem and checks the view that getView(0, null, null)
 * returns: how the description is cut, where the icon comes from, and what a click on the row or
 * its button does. Before each test the holders are emptied and an empty saved-bitmap map is
 * installed, so an icon lookup sees only the bitmaps that test puts in.
 */
package com.example.giftlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rows of a category list: description, icon, and what a tap does. */
@RunWith(RobolectricTestRunner.class)
public class CommonListTest {

	private Activity screen;
	private HashMap<Integer, Bitmap> saved;

	@Before
	public void heldBitmaps() throws Exception {
		// The reset has to come first; otherwise the map set below would belong to a holder left
		// over from an earlier test.
		HostSupport.resetHolders();
		screen = Robolectric.buildActivity(Activity.class).setup().get();
		saved = new HashMap<Integer, Bitmap>();
		Installpackagelist.getInstance().setHashSaveBitmap(saved);
	}

	/**
	 * The title repeats pkg and the link is built from pkg, so a click's intent can be matched to
	 * the app.
	 */
	private static DataItem app(String pkg, String text, String image) {
		DataItem item = new DataItem();
		item.setPkg(pkg);
		item.setTitle(pkg);
		item.setText(text);
		item.setLink("http://giftbox.example/apps/" + pkg);
		item.setImage(image);
		return item;
	}

	private View row(DataItem item) {
		// A fresh adapter for each row, so rows built in the same test share no state.
		return new CommonList(screen, new ArrayList<DataItem>(Collections.singletonList(item))).getView(0, null, null);
	}

	private static String description(View row) {
		return ((TextView) row.findViewById(R.id.textView2)).getText().toString();
	}

	@Test
	public void descriptionOverTwentyFiveCharactersIsCutTo24AndEveryOneEndsInDots() {
		// Exactly 25 characters is not over the limit, so it is shown whole plus "...".
		String twentyFive = "abcdefghijklmnopqrstuvwxy";
		assertEquals(twentyFive + "...", description(row(app("a", twentyFive, "u"))));
		// With 26 characters the text is cut to its first 24, "abc...x", plus "...".
		assertEquals(twentyFive.substring(0, 24) + "...", description(row(app("a", twentyFive + "z", "u"))));
	}

	@Test
	public void iconComesFromTheSavedBitmapsWhenItsUrlsHashIsHeldElseFromTheImageLoader() {
		Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// Keyed by the URL's hashCode, the same key the adapter computes from the item's image
		// URL.
		saved.put("http://giftbox.example/icons/held.png".hashCode(), icon);

		ImageView held = (ImageView) row(app("a", "t", "http://giftbox.example/icons/held.png")).findViewById(R.id.imageView1);
		assertSame(icon, ((BitmapDrawable) held.getDrawable()).getBitmap());
		// A held icon is set directly, so the view gets no tag.
		assertNull(held.getTag());

		ImageView loaded = (ImageView) row(app("a", "t", "http://giftbox.example/icons/new.png")).findViewById(R.id.imageView1);
		// An icon not in the map is left to the image loader, and the view is tagged with its URL.
		assertEquals("http://giftbox.example/icons/new.png", loaded.getTag());
	}

	@Test
	public void tapOnARowOrItsButtonToastsForAnInstalledAppAndOpensTheLinkOtherwise() {
		HostSupport.install(screen.getPackageManager(), "com.example.have");
		// The whole row and its button must behave the same way.
		for (int view : new int[] { R.id.mainrelative, R.id.imageButton1 }) {
			row(app("com.example.have", "t", "u")).findViewById(view).performClick();
			assertEquals("App is already installed", ShadowToast.getTextOfLatestToast());
			// An installed app only shows the toast and starts nothing; getNextStartedActivity
			// also takes the intent off the queue, so later reads see only new starts.
			assertNull(shadowOf(screen).getNextStartedActivity());

			row(app("com.example.want", "t", "u")).findViewById(view).performClick();
			Intent open = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			assertEquals("http://giftbox.example/apps/com.example.want", open.getDataString());
			// Clears the latest toast so that the next pass's assertion reads a toast made by that
			// pass, not one left over from this one.
			ShadowToast.reset();
		}
	}
}
