/*
 * Full-screen activity that shows gift categories as tabs in a ViewPager. onCreate resolves its
 * layout and views by resource name, styles the tab strip and runs RequestData. RequestData's
 * background step returns null at once, so onPostExecute, on the UI thread, reads the heading,
 * category keys and titles from the Installpackagelist singleton, records installed non-system
 * packages there and attaches a SectionsPagerAdapter. Other methods check the network, fetch URLs
 * and images, read and write files on external storage and keep a "url" value in "GiftBox"
 * preferences.
 */
package com.example.giftlock;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressWarnings("deprecation")
public class Mainmenu extends FragmentActivity {

	private int i;

	public static Display display;
	private ViewPager viewPager;
	private SectionsPagerAdapter adapter;
	private boolean flagcheck;
	/**
	 * Shown in RequestData.onPreExecute and cancelled in onPostExecute on both the success and the
	 * exception path.
	 */
	private ProgressHUD progress;
	private TextView title_name;
	private PagerTabStrip pagertitleStrip;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Names are resolved at runtime with getIdentifier, which returns 0 for an unknown name; a
		// missing view id leaves the field null and fails at the first use below.
		setContentView(getResources().getIdentifier("gift_activity_main",
				"layout", getPackageName()));
		viewPager = (ViewPager) findViewById(getResources().getIdentifier(
				"pager", "id", getPackageName()));
		title_name = (TextView) findViewById(getResources().getIdentifier(
				"txtheader", "id", getPackageName()));
		pagertitleStrip = (PagerTabStrip) findViewById(getResources()
				.getIdentifier("pager_title_strip", "id", getPackageName()));
		pagertitleStrip.setDrawFullUnderline(false);
		pagertitleStrip.setTabIndicatorColor(getResources().getColor(
				getResources()
						.getIdentifier("blue1", "color", getPackageName())));
		// Clears the background of the strip's second child view.
		pagertitleStrip.getChildAt(1).setBackgroundColor(Color.TRANSPARENT);
		System.out.println("nexsus can ");

