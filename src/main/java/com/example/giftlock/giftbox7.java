/*
 * Lists the entries of gift category giftcat7 whose package is not in Installpackagelist's package
 * list, showing a progress HUD until loading ends. onCreate builds buylist and its adapter and
 * launches RequestData. The task's onPreExecute shows the HUD. Its background step gets the
 * catalogue JSON from Installpackagelist or getJSONfromURL and fills buylist. onPostExecute gives
 * the ListView from onCreateView a new adapter and cancels the HUD.
 */
package com.example.giftlock;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class giftbox7 extends Fragment {
	private static giftbox7 self;

	/**
	 * Keeps one fragment in self, built on the first call; every later call returns that same
	 * fragment and its list.
	 */
	public static giftbox7 getInstance() {
		if (self == null)
			self = new giftbox7();

		return self;
	}

	public View v;
	private ListView mlist;
	private ArrayList<DataItem> buylist;
	private CommonList adapter;
	private JSONArray array;
	private ProgressHUD progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buylist = new ArrayList<DataItem>();
		// built before the task starts filling the list on another thread
		adapter = new CommonList(getActivity(), buylist);
		RequestData obj = new RequestData();
		obj.execute("");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Resources are resolved by name, so getIdentifier yields 0 if the game layout or the
		// listView1 id is missing.
		v = inflater.inflate(
				getResources().getIdentifier("game", "layout",
						getActivity().getPackageName()), container, false);
		mlist = (ListView) v.findViewById(getResources().getIdentifier(
				"listView1", "id", getActivity().getPackageName()));
		mlist.setAdapter(adapter);
		// Shows whatever entries the task has added so far; the final list arrives through
		// onPostExecute.
		adapter.notifyDataSetChanged();

		return v;
	}

	public class RequestData extends AsyncTask<String, String, String> {
		private ProgressDialog progressbar;
		private String catalogueJson;
		private Context mcon;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the UI thread before the background step; onPostExecute cancels it whether
			// or not setting the adapter succeeds.
			progress = ProgressHUD.show(getActivity(), "Processing...", true,
					true);
		}

		@Override
		protected String doInBackground(String... params) {
			// A catalogue string already stored in Installpackagelist is reused; only a null one
			// leads to a fetch.
			if (Installpackagelist.getInstance().getResult() == null) {
				// Fixed query values are used only if pid, duc and os are all null; if some are
				// set and others null, the null ones enter the URL as the text null.
				if (SharedUrlVar.getInstance().getPid() == null
						&& SharedUrlVar.getInstance().getDuc() == null
						&& SharedUrlVar.getInstance().getOs() == null) {
					catalogueJson = getJSONfromURL("http://giftserver.example/V5/masterdetail/gift_box_json.php?"
							+ "pid=2415&os=2&duc=A410&W="
							+ SharedUrlVar.getInstance().getDisplaywidth()
							+ "&H="
							+ SharedUrlVar.getInstance().getDisplayheight());
				} else {
					catalogueJson = getJSONfromURL("http://giftserver.example/V5/masterdetail/gift_box_json.php?"
							+ "pid="
							+ SharedUrlVar.getInstance().getPid() + "&os="
							+ SharedUrlVar.getInstance().getOs() + "&duc="
							+ SharedUrlVar.getInstance().getDuc() + "&W="
							+ SharedUrlVar.getInstance().getDisplaywidth()
							+ "&H="
							+ SharedUrlVar.getInstance().getDisplayheight());
				}
			} else {
				catalogueJson = Installpackagelist.getInstance().getResult();
			}
			try {

				// A failed fetch leaves catalogueJson empty, so this throws JSONException and no
				// entries are added.
				JSONObject root = new JSONObject(catalogueJson);
				JSONObject category = root.getJSONObject("giftcat7");
				// The array key is read from the category map under giftcat7 rather than written
				// here.
				array = category.getJSONArray(Installpackagelist.getInstance()
						.getHashcategory().get("giftcat7"));

				for (int i = 0; i < array.length(); i++) {
					DataItem objdata = new DataItem();
					// Each element must hold all five strings; a missing one throws JSONException
					// out of the loop, and earlier entries stay in buylist.
					objdata.setPkg(array.getJSONObject(i).getString("pkg"));
					objdata.setTitle(array.getJSONObject(i).getString("title"));
					objdata.setText(array.getJSONObject(i).getString("text"));
					objdata.setLink(array.getJSONObject(i).getString("link"));
					objdata.setImage(array.getJSONObject(i).getString("image"));
					// only list apps that are not installed yet
					if (!Installpackagelist.getInstance().getPackagelist()
							.contains(objdata.getPkg())) {
						buylist.add(objdata);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// Builds a new adapter over the same buylist so the filled list is shown.
				adapter = new CommonList(getActivity(), buylist);
				mlist.setAdapter(adapter);
				progress.cancel();
			} catch (Exception e) {
				// Also closes the HUD when the adapter step throws, for example if mlist is null
				// because no view was made.
				progress.cancel();
			}
		}

	}

	public String getJSONfromURL(String url) {

		// initialize
		InputStream is = null;
		String result = "";

		// http post
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			// All parameters are in the URL; the POST has no body.
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();

		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
		}

		// convert response to string
		try {
			// When the connection failed, the stream is null, this constructor throws, and the
			// method returns the empty string.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Each line gets back the newline readLine removed: a body of {"a":1} returns as
				// that text plus one newline.
				sb.append(line + "\n");
			}
			is.close();

			result = sb.toString();
		} catch (Exception e) {
			Log.e("log_tag", "Error converting result " + e.toString());
		}

		return result;

	}
}
