/*
 * Launches the app, waits for the catalogue, presses the button and opens the Mainmenu it starts,
 * then checks the header, one tab per category, each tab's rows and what a click does. Two tests
 * skip the launch: one fills the holders with category names but no catalogue, so each tab must
 * fetch and decode the catalogue itself, and one calls fetchFromWeb directly on a payload of
 * multi-byte characters. HostSupport.tab and rows turn the pager and settle the background tasks
 * before reading a list.
 */
package com.example.giftlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import giftserver.GiftServer;

/** The button, the gift box screen, its category lists and getting an app. */
@RunWith(RobolectricTestRunner.class)
public class GiftBoxScreenTest {

	@Rule
	public HostSupport.Served served = new HostSupport.Served();

	@Test
	public void buttonOpensTheGiftBoxOnceTheCatalogueHasLoaded() throws Exception {
		LaunchGift app = HostSupport.launch();
		app.findViewById(R.id.button1).performClick();
		assertEquals(Mainmenu.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void buttonDoesNothingBeforeTheCatalogueHasLoaded() throws Exception {
		// With no catalogue file the server answers 404, nothing loads, and the button starts no
		// activity.
		Files.delete(served.catalogue());
		assertNull(HostSupport.pressGiftBox(HostSupport.launch()));
	}

	@Test
	public void giftBoxShowsTheHeadingAndOneTabPerCategoryTitledWithItsName() throws Exception {
		Mainmenu menu = HostSupport.pressGiftBox(HostSupport.launch());

		assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The latest dialog is the HUD with "Processing..."; by the time settle returns it has
		// been dismissed.
		Dialog hud = ShadowDialog.getLatestDialog();
		assertTrue(hud instanceof ProgressHUD);
		assertEquals("Processing...", ((TextView) hud.findViewById(R.id.message)).getText().toString());
		assertFalse(hud.isShowing());
		assertEquals("Staff Picks", ((TextView) menu.findViewById(R.id.txtheader)).getText().toString());
		ViewPager pager = (ViewPager) menu.findViewById(R.id.pager);
		// One tab per category, titled in the checklist's order, Games then Tools.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Games", pager.getAdapter().getPageTitle(0));
		assertEquals("Tools", pager.getAdapter().getPageTitle(1));
	}

	@Test
	public void tabsListTheirCategorysAppsThatAreNotInstalled() throws Exception {
		LaunchGift app = HostSupport.launch();
		// Installed before the gift box opens, so Games keeps only Rocket Run out of Rocket Run
		// and Chess.
		HostSupport.install(app.getPackageManager(), "com.example.chess");
		Mainmenu menu = HostSupport.pressGiftBox(app);

		// The description shown is the first 24 characters, "Fly a rocket through an ", followed
		// by "..."; a short one such as "A bright torch" is shown whole with "..." added.
		assertEquals(Arrays.asList("Rocket Run | Fly a rocket through an ..."), HostSupport.rows(menu, 0));
		assertEquals(Arrays.asList("Quick Notes | Notes that sync between ...", "Torch | A bright torch..."),
				HostSupport.rows(menu, 1));
	}

	/** Serves eight categories "Cat n", each holding one app titled app + n. */
	private void serveEightCategories(String app) throws Exception {
		JSONObject eight = new JSONObject().put("title", "Eight");
		for (int n = 1; n <= 8; n++) {
			JSONObject one = new JSONObject().put("pkg", "com.example.app" + n).put("title", app + n)
					.put("text", "Text " + n).put("link", "http://giftbox.example/apps/" + n)
					.put("image", "http://giftbox.example/icons/rocket.png");
			// The category key giftcat n holds an object whose one field, "Cat n", names the tab
			// and holds that tab's array of apps.
			eight.put("giftcat" + n, new JSONObject().put("Cat " + n, new JSONArray().put(one)));
		}
		Files.write(served.catalogue(), eight.toString().getBytes("UTF-8"));
	}

	@Test
	public void eachOfTheEightTabsReadsItsOwnCategoryAndTabsSixToEightShowTheHud() throws Exception {
		serveEightCategories("App ");

		Mainmenu menu = HostSupport.pressGiftBox(HostSupport.launch());

		ViewPager pager = (ViewPager) menu.findViewById(R.id.pager);
		assertEquals(8, pager.getAdapter().getCount());
		for (int n = 1; n <= 8; n++) {
			assertEquals("Cat " + n, pager.getAdapter().getPageTitle(n - 1));
			// Each tab n shows only the app from giftcat n, so no two tabs read the same category.
			assertEquals(Arrays.asList("App " + n + " | Text " + n + "..."), HostSupport.rows(menu, n - 1));
		}
		int huds = 0;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown instanceof ProgressHUD) {
				huds++;
				assertFalse(shown.isShowing());
			}
		}
		// Four HUDs in all: the one Mainmenu shows, plus one each for the tabs six to eight; each
		// has been dismissed by now.
		assertEquals("Mainmenu's and giftbox6 to 8's", 4, huds);
	}

	@Test
	public void eachTabFetchesTheCatalogueItselfAsUtf8WhenNoneIsHeld() throws Exception {
		// The é takes two bytes in UTF-8, so a fetch decoded in any other charset would change the
		// titles checked below.
		serveEightCategories("Caf\u00e9 ");
		HashMap<String, String> names = new HashMap<String, String>();
		ArrayList<String> categories = new ArrayList<String>();
		for (int n = 1; n <= 8; n++) {
			names.put("giftcat" + n, "Cat " + n);
			categories.add("giftcat" + n);
		}
		// Names and checklist are held but no catalogue result is, so each tab has to fetch the
		// catalogue itself.
		Installpackagelist.getInstance().setHashcategory(names);
		Installpackagelist.getInstance().setChecklist(categories);

		Mainmenu menu = Robolectric.buildActivity(Mainmenu.class).setup().get();
		HostSupport.settle();

		for (int n = 1; n <= 8; n++) {
			List<String> rows = HostSupport.rows(menu, n - 1);
			assertEquals(1, rows.size());
			assertTrue(rows.get(0), rows.get(0).startsWith("Caf\u00e9 " + n + " | Text " + n));
		}
	}

	@Test
	public void fetchFromWebKeepsCharactersThatStraddleTwoReads() throws Exception {
		StringBuilder euros = new StringBuilder();
		// Each euro sign is three bytes in UTF-8, so 1400 of them make 4200 bytes; the first
		// 4096-byte read ends inside the 1366th sign, whose bytes 4095 to 4097 are split between
		// the two reads.
		for (int i = 0; i < 1400; i++) {
			euros.append('\u20ac');
		}
		Files.write(served.catalogue(), euros.toString().getBytes("UTF-8"));
		Mainmenu menu = Robolectric.buildActivity(Mainmenu.class).setup().get();

		String read = menu.fetchFromWeb(new URL("http://giftbox.example" + GiftServer.CATALOGUE_PATH));

		// Passes only if the bytes are decoded as one stream, not each read on its own.
		assertTrue("a character split between two 4096-byte reads", euros.toString().equals(read));
	}

	@Test
	public void tappingARowOpensTheAppsLink() throws Exception {
		Mainmenu menu = HostSupport.pressGiftBox(HostSupport.launch());
		// Tab 1 is Tools; its row 1 is Torch, after Quick Notes at row 0.
		ListView list = HostSupport.tab(menu, 1);

		list.getAdapter().getView(1, null, list).findViewById(R.id.mainrelative).performClick();

		Intent open = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://giftbox.example/apps/torch", open.getDataString());
	}
}
