package com.example.giftlock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import giftserver.GiftServer;

/** What the host and the user do around the app: serve the catalogue, launch, wait, press. */
final class HostSupport {

	private HostSupport() {
	}

	/**
	 * A test's gift server: a copy of the sample catalogue and its icons in a temporary folder,
	 * served on 127.0.0.1:80 for the test's length, with the app's shared holders emptied first.
	 */
	static class Served extends TemporaryFolder {
		private GiftServer server;

		@Override
		protected void before() throws Throwable {
			super.before();
			resetHolders();
			Path sample = Paths.get("stubs/sample");
			Files.copy(sample.resolve("catalogue.json"), catalogue());
			Files.createDirectories(getRoot().toPath().resolve("icons"));
			try (DirectoryStream<Path> icons = Files.newDirectoryStream(sample.resolve("icons"))) {
				for (Path icon : icons) {
					Files.copy(icon, getRoot().toPath().resolve("icons").resolve(icon.getFileName()));
				}
			}
			server = new GiftServer(catalogue(), 80);
		}

		@Override
		protected void after() {
			server.stop();
			super.after();
		}

		/** The served catalogue file, read anew on each request. */
		Path catalogue() {
			return getRoot().toPath().resolve("catalogue.json");
		}
	}

	/** A new process of the app: its shared holders start empty. */
	static void resetHolders() throws Exception {
		for (Class<?> holder : new Class<?>[] { Installpackagelist.class, SharedUrlVar.class }) {
			Field self = holder.getDeclaredField("self");
			self.setAccessible(true);
			self.set(null, null);
		}
	}

	/** Waits until the tasks queued on AsyncTask's serial executor have ended, then runs the main looper. */
	static void settle() throws InterruptedException {
		for (int round = 0; round < 3; round++) {
			CountDownLatch done = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			if (!done.await(60, TimeUnit.SECONDS)) {
				throw new AssertionError("background tasks did not end");
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the app and waits for its catalogue load to end. */
	static LaunchGift launch() throws InterruptedException {
		LaunchGift launch = Robolectric.buildActivity(LaunchGift.class).setup().get();
		settle();
		return launch;
	}

	/** Presses the gift box button; returns the Mainmenu it opened, loaded, or null if it opened none. */
	static Mainmenu pressGiftBox(LaunchGift launch) throws InterruptedException {
		launch.findViewById(R.id.button1).performClick();
		Intent open = shadowOf(launch).getNextStartedActivity();
		if (open == null) {
			return null;
		}
		Mainmenu menu = Robolectric.buildActivity(Mainmenu.class, open).setup().get();
		settle();
		return menu;
	}

	/** Turns the gift box to a tab and returns that tab's list, loaded. */
	static ListView tab(Mainmenu menu, int tab) throws InterruptedException {
		ViewPager pager = (ViewPager) menu.findViewById(R.id.pager);
		pager.setCurrentItem(tab);
		settle();
		return (ListView) ((SectionsPagerAdapter) pager.getAdapter()).getItem(tab).getView()
				.findViewById(R.id.listView1);
	}

	/** What a tab's rows show: "title | description" a row. */
	static List<String> rows(Mainmenu menu, int tab) throws InterruptedException {
		ListView list = tab(menu, tab);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.textView1)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.textView2)).getText());
		}
		return rows;
	}

	/** Installs an app on the device, as the user would have. */
	static void install(PackageManager pm, String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionName = "1.0";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		shadowOf(pm).installPackage(info);
	}
}
