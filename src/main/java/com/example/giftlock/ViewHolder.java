/*
 * Holds one list row's image, download button, two text views and root layout.
 */
package com.example.giftlock;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	ImageView mAppPic;
	ImageButton mDownload;
	TextView mAppName;
	TextView mDescription;
	RelativeLayout mMainLayout;

}
