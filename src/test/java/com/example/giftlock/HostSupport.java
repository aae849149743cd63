package com.example.giftlock;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What the host does between a user's steps: lets the app's background tasks and main looper run. */
final class HostSupport {

	private HostSupport() {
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
}
