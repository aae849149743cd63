/*
 * Entry screen that starts the gift box through CommonMethods when created and, on a button tap,
 * opens Mainmenu only if the stored first-launch flag is true.
 */
package com.example.giftlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class LaunchGift extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftboxset);
		Button mbutton=(Button)findViewById(R.id.button1);
		CommonMethods commonMethods = new CommonMethods(
				LaunchGift.this);
		commonMethods.startGiftbox("YOUR_APP_ID","YOUR_PARTNER_ID","2","YOUR_APP_KEY","");
		mbutton.setOnClickListener(new View.OnClickListener() {
			
		@Override
				public void onClick(View v) {
				
					// The flag defaults to false, so until something stores true the tap has no
					// effect.
					if (Installpackagelist
							.get_is_first_launch(LaunchGift.this)) {

					System.out.println("<<<nameclick");
					Intent mintent=new Intent(LaunchGift.this,Mainmenu.class);
					startActivity(mintent);
				
				}

	}
			});
				
}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