		// execute runs onPreExecute on this thread before returning, so the HUD is up before
		// onCreate ends; the "" argument is not read.
		RequestData data = new RequestData();
		data.execute("");

	}

	/**
	 * Returns true only when a GET to google.com returns an entity that can be asked for its
	 * length; any exception, including a network call made on the main thread, gives false.
	 */
	private boolean isNetworkSlow() {
		boolean completed = false;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet("http://www.google.com/");

			HttpEntity rpEntity = httpclient.execute(httpget).getEntity();
			rpEntity.getContentLength();
			completed = true;
		} catch (Exception e) {
			// emrgency fail to read data from network

		}
		return completed;
	}

	/**
	 * Appends "\n" after every line read, so a last line without a newline still gains one; on any
	 * error it returns the text read so far, or "" if the file could not be opened.
	 */
	public String readFileFromSd(String fname) {

		String aBuffer = "";
		try {

			File myFile = new File(fname);
			FileInputStream fIn = new FileInputStream(myFile);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(
					fIn));

			String aDataRow = "";

			while ((aDataRow = myReader.readLine()) != null) {
				aBuffer += aDataRow + "\n";
			}
			myReader.close();

		} catch (Exception e) {

		}
		return aBuffer;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which is treated as
		// unavailable.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Writes the bytes of text to myAppDir/<id> on external storage, replacing any old file; for
	 * id 42 the file is "myAppDir/42". Returns true only when writing and closing succeed; a null
	 * text throws past both catches.
	 */
	public boolean storeText(Bitmap imageData, String text, int id) {

		boolean save = false;
		String storagePath = Environment.getExternalStorageDirectory()
				+ "/myAppDir/";
		File storageDir = new File(storagePath);
		storageDir.mkdirs();
		String fname = id + "";
		File filePath = new File(storageDir, fname);

		try {
			FileOutputStream fileOutputStream = new FileOutputStream(filePath);
			fileOutputStream.write(text.getBytes());
			fileOutputStream.flush();
			fileOutputStream.close();
			save = true;

		} catch (FileNotFoundException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
		} catch (IOException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
		}

		return save;
	}

	// getting package list apart from defualt package
	public void setpackagelist() {

		List<String> apps = new ArrayList<String>();
		System.out.println("load step 1");
		final PackageManager pm = getPackageManager();
		// get a list of installed apps.
		List<PackageInfo> packs = pm.getInstalledPackages(0);
		System.out.println("load step 3");
		// Walks every installed package and keeps one only when its flags lack FLAG_SYSTEM;
		// updated system apps keep that bit and are skipped too.
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			ApplicationInfo a = p.applicationInfo;
			// skip system apps
			if ((a.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				apps.add(p.packageName);
			}

		}
		// Replaces the singleton's list on each call rather than adding to it.
		Installpackagelist.getInstance().setPackagelist(apps);
	}

	/**
	 * Returns null for a malformed URL, an I/O failure, or data that BitmapFactory cannot decode
	 * as an image.
	 */
	public Bitmap getBitmapUrl(String url) {
		Bitmap bitmap = null;
		try {

			URL imageUrl = new URL(url);
			InputStream is = (InputStream) imageUrl.getContent();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			System.out.println("getimagebitmap" + bitmap);
		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} catch (Exception e) {

		}
		return bitmap;
	}

	/**
	 * Saves the bitmap as JPEG at quality 90 to saved_images/<filename>, replacing any old file; a
	 * failure, including a null bitmap, is only printed.
	 */
	public void storeImage(Bitmap imageData, int filename) {

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/saved_images/");
		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		String fname = filename + "";
		File file = new File(myDir, fname);
		FileOutputStream out = null;
		try {

			out = new FileOutputStream(file);
			imageData.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();

		} catch (Exception e) {
			System.out.println("exception@bit" + e);
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException closing) {
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("<<<onresumeactivity call after app click");

	}

	/**
	 * Returns the body as a string, or null when connecting or opening the stream throws; a read
	 * error later inside readStringFromStream gives "" instead.
	 */
	public String fetchFromWeb(URL url) {
		String data = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			conn.setUseCaches(false);
			conn.setReadTimeout(30000);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			data = readStringFromStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * Reads in 4096-byte chunks until read returns 0 or -1, then decodes all bytes with the
	 * platform default charset; a 10000-byte body might arrive as 4096, 4096 and 1808 bytes.
	 */
	private static String readStringFromStream(InputStream stream) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte b[] = new byte[4096];

		if (stream == null)
			return "";

		while (true) {
			try {
				final int n = stream.read(b);
				if (n <= 0)
					break;
				bytes.write(b, 0, n);
			} catch (IOException ex) {
				ex.printStackTrace();
				return "";
			}
		}
		return bytes.toString();
	}

	public void startgift() {
	}

	public class RequestData extends AsyncTask<String, String, String> {

		private HttpPost httppost;
		private Context mcon;
		private ProgressDialog progressbar;

		public RequestData() {

		}

		private InputStream is = null;
		private String result = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in the activity's progress field so onPostExecute can dismiss it.
			progress = ProgressHUD.show(Mainmenu.this,
					"Processing...", false, true);

		}

		@Override
		protected String doInBackground(String... params) {

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			// Update the list here
			super.onPostExecute(result);

			try {

				// Runs on the UI thread, so views may be updated here.
				if (Installpackagelist.getInstance().getHeading() != null) {
					System.out.println("<<<<<<textname");
					title_name.setText(Installpackagelist.getInstance().getHeading());
				}
				System.out.println("<<<<<textadapter"
						+ Installpackagelist.getInstance().getChecklist());
				System.out.println("<<<<<texthash"
						+ Installpackagelist.getInstance().getHashcategory());

				// Without both keys and titles no adapter is set and the pager stays empty, but
				// the HUD is still cancelled.
				if (Installpackagelist.getInstance().getChecklist() != null
						&& Installpackagelist.getInstance()
								.getHashcategory() != null) {
					System.out.println("<<<<<<textadapter");
					adapter = new SectionsPagerAdapter(Mainmenu.this,
							getSupportFragmentManager(), Installpackagelist
									.getInstance().getChecklist(),
							Installpackagelist.getInstance()
									.getHashcategory());
					// Queries PackageManager synchronously on the UI thread before the adapter is
					// attached.
					setpackagelist();
					viewPager.setAdapter(adapter);

				}

				progress.cancel();

			} catch (Exception e) {
				progress.cancel();

			}

		}
	}

	/**
	 * Stores the value under "url" in the private "GiftBox" preferences; getUrlVersion returns ""
	 * when nothing is stored.
	 */
	public void setUrlVersion(String data) {
		SharedPreferences sp = getSharedPreferences("GiftBox",
				MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("url", data);
		ed.commit();

	}

	public String getUrlVersion() {
		SharedPreferences settings = getSharedPreferences("GiftBox",
				MODE_PRIVATE);
		return settings.getString("url", "");

	}

}
