/*
 * Drives a catalogue load through LaunchGift or CommonMethods.startGiftbox against the served
 * catalogue, waits for its background tasks with HostSupport.settle, then reads the outcome from
 * the Installpackagelist and SharedUrlVar singletons. resetHolders between loads stands for a new
 * process: the holders start empty, but the cache file on external storage and the stored key
 * stay. The cache and offline tests depend on exactly that split, loading once to write the cache
 * and then loading again with the server's catalogue changed.
 */
package com.example.giftlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Loading the catalogue at launch, from the cache, and in each host call mode. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueLoadTest {

	/**
	 * Before each test this copies the sample catalogue and icons into a fresh folder, empties the
	 * holders and serves them on port 80; the catalogue file is read on each request, so a write
	 * during a test changes every later fetch.
	 */
	@Rule
	public HostSupport.Served served = new HostSupport.Served();

	/**
	 * Fetched on each call because resetHolders drops the singleton, so a reference kept from
	 * before a reset would point at the old instance.
	 */
	private static Installpackagelist held() {
		return Installpackagelist.getInstance();
	}

	@Test
	public void launchFetchesCachesAndHandsOnTheCatalogueWithItsImages() throws Exception {
		LaunchGift app = HostSupport.launch();

		String json = new String(Files.readAllBytes(served.catalogue()));
		assertEquals(json, held().getResult());
		assertEquals("Staff Picks", held().getHeading());
		assertEquals(Arrays.asList("giftcat1", "giftcat2"), held().getChecklist());
		Map<String, String> names = new HashMap<String, String>();
		names.put("giftcat1", "Games");
		names.put("giftcat2", "Tools");
		assertEquals(names, held().getHashcategory());
		// The cache file is named by the hashCode of the key that LaunchGift passes, under
		// myAppDir2 on external storage, and must hold the exact JSON that was served.
		File cache = new File(Environment.getExternalStorageDirectory(), "myAppDir2/" + "YOUR_APP_KEY".hashCode());
		assertEquals(json, new String(Files.readAllBytes(cache.toPath())));

		// Each of the four icons must be saved under saved_images2 with its URL's hashCode as the
		// file name, and the saved-bitmap map must hold exactly those four keys.
		Set<Integer> hashes = new HashSet<Integer>();
		for (String icon : new String[] { "rocket", "chess", "notes", "torch" }) {
			int hash = ("http://giftbox.example/icons/" + icon + ".png").hashCode();
			hashes.add(hash);
			assertTrue(icon, new File(Environment.getExternalStorageDirectory(), "saved_images2/" + hash).length() > 0);
		}
		assertEquals(hashes, held().getHashSaveBitmap().keySet());
		assertTrue(Installpackagelist.get_is_first_launch(app));
	}

	@Test
	public void headingIsFeaturedWhenTheTitleIsMissingOrNull() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Two catalogues, one with no title and one whose title is the string "null"; both must
		// give the heading Featured while the category name is still read.
		String[] catalogues = { "{\"giftcat1\":{\"Games\":[]}}",
				"{\"title\":\"null\",\"giftcat1\":{\"Games\":[]}}" };
		for (int i = 0; i < catalogues.length; i++) {
			HostSupport.resetHolders();
			Files.write(served.catalogue(), catalogues[i].getBytes());
			// Each run uses its own key, key0 then key1, so the second run fetches from the server
			// and does not reuse the first run's cache.
			new CommonMethods(host).startGiftbox("p", "d", "o", "key" + i, "");
			HostSupport.settle();
			assertEquals(catalogues[i], "Featured", held().getHeading());
			assertEquals("Games", held().getHashcategory().get("giftcat1"));
		}
	}

	@Test
	public void secondLaunchWithTheSameKeyReadsTheCache() throws Exception {
		HostSupport.launch();
		// The server now answers differently; the second launch, with the same key, must still
		// show the first catalogue, which proves it came from the cache.
		Files.write(served.catalogue(), "{\"title\":\"Changed\",\"giftcat1\":{\"News\":[]}}".getBytes());
		HostSupport.resetHolders();

		LaunchGift again = HostSupport.launch();

		assertEquals("Staff Picks", held().getHeading());
		assertEquals("Games", held().getHashcategory().get("giftcat1"));
		// The four saved icons are found again on a cached launch too.
		assertEquals(4, held().getHashSaveBitmap().size());
		assertTrue(Installpackagelist.get_is_first_launch(again));
	}

	@Test
	public void aNewKeyFetchesAnewUnlessOfflineWhenTheStoredKeyIsUsed() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new CommonMethods(host).startGiftbox("p", "d", "o", "k1", "");
		HostSupport.settle();
		Files.write(served.catalogue(), "{\"title\":\"Changed\",\"giftcat1\":{\"News\":[]}}".getBytes());

		HostSupport.resetHolders();
		ConnectivityManager network = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that the online state can be restored after the offline steps below.
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		new CommonMethods(host).startGiftbox("p", "d", "o", "k2", "");
		HostSupport.settle();
		// Offline with a new key: the stored key stays k1 and the catalogue cached under k1 is
		// shown, not the changed one.
		assertEquals("k1", SharedUrlVar.getInstance().getUrlVerstionNumber());
		assertEquals("Staff Picks", held().getHeading());

		HostSupport.resetHolders();
		// A null key while offline also falls back to the stored k1.
		new CommonMethods(host).startGiftbox("p", "d", "o", null, "");
		HostSupport.settle();
		assertEquals("no key given, offline", "k1", SharedUrlVar.getInstance().getUrlVerstionNumber());
		assertEquals("Staff Picks", held().getHeading());

		HostSupport.resetHolders();
		shadowOf(network).setActiveNetworkInfo(online);
		// Back online, the new key k2 fetches the changed catalogue.
		new CommonMethods(host).startGiftbox("p", "d", "o", "k2", "");
		HostSupport.settle();
		assertEquals("Changed", held().getHeading());
	}

	@Test
	public void everyHostCallModeStoresTheHostsValues() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The three call modes named here must each store pid, duc, os and key, and put pid, os
		// and duc into the version URL in that order; only the part up to W= is checked.
		for (String call : new String[] { "unity", "phonegap", "native" }) {
			HostSupport.resetHolders();
			CommonMethods methods = new CommonMethods(host);
			methods.startGiftbox("p-" + call, "d-" + call, "o-" + call, "k-" + call, call);
			HostSupport.settle();
			SharedUrlVar values = SharedUrlVar.getInstance();
			assertEquals(call, Arrays.asList("p-" + call, "d-" + call, "o-" + call, "k-" + call),
					Arrays.asList(values.getPid(), values.getDuc(), values.getOs(), values.getUrlVerstionNumber()));
			assertTrue(methods.GET_VERSION_URL, methods.GET_VERSION_URL.startsWith(
					"http://giftbox.example/V5/masterdetail/gift_box_json.php?pid=p-" + call + "&os=o-" + call
							+ "&duc=d-" + call + "&W="));
			assertEquals("Staff Picks", held().getHeading());
		}
	}

	@Test
	public void noHostIdsAskForTheBuiltInDefaults() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		CommonMethods methods = new CommonMethods(host);
		// With every id null, the URL carries the built-in pid, os and duc, and the stored key is
		// the built-in one.
		methods.startGiftbox(null, null, null, null, "");
		HostSupport.settle();
		assertTrue(methods.GET_VERSION_URL, methods.GET_VERSION_URL.startsWith(
				"http://giftbox.example/V5/masterdetail/gift_box_json.php?pid=2415&os=2&duc=A410&W="));
		assertEquals("Hpp20m", SharedUrlVar.getInstance().getUrlVerstionNumber());
		assertEquals("Staff Picks", held().getHeading());
	}
}
