/*
 * Lists the catalogue entries of the giftcat1 category that are not already installed. onCreate
 * makes an empty list and an adapter over it, then starts RequestData. onCreateView inflates the
 * layout and binds that adapter. RequestData reuses the catalogue JSON already held by
 * Installpackagelist, or fetches it using query values from SharedUrlVar. It parses the category
 * array into DataItem objects and appends them to the shared list, and onPostExecute then rebinds
 * a fresh adapter over that list.
 */
package com.example.giftlock;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class giftbox1 extends Fragment 
{
	public View v;
	private ArrayList<DataItem> latest;
	private static giftbox1 self=null;
	private ListView mlist;
	private CommonList adapter;
	private JSONArray array;
	private String path;
	private ArrayList<DataItem>commonlistitem;
	private HashMap<Integer,Bitmap>hashmap;
	private ProgressHUD progress;
	
	public static giftbox1 getInstance()
	{
		// Creates one instance on first call and keeps it in the static field, so every later call
		// returns that same object.
		if(self==null)
			self=new giftbox1();
		return self;
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		latest=new ArrayList<DataItem>();
		commonlistitem=new ArrayList<DataItem>();
		System.out.println("hello before");
		
		// built before the task starts filling the list on another thread
		adapter=new CommonList(getActivity(),latest);
		// execute returns at once, so the size printed below is read without waiting for the
		// download or the parsing.
		RequestData data=new RequestData();
		data.execute("");
		System.out.println("hello after");
		System.out.println(" thelatestsize"+latest.size());
	}
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) 
	{
		return super.onCreateAnimation(transit, enter, nextAnim);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		// The layout and the view id are found by name at run time, so a layout named latest and
		// an id named listView1 must exist in the app package.
		v=inflater.inflate(getResources().getIdentifier("latest", "layout", getActivity().getPackageName()),container,false);
		mlist=(ListView)v.findViewById(getResources().getIdentifier("listView1", "id", getActivity().getPackageName()));
		mlist.setAdapter(adapter);
		return v;
		
	}
	public String getJSONfromURL(String url)
	{
		 //initialize
		 InputStream is = null;
		 String result = "";
		  //http post
		 try{
			 HttpClient httpclient=new DefaultHttpClient();
		     HttpPost httppost = new HttpPost(url);
		     HttpResponse response = httpclient.execute(httppost);			     
		     HttpEntity entity = response.getEntity();
		     is = entity.getContent();
		 }catch(Exception e){
				Log.e("log_tag", "Error in http connection "+e.toString());
		 }
		 
		 //convert response to string
		 try{
			// If the connection step failed, the stream is still null, so this step throws too and
			// is logged; the result then keeps its initial value. The 8 is the reader's buffer
			// size in chars.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
		    StringBuilder sb = new StringBuilder();
		    String line = null;
		    while ((line = reader.readLine()) != null) {
		    // readLine drops line endings, so a newline is added back after each line.
		    sb.append(line + "\n");
		    }
		     is.close();
		 
		     result=sb.toString();
		    }catch(Exception e){
				Log.e("log_tag", "Error converting result "+e.toString());
		 }
		 
		    return result;
	}
	public class RequestData extends AsyncTask<String, String, String>
	{
		private String catalogueJson;
		private Context mcon;
		private ProgressDialog progressbar;
		protected void onPreExecute()
		{
			super.onPreExecute();
			
		}
		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				// A catalogue already held by Installpackagelist takes priority; the network is
				// used only when it holds none.
				if(Installpackagelist.getInstance().getResult()==null)
				{

				// The fixed default query values apply only when pid, duc and os are all null. If
				// just some of them are null, string concatenation in the else branch writes them
				// as the text null.
				if(SharedUrlVar.getInstance().getPid()==null && SharedUrlVar.getInstance().getDuc()==null && SharedUrlVar.getInstance().getOs()==null)
				{
				catalogueJson=getJSONfromURL("http://api.giftlock.example/V5/masterdetail/gift_box_json.php?pid=2415&os=2&duc=A410&W="+SharedUrlVar.getInstance().getDisplaywidth()+"&H="+SharedUrlVar.getInstance().getDisplayheight());
				}
				else
				{
					
					catalogueJson=getJSONfromURL("http://api.giftlock.example/V5/masterdetail/gift_box_json.php?pid="+SharedUrlVar.getInstance().getPid()+"&os="+SharedUrlVar.getInstance().getOs()+"&duc="+SharedUrlVar.getInstance().getDuc()+"&W="+SharedUrlVar.getInstance().getDisplaywidth()+"&H="+SharedUrlVar.getInstance().getDisplayheight());
				}
				}
				else
					catalogueJson=Installpackagelist.getInstance().getResult();
				JSONObject root=new JSONObject(catalogueJson);
				JSONObject category=root.getJSONObject("giftcat1");
				// The array's key is not fixed: it is looked up in the category map under
				// giftcat1, so that map needs an entry for it before this runs.
				array=category.getJSONArray(Installpackagelist.getInstance().getHashcategory().get("giftcat1"));
				for (int i=0; i<array.length(); i++) 
				{
					DataItem dataitem=new DataItem();
					// getString throws JSONException when a key is missing, which ends the loop
					// while keeping the items already added. With three entries where the second
					// lacks link, at most the first is kept.
					dataitem.setPkg(array.getJSONObject(i).getString("pkg"));
					dataitem.setTitle(array.getJSONObject(i).getString("title"));
					dataitem.setText(array.getJSONObject(i).getString("text"));
				    dataitem.setLink(array.getJSONObject(i).getString("link"));
				    dataitem.setImage(array.getJSONObject(i).getString("image"));
				    // only list apps that are not installed yet
				    if(!Installpackagelist.getInstance().getPackagelist().contains(dataitem.getPkg()))
				    latest.add(dataitem);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				
			}
			return null;
		}
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{
				// Runs on the UI thread after parsing ends. If the view is not created yet, mlist
				// is null and the exception is swallowed; onCreateView later binds the first
				// adapter, which wraps the same list.
				adapter = new CommonList(getActivity(),latest);
				mlist.setAdapter(adapter);
			}
			catch(Exception e)
			{

			}
			
		}
	}

}
