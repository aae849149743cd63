/*
 * Shows the not-yet-installed entries of the giftcat2 category in a ListView, filled by a
 * background task that onCreate starts. The task picks the catalogue JSON, either cached in
 * Installpackagelist or fetched by POST with SharedUrlVar values, and appends parsed DataItem
 * objects to the most list. It then swaps in a new adapter over that list. The adapter built in
 * onCreate is the one onCreateView binds, so onCreate must run before the view is created.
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

public class giftbox2 extends Fragment
{
	public View v;
	private ArrayList<DataItem> most;
	private static giftbox2 self=null;
	ListView mlist;
	CommonList adapter;
	private JSONArray array;
	private ProgressHUD progress;
	
	public static giftbox2 getInstance()
	{
		// Lazily builds the single instance held in the static field and hands back that same
		// object on every later call.
		if(self==null)
			self=new giftbox2();
		return self;
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		most=new ArrayList<DataItem>();
		// built before the task starts filling the list on another thread
		adapter=new CommonList(getActivity(),most);
		// The task's parameter is ignored by doInBackground; it only starts the background work.
		RequestData data=new RequestData();
		 data.execute("");
	}
	public String getJSONfromURL(String url)
	{
		 //initialize
		 InputStream is = null;
		 // Both catch blocks below only log, so this value is returned unchanged when the
		 // connection or the read fails.
		 String result = "";
		  //http post
		 try{
			 HttpClient httpclient=new DefaultHttpClient();
		     HttpPost httppost = new HttpPost(url);
		     // The request is a POST without a body; every parameter is carried in the query
		     // string of url.
		     HttpResponse response = httpclient.execute(httppost);			     
		     HttpEntity entity = response.getEntity();
		     is = entity.getContent();
		 }catch(Exception e){
				Log.e("log_tag", "Error in http connection "+e.toString());
		 }
		 
		 //convert response to string
		 try{
			// A failed connection leaves the stream null, which makes this step throw and be
			// logged as well. The second argument, 8, is the buffer size in chars.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
		    StringBuilder sb = new StringBuilder();
		    String line = null;
		    while ((line = reader.readLine()) != null) {
		    sb.append(line + "\n");
		    }
		     is.close();
		 
		     result=sb.toString();
		    }catch(Exception e){
				Log.e("log_tag", "Error converting result "+e.toString());
		 }
		 
		    return result;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		// Looks up the layout named app and the id listView1 by name at run time; both must exist
		// in the app's package.
		v=inflater.inflate(getResources().getIdentifier("app", "layout", getActivity().getPackageName()),container,false);
		mlist=(ListView)v.findViewById(getResources().getIdentifier("listView1", "id", getActivity().getPackageName()));
		mlist.setAdapter(adapter);
		System.out.println("helllooooooo");
		return v; 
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
			// The fetch sits outside the try, since getJSONfromURL catches its own exceptions and
			// always returns a string.
			if(Installpackagelist.getInstance().getResult()==null)
			{

			// The defaults are used only when pid, duc and os are all null; a mix of null and set
			// values goes to the else branch.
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
				{
					catalogueJson=Installpackagelist.getInstance().getResult();
				}
			try
			{
				// An empty or non-JSON string throws JSONException here, which is caught below and
				// leaves the most list empty.
				JSONObject root=new JSONObject(catalogueJson);
				JSONObject category=root.getJSONObject("giftcat2");
				// The name of the array comes from the category map entry for giftcat2 rather than
				// being fixed.
				array=category.getJSONArray(Installpackagelist.getInstance().getHashcategory().get("giftcat2"));
				for (int j=0; j<array.length(); j++) 
				{
					DataItem dataitem=new DataItem();
					// A missing pkg, title, text, link or image key throws and stops the loop;
					// entries appended before it remain.
					dataitem.setPkg(array.getJSONObject(j).getString("pkg"));
					dataitem.setTitle(array.getJSONObject(j).getString("title"));
					dataitem.setText(array.getJSONObject(j).getString("text"));
				    dataitem.setLink(array.getJSONObject(j).getString("link"));
				    dataitem.setImage(array.getJSONObject(j).getString("image"));
				    // only list apps that are not installed yet
				    if(!Installpackagelist.getInstance().getPackagelist().contains(dataitem.getPkg()))
				    most.add(dataitem);
				    
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				
			}
			
			
			// Nothing is returned, because onPostExecute reads the most field rather than the
			// result.
			return null;
		}
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{
				
				// Runs on the UI thread once doInBackground returns. Any exception, such as mlist
				// still being null before onCreateView, is caught and ignored.
				adapter = new CommonList(getActivity(),most);
				mlist.setAdapter(adapter);
				
			}
			catch(Exception e)
			{

			}
			
		}
	}
}
