/*
 * Feeds a list view with rows built from DataItem entries, each showing a title, a shortened
 * description and a picture, where tapping the row or its button opens the item's link unless its
 * package is already installed. A picture comes from the Installpackagelist singleton's bitmap map
 * when that map holds the image url's hash. Otherwise it comes from the universal image loader,
 * whose custom displayer also writes the loaded bitmap to external storage under that same hash as
 * the file name.
 */
package com.example.giftlock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommonList extends BaseAdapter {

	Context context;
	ViewHolder viewholder;
	private ArrayList<DataItem> items;
	
	DisplayImageOptions options;

	ImageLoader imageLoader;

	LayoutInflater layoutInflater;

	/**
	 * Copies the given entries into the adapter's own list, so later additions or removals on the
	 * caller's list do not reach it. The ImageLoader singleton is initialized here with default
	 * settings, which displayImage in getView depends on.
	 */
	CommonList(Context mcontext, ArrayList<DataItem> list) {
		System.out.println("hello");
		this.context = mcontext;
		layoutInflater = LayoutInflater.from(mcontext);
		items = new ArrayList<DataItem>();

		// While loading, for an empty url and after a failed load, the launcher icon is shown;
		// loaded images are cached in memory and on disc and decoded as ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory()
				.cacheOnDisc()
				.displayer(new BitmapDisplayer() {

					// Shows the loaded bitmap, then saves it under the hash of the view's tag; any
					// exception, including one from a null tag, is swallowed, so a failed save
					// never breaks display.
					@Override
					public Bitmap display(Bitmap bitmap, ImageView imageView) {
						try {
							System.out.println("<<<bitmap" + bitmap);
							if (bitmap != null) {
								imageView.setImageBitmap(bitmap);
								// the tag holds the image url of the row this view belongs to
								System.out.println("getHashcode"
										+ imageView.getTag()
												.hashCode());
								storeImage(bitmap, imageView.getTag()
										.hashCode());

							}
						} catch (Exception e) {
						}
						return null;
					}
				}).bitmapConfig(Bitmap.Config.ARGB_8888).build();

		items.addAll(list);

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(mcontext));
	}

	/**
	 * Returns the total number of items in the data set hold by the adapter.
	 * 
	 * @return The total number of items in this adapter.
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Get the data item associated with the specified position in the data set.
	 * 
	 * @param position
	 *            Position of the item whose data we want within the adapter's
	 *            data set.
	 * @return The data at the specified position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * Get the row id associated with the specified position in the list.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set whose
	 *            row id we want.
	 * @return The id of the item at the specified position.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the view provided by the adapter for each and every list item
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, and the layout and
		// view ids are resolved by name at run time through getIdentifier, so these resource names
		// must stay as written.
		convertView = layoutInflater.inflate(context.getResources()
				.getIdentifier("listitem", "layout", context.getPackageName()),
				null);
		viewholder = new ViewHolder();
		viewholder.mAppName = ((TextView) convertView.findViewById(context
				.getResources().getIdentifier("textView1", "id",
						context.getPackageName())));
		viewholder.mDescription = ((TextView) convertView.findViewById(context
				.getResources().getIdentifier("textView2", "id",
						context.getPackageName())));
		viewholder.mAppPic = ((ImageView) convertView.findViewById(context
				.getResources().getIdentifier("imageView1", "id",
						context.getPackageName())));
		viewholder.mDownload = ((ImageButton) convertView
				.findViewById(context.getResources().getIdentifier(
						"imageButton1", "id", context.getPackageName())));
		viewholder.mMainLayout = (RelativeLayout) convertView
				.findViewById(context.getResources().getIdentifier(
						"mainrelative", "id", context.getPackageName()));

		convertView.setTag(viewholder);

		viewholder.mAppName.setText(items.get(position)
				.getTitle());
		try {
			// Texts longer than 25 characters keep their first 24 and get an ellipsis, so 30
			// characters become 24 plus "..." for 27; shorter texts also get "..." appended.
			if (items.get(position).getText()
					.length() > 25) {
				viewholder.mDescription
						.setText(new StringBuilder(
								items.get(position)
										.getText().substring(0, 24))
								.append("...").toString());
			} else {
				viewholder.mDescription.setText(new StringBuilder(
						items.get(position).getText())
						.append("...").toString());

			}

			// The image url's String hashCode is the key used both for the bitmap map and for the
			// file names storeImage writes, so one url always leads to the same key.
			int hashcode = items
					.get(position).getImage()
					.hashCode();
			if (Installpackagelist.getInstance().getHashSaveBitmap()
					.containsKey(hashcode)) {
				viewholder.mAppPic.setImageBitmap(Installpackagelist
						.getInstance().getHashSaveBitmap().get(hashcode));

			} else {
				System.out.println("getfrominternet");
				// The url goes into the tag before loading because the displayer reads the tag
				// back to name the saved file.
				viewholder.mAppPic
						.setTag(items.get(position)
								.getImage());
				imageLoader.displayImage(items.get(position)
						.getImage(), viewholder.mAppPic, options);
			}
		} catch (Exception e) {
			// Any exception above, such as from a null text or image url, lands here and replaces
			// the description with the full untruncated text, leaving the picture as inflated.
			viewholder.mDescription.setText(items.get(
					position).getText());
			System.out.println("<<<in exception");

		}
		// The listener removes itself on the first pre-draw pass and returns true so that pass
		// still draws.
		ViewTreeObserver vto = viewholder.mAppPic.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				viewholder.mAppPic.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
		// Row and button clicks behave the same way: a toast if isAppInstalled finds the item's
		// package, otherwise an ACTION_VIEW intent on the item's link.
		viewholder.mMainLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isAppInstalled(false, context,
						items
								.get(position).getPkg())) {
					Toast.makeText(context, "App is already installed",
							Toast.LENGTH_LONG).show();
				} else {
					Uri uriUrl = Uri
							.parse(items
									.get(position).getLink());
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
							uriUrl);
					context.startActivity(launchBrowser);
				}

			}
		});

		viewholder.mDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAppInstalled(false, context,
						items
								.get(position).getPkg())) {
					Toast.makeText(context, "App is already installed",
							Toast.LENGTH_LONG).show();
				} else {
					Uri uriUrl = Uri
							.parse(items
									.get(position).getLink());
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
							uriUrl);
					context.startActivity(launchBrowser);
				}

			}
		});
		return convertView;
	}

	/**
	 * Writes the bitmap as JPEG at quality 90 into saved_images on external storage, named by the
	 * decimal hash, so a hash of -12345 gives a file named -12345 and a repeated url overwrites
	 * it. On failure the stream is closed and the exception only printed.
	 */
	public void storeImage(Bitmap imageData, int filename) {
		// get path to external storage (SD card)
		String iconsStoragePath = Environment.getExternalStorageDirectory()
				.toString();
		File sdIconStorageDir = new File(iconsStoragePath + "/saved_images/");

		// create storage directories, if they don't exist
		sdIconStorageDir.mkdirs();

		// create a file to write bitmap data
		String fname = "" + filename;
		File file = new File(sdIconStorageDir, fname);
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

	/**
	 * Returns true when any installed package's name equals packageName; with getSysPackages
	 * false, packages whose versionName is null are skipped. A null packageName never matches, and
	 * the loop keeps scanning after a match.
	 */
	public static boolean isAppInstalled(boolean getSysPackages,
			Context context, String packageName) {
		boolean installed = false;
		List<PackageInfo> packs = context.getPackageManager()
				.getInstalledPackages(0);
		PackageInfo packageInfo;
		for (int i = 0; i < packs.size(); i++) {
			packageInfo = packs.get(i);
			if (!getSysPackages && packageInfo.versionName == null) {
				continue;
			}
			String pkgname = packageInfo.packageName;
			if (pkgname.equals(packageName))
				installed = true;
		}
		return installed;
	}

}
