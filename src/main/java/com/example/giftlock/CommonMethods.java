/*
 * Sets up a gift box catalogue for an Activity. The constructor records screen size and a device
 * id in SharedUrlVar. startGiftbox merges the caller's parameters into SharedUrlVar, picks a
 * catalogue version from the "GiftBox" preferences, builds the request URL and starts
 * DownloadGift. DownloadGift runs in the background: it takes the catalogue JSON from an sd-card
 * cache file or from the server, parses categories and image URLs, saves images to external
 * storage and passes the results to Installpackagelist. The version string ties these steps
 * together, because its hashCode names the cache file and it is kept in SharedPreferences between
 * runs.
 */
package com.example.giftlock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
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
import java.util.HashMap;
import java.util.Random;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommonMethods {

	public static String os;
	private ProgressHUD progress;
	private InputStream is = null;
	private String result = "";
	private JSONArray categoryApps;
	public static String URLVERSTION = null;
	/**
	 * Request URL built by startGiftbox; DownloadGift reads it, so it must be set before the task
	 * runs.
	 */
	public String GET_VERSION_URL = null;
	public Context mcon;
	private int i;
	/**
	 * Catalogue JSON text keyed by version string, filled from the cache file or the server; a hit
	 * here skips the network fetch.
	 */
	private HashMap<String, String> catalogueByVersion;
	/**
	 * Keys giftcat1 to giftcatN, derived from the root object's key count and each looked up as a
	 * category object.
	 */
	private ArrayList<String> categoryKeys;
	/**
	 * Every app's "image" URL across all categories, in parsing order.
	 */
	private ArrayList<String> imageUrlList;
	/**
	 * Category keys whose object has at least one name; handed to Installpackagelist.
	 */
	private ArrayList<String> checklist;
	public ArrayList<HashmapCheck> hasharray;
	public HashmapCheck mhashmapcheck;
	private HashMap<Integer, Bitmap> hashmap;
	/**
	 * Images decoded from saved_images2, keyed by the int parsed from each file name.
	 */
	public HashMap<Integer, Bitmap> saveImageHashmap;
	/**
	 * Maps a category key to the first name inside that category object, which is also the key of
	 * its app array.
	 */
	public HashMap<String, String> hashcategory;
	private String heading = "Featured";
	private TextView title_name;
	/**
	 * Catalogue version chosen for this run; its hashCode names the cache file.
	 */
	public String urlVerstion;
	private String path;

	private String urlVerstionNumber;
	public static String pid;
	public static String duc;
	/**
	 * True when this run's catalogue came from the server, the only case in which images are
	 * downloaded and stored.
	 */
	private boolean flag;
	private HttpPost httppost;
	public static Display display;
	private View view;
	StringBuffer randomDigits;
	/**
	 * Set true when the versions match and the cache directory is non-empty; nothing here resets
	 * it.
	 */
	public static boolean flagcheck;
	Activity act;
	public static boolean startflag;

	public CommonMethods(Context con) {
		System.out.println("<<<nameconstruc");
		mcon = con;
		catalogueByVersion = new HashMap<String, String>();
		categoryKeys = new ArrayList<String>();
		imageUrlList = new ArrayList<String>();
		checklist = new ArrayList<String>();
		hasharray = new ArrayList<HashmapCheck>();
		hashmap = new HashMap<Integer, Bitmap>();
		saveImageHashmap = new HashMap<Integer, Bitmap>();
		hashcategory = new HashMap<String, String>();
		// Precondition: con must be an Activity, since the cast throws otherwise; the Activity
		// supplies the display here and runOnUiThread in startGiftbox.
		act = (Activity) mcon;
		display = act.getWindowManager().getDefaultDisplay();
		SharedUrlVar.getInstance().setDisplayheight(display.getHeight());
		SharedUrlVar.getInstance().setDisplaywidth(display.getWidth());
		SharedUrlVar.getInstance().setImei(getIMEINO(con));
	}

	public void startGiftbox(String pid, String duc, String osi, String uvn,
			String call) {
		try {
			System.out.println("<<<<Enter");
			// All three branches store values the same way: each non-null argument overwrites the
			// static field and SharedUrlVar, and a null keeps the earlier value. A null call
			// throws here, and the catch then skips every store.
			if (call.equals("unity")) {
				if (pid != null) {
					CommonMethods.pid = pid;
					SharedUrlVar.getInstance().setPid(CommonMethods.pid);
				}
				if (duc != null) {
					CommonMethods.duc = duc;
					SharedUrlVar.getInstance().setDuc(CommonMethods.duc);
				}
				if (osi != null) {
					os = osi;
					SharedUrlVar.getInstance().setOs(CommonMethods.os);
				}
				if (uvn != null) {
					urlVerstionNumber = uvn;
					SharedUrlVar.getInstance().setUrlVerstionNumber(
							urlVerstionNumber);
				}
			} else if (call.equals("phonegap")) {
				if (pid != null) {
					CommonMethods.pid = pid;
					SharedUrlVar.getInstance().setPid(CommonMethods.pid);
				}
				if (duc != null) {
					CommonMethods.duc = duc;
					SharedUrlVar.getInstance().setDuc(CommonMethods.duc);
				}
				if (osi != null) {
					os = osi;
					SharedUrlVar.getInstance().setOs(CommonMethods.os);
				}
				if (uvn != null) {
					urlVerstionNumber = uvn;
					SharedUrlVar.getInstance().setUrlVerstionNumber(
							urlVerstionNumber);
				}
			} else {
				System.out.println("<<<<Enterelse");
				System.out.println("printelsepart");
				if (pid != null) {
					CommonMethods.pid = pid;
					SharedUrlVar.getInstance().setPid(CommonMethods.pid);
				}
				if (duc != null) {
					CommonMethods.duc = duc;
					SharedUrlVar.getInstance().setDuc(CommonMethods.duc);
				}
				if (osi != null) {
					os = osi;
					SharedUrlVar.getInstance().setOs(CommonMethods.os);
				}

				if (uvn != null) {
					urlVerstionNumber = uvn;
					SharedUrlVar.getInstance().setUrlVerstionNumber(
							urlVerstionNumber);
				}
			}
		} catch (Exception e) {
			System.out.println("Exceptionprint" + e);
		}

		System.out.println("<<<geturlprint" + getUrlVersion());
		// A version stored in preferences wins over the passed one; uvn is used only when
		// getUrlVersion returns its empty default.
		if (!getUrlVersion().equals("")) {
			urlVerstion = getUrlVersion();
			System.out.println("<<<Urlverstion" + urlVerstion);
		}

		else {

			urlVerstion = urlVerstionNumber;

		}

		// When offline, SharedUrlVar is aligned to the stored version so that the cache check in
		// DownloadGift matches. Example: stored "v3" and uvn "v4" give urlVerstion "v3"; uvn
		// differs, so SharedUrlVar gets "v3" and the cached file for "v3" is read.
		if (!isNetworkAvailable()) {
			if (urlVerstionNumber == null
					|| !urlVerstionNumber.equals(urlVerstion)) {
				urlVerstionNumber = getUrlVersion();
				System.out.println("<<<urlnumber" + urlVerstionNumber);

				SharedUrlVar.getInstance().setUrlVerstionNumber(
						urlVerstionNumber);
			}
		}

		// When pid, duc and os are all unknown, fixed query values are used and the version number
		// is forced to a fixed string, overriding the value set above.
		if ((SharedUrlVar.getInstance().getPid() == null && SharedUrlVar
				.getInstance().getDuc() == null)
				&& SharedUrlVar.getInstance().getOs() == null) {

			System.out.println("123  indtentdatanotcall IF");
			GET_VERSION_URL = "http://giftbox.example/V5/masterdetail/gift_box_json.php?pid="
					+ 2415
					+ "&os="
					+ 2
					+ "&duc="
					+ "A410"
					+ "&W="
					+ SharedUrlVar.getInstance().getDisplaywidth()
					+ "&H="
					+ SharedUrlVar.getInstance().getDisplayheight()
					+ "&IMEI=" + SharedUrlVar.getInstance().getImei();
			SharedUrlVar.getInstance().setUrlVerstionNumber("Hpp20m");
		} else {
			System.out.println("123  indtentdatanotcall ELSE ");
			GET_VERSION_URL = "http://giftbox.example/V5/masterdetail/gift_box_json.php?pid="
					+ SharedUrlVar.getInstance().getPid()
					+ "&os="
					+ SharedUrlVar.getInstance().getOs()
					+ "&duc="
					+ SharedUrlVar.getInstance().getDuc()
					+ "&W="
					+ SharedUrlVar.getInstance().getDisplaywidth()
					+ "&H="
					+ SharedUrlVar.getInstance().getDisplayheight()
					+ "&IMEI=" + SharedUrlVar.getInstance().getImei();

		}
		System.out.println("Gift Box url is==" + GET_VERSION_URL);

		// AsyncTask.execute is issued on the UI thread, as the platform requires; startGiftbox
		// returns before the download finishes.
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				DownloadGift downloadgift = new DownloadGift();
				downloadgift.execute("");

			}
		});

	}

	/**
	 * Store Bitmap in sd-card
	 * */
	public void storeImage(Bitmap imageData, int filename) {

		// Files go to saved_images2 under external storage, named by the decimal int (for example
		// "-1234567" for a negative hash code), which DownloadGift later parses back.
		String root = Environment.getExternalStorageDirectory().toString();

		File myDir = new File(root + "/saved_images2/");

		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		String fname = filename + "";

		File file = new File(myDir, fname);

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Written as JPEG at quality 90; an existing file with the same name is overwritten.
			imageData.compress(Bitmap.CompressFormat.JPEG, 90, out);

			out.flush();
			out.close(); // this means that the images have been successfully
							// saved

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

	/**
	 * Checking Network
	 * */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mcon
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/** Fetch the data from web */
	public String fetchFromWeb(URL url) {
		String result = null;
		InputStream is = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setUseCaches(false);
			// Read timeout of 30000 ms, with caches off so each call reaches the server.
			conn.setReadTimeout(30000);
			conn.setDoInput(true);
			conn.connect();

			is = conn.getInputStream();
			result = readStringFromStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null if connecting or reading threw an IOException, otherwise the body text;
		// DownloadGift writes no cache file on null.
		return result;
	}

	/**
	 * Get image icon from url
	 ********/
	public Bitmap getBitmapUrl(String image_url) {
		// Stays null when the URL is malformed, the fetch fails or the data cannot be decoded as
		// an image.
		Bitmap bitmap = null;
		URL imageUrl = null;
		InputStream is = null;
		try {
			imageUrl = new URL(image_url);
			is = (InputStream) imageUrl.getContent();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			System.out.println("getimagebitmap" + bitmap);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ee) {
		}
		return bitmap;
	}

	/**
	 * Convert input stream to string
	 ********/
	private static String readStringFromStream(InputStream in) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];

		// An empty string is returned both for a null stream and for a read error.
		if (in == null) {
			return "";
		}
		try {
			int bytesRead;
			// read returns -1 at end of stream, which ends the loop.
			while ((bytesRead = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, bytesRead);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			return "";
		}
		// Decoded with the platform default charset.
		return bytes.toString();
	}

	/**
	 * Loads the gift box JSON (from the sd-card cache or the server), stores
	 * the category images and hands everything to Installpackagelist.
	 */
	class DownloadGift extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... args) {

			System.out.println("=========enterdownloadgift");

			try {

				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/myAppDir2/";

				File dir = new File(path);
				// Step 1: the cache is read only when the chosen version equals SharedUrlVar's.
				// The file whose name is the version's hashCode is loaded, for example "3709" for
				// "v3" (118*31+51).
				if (urlVerstion.equals(SharedUrlVar.getInstance()
						.getUrlVerstionNumber())) {
					// If the directory does not exist, listFiles returns null and the catch below
					// skips the cache step.
					if (!(dir.listFiles().length == 0)) {
						
						flagcheck=true;
						System.out.println("printfirsttxt");
						File[] file = dir.listFiles();

						for (int i = 0; i < file.length; i++) {

							System.out.println("urlfivevalue"
									+ urlVerstion.hashCode());
							System.out.println("urlfivevalue"
									+ file[i].getName());
							if (("" + urlVerstion.hashCode()).contentEquals(file[i]
									.getName())) {

								catalogueByVersion.put(urlVerstion,
										readFileFromSd(file[i].getAbsolutePath()
												));

							}

						}
					}
				}
			} catch (Exception e) {
			}

			// Step 2, online only: SharedUrlVar's version replaces the stored one when they
			// differ, and the result is saved to preferences; both branches below do the same
			// apart from logging. Example: stored "v3" and SharedUrlVar "v4" give urlVerstion
			// "v4", and because step 1 loaded nothing for "v4", step 3 fetches it.
			if (isNetworkAvailable()) {

				if ((SharedUrlVar.getInstance().getPid() == null && SharedUrlVar
						.getInstance().getDuc() == null)
						&& SharedUrlVar.getInstance().getOs() == null) {

					System.out.println("satrtedhttp");

					System.out.println("<<"
							+ SharedUrlVar.getInstance().getDisplaywidth());
					System.out
							.println("<<"
									+ SharedUrlVar.getInstance()
											.getDisplayheight());

					if (!SharedUrlVar.getInstance().getUrlVerstionNumber()
							.equals(getUrlVersion())) {
						try {

							System.out.println("printfromServer");

							urlVerstion = SharedUrlVar.getInstance()
									.getUrlVerstionNumber();
						} catch (Exception e) {
						}

					} else {
						System.out.println("printfromlocal");

						urlVerstion = getUrlVersion();

					}
					
					setUrlVersion(urlVerstion);

					System.out.println("<<<url=" + urlVerstion);
				} else {
					if (!SharedUrlVar.getInstance().getUrlVerstionNumber()
							.equals(getUrlVersion())) {

						try {
							urlVerstion = SharedUrlVar.getInstance()
									.getUrlVerstionNumber();

							System.out.println("printfromserver");
						} catch (Exception e) {
						}

					} else {
						System.out.println("printfromlocal");
						urlVerstion = getUrlVersion();
					}

					setUrlVersion(urlVerstion);

				}

			}

			try {

				String result = "";

				// Step 3: the server is asked only when this version is not yet loaded. Offline
				// with no cache, result stays "", so the JSONObject constructor below throws into
				// the catch.
				if (!catalogueByVersion.containsKey(urlVerstion)) {

					if (isNetworkAvailable()) {

						{
							flag = true;

							URL url = new URL(GET_VERSION_URL);
							result = fetchFromWeb(url);
							System.out.println("123  indtentdatanotcall Result "+result );

							String cacheStoragePath = Environment
									.getExternalStorageDirectory()
									+ "/myAppDir2/";
							File sdCacheDir = new File(
									cacheStoragePath);
							if (!sdCacheDir.exists()) {
								sdCacheDir.mkdirs();
								System.out.println("123  indtentdatanotcall sd exists ");
							}
							// The name is the version's hashCode, the same rule step 1 uses to
							// find the file.
							String filePath = sdCacheDir
									+ File.separator  + "" + urlVerstion.hashCode()
									;
							
							// a failed fetch (null) leaves no empty cache file behind
							if (result != null) {
								try {
									FileOutputStream fileOutputStream = new FileOutputStream(
											filePath);
									System.out.println("123  indtentdatanotcall sd file path "+filePath);
									fileOutputStream.write(result.getBytes());

									fileOutputStream.flush();
									fileOutputStream.close();
								} catch (FileNotFoundException e) {
									Log.w("TAG",
											"Error saving image file: "
													+ e.getMessage());
								} catch (IOException e) {
									Log.w("TAG",
											"Error saving image file: "
													+ e.getMessage());
								}
							}
							catalogueByVersion.put(urlVerstion, result);
						}

					}

				} else {
					System.out.println("123  else");
					// A catalogue taken from the map leaves flag false, so its images are not
					// downloaded again.
					flag=false;
					result = catalogueByVersion.get(urlVerstion);

				}

				// The raw JSON text is handed over before parsing, so Installpackagelist receives
				// it even when parsing fails.
				Installpackagelist.getInstance().setResult(result);

				// Creation of Main SreingObject that contain whole json
				// string
				JSONObject jsonRootObject = new JSONObject(result);
				// Get the value of respective key
				try {
					heading = jsonRootObject.getString("title");
				

					// getString returns a JSON null as the text "null", so that is replaced too; a
					// missing title throws and also falls back to "Featured".
					if (heading.equalsIgnoreCase("null")) {

						heading = "Featured";

					}
					System.out.println("<<<heading" + heading);
				} catch (Exception e) {

					heading = "Featured";

				}

				if (heading != null) {

					Installpackagelist.getInstance().setHeading(heading);

				}

				// Only i from 1 to the root's key count adds a key. Example: keys title, giftcat1
				// and giftcat2 give a count of 3 and the keys giftcat1, giftcat2 and giftcat3.
				for (int i = 0; i <= jsonRootObject.length(); i++) {
					System.out.println("<<<i=" + i);

					if (i > 0) {

						categoryKeys.add("giftcat" + i);

					}

				}

				System.out.println("123 stringobjectname arry size"
						+ categoryKeys.size());
				for (int i = 0; i < categoryKeys.size(); i++) {

					// A category counts only if its object has at least one name, and its first
					// name is taken as the key of its app array.
					if (jsonRootObject.getJSONObject(categoryKeys.get(i)).names() != null) {

						checklist.add(categoryKeys.get(i));
						System.out.println("<<<name="
								+ (jsonRootObject.getJSONObject(categoryKeys
										.get(i)).names().getString(0)));

						hashcategory.put(
								categoryKeys.get(i),
								jsonRootObject.getJSONObject(categoryKeys.get(i))
										.names().getString(0));
						
						

						JSONObject mainObject = jsonRootObject
								.getJSONObject(categoryKeys.get(i));

						categoryApps = mainObject.getJSONArray(hashcategory
								.get(categoryKeys.get(i)));

						System.out.println("<<<namedemo"
								+ String.valueOf(categoryApps));

						System.out.println("<<<namehash"
								+ String.valueOf(hashcategory));

						System.out.println("demoArray" + categoryApps.length());
						// Each app object must carry an "image" string; these URLs drive the
						// download loop below.
						for (int j = 0; j < categoryApps.length(); j++) {

							JSONObject app = categoryApps.getJSONObject(j);

							imageUrlList.add(app.getString("image"));

						}

					}

				}

			} catch (Exception e) {

				System.out.println("helloPrintException");

			}
			
			// Both fields are created in the constructor, so they are always passed on, holding
			// whatever was collected before any parsing error.
			if (hashcategory!=null) {
				
				System.out.println("<<<<<callhash");
				Installpackagelist.getInstance().setHashcategory(
						hashcategory);
			}
			if (checklist!= null) {
				System.out.println("<<<<<callcheck");
				Installpackagelist.getInstance().setChecklist(checklist);
			}
				for (int i = 0; i < imageUrlList.size(); i++) {
					System.out.println("getHashcodemain"
							+ imageUrlList.get(i).hashCode());

					// Each image is stored under its URL's hashCode, matching the keys later
					// parsed from the file names.
					if (flag) {
						System.out.println("<<<hel");

						storeImage(getBitmapUrl(imageUrlList.get(i)),
								imageUrlList.get(i).hashCode());
					}
					// The first-launch marker is set after the last URL is handled; with no image
					// URLs it is not set here.
					if (i == imageUrlList.size() - 1) {

						Installpackagelist.getInstance()
								.set_is_first_launch(mcon, true);

					}

				}

			try {

				// Step 4 runs on every call: each file in saved_images2 is decoded into hasharray
				// and saveImageHashmap, keyed by its name parsed as an int, so the file names must
				// be decimal ints.
				path = Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/saved_images2/";

				File dir = new File(path);

				if (!(dir.listFiles().length == 0)) {
					System.out.println("printfirtimage");
					File[] file = dir.listFiles();

					for (int i = 0; i < file.length; i++) {
						mhashmapcheck = new HashmapCheck();

						mhashmapcheck.setHashcode(Integer.parseInt(file[i]
								.getName()));
						mhashmapcheck.setBitmap(BitmapFactory
								.decodeFile(file[i].getAbsolutePath()));
						

						hasharray.add(mhashmapcheck);
						
						System.out.println("PrintServerbitmap");
						// The file is decoded again for this map, so hasharray and this map hold
						// separate Bitmap objects for the same file.
						saveImageHashmap.put(
								Integer.parseInt(file[i].getName()),
								BitmapFactory.decodeFile(file[i]
										.getAbsolutePath()));

						System.out.println("Sizeofhashmap"
								+ saveImageHashmap.size());
						System.out.println("getBitmaptask"
								+ BitmapFactory.decodeFile(file[i]
										.getAbsolutePath()));
					}

					// Handed over only when the directory is non-empty.
					Installpackagelist.getInstance().setHashSaveBitmap(
							saveImageHashmap);
					Installpackagelist.getInstance().setHashchecksd(
							hasharray);
				}
			} catch (Exception e) {
				System.out.println("<<<nameexcep" + e);
			}

			return null;
		}

	}

	/**
	 * Set pref for Url Version
	 */

	public void setUrlVersion(String urlVersions) {

		SharedPreferences prefs = mcon.getSharedPreferences("GiftBox",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("url", urlVersions);
		// commit writes synchronously; DownloadGift calls this from its background thread.
		editor.commit();
	}

	/**
	 * Get pref for Url Version
	 */

	public String getUrlVersion() {

		SharedPreferences prefs = mcon.getSharedPreferences("GiftBox",
				Context.MODE_PRIVATE);
		// The "" default means no version is stored, which startGiftbox checks for.
		return prefs.getString("url", "");
	}

	public String readFileFromSd(String loc) {
		String aBuffer = "";
		try {
			File myFile = new File(loc);
			FileInputStream fIn = new FileInputStream(myFile);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(
					fIn));
			String aDataRow = "";
			while ((aDataRow = myReader.readLine()) != null) {
				// Each line gets a trailing newline, so the text can differ from the file's exact
				// bytes; on an exception the lines read so far are returned.
				aBuffer += aDataRow + "\n";
			}
			myReader.close();
			return aBuffer;
		} catch (Exception e) {
			return aBuffer;
		}

	}
	
	
	/***********
	 * Get Device IMEINO Number
	 ********/
	protected String getIMEINO(Context ctx) {
		// Starts as a fixed prefix plus random digits. A non-null TelephonyManager replaces this
		// with its device id, and any exception leaves only five random digits.
		String deviceId = "12345678910" + getRandomEmi();
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (null != telephonyManager)
				deviceId = telephonyManager.getDeviceId();

		} catch (Exception e) {
			deviceId = getRandomEmi();

			System.out.println("Imei No: " + deviceId);
		}
		System.out.println("Imei No: " + deviceId);
		return deviceId;
	}

	protected String getRandomEmi() {
		try {
			randomDigits = new StringBuffer();
			Random rnd = new Random();

			// Five digits, each 0 to 4 because nextInt(5) excludes 5, for example "30412"; the
			// result is also kept in the randomDigits field.
			for (int i = 0; i < 5; i++) {
				randomDigits.append(rnd.nextInt(5) + "");
			}

			System.out.println("Imei No: randor " + randomDigits.toString());
		} catch (Exception e) {

		} finally {
			return randomDigits.toString();
		}

	}

}
