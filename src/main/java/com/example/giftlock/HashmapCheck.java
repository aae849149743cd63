/*
 * Pairs an int hash code, which CommonMethods uses as a saved image's file name, with its decoded
 * Bitmap; getInstance lazily creates one shared instance.
 */
package com.example.giftlock;

import android.graphics.Bitmap;

public class HashmapCheck {
	
private int hashcode;
private Bitmap bitmap;
private static HashmapCheck self;

public static HashmapCheck getInstance(){
	
	if (self==null) {
		self=new HashmapCheck();
		return self;
		
	}
	else{
		
		return self;
	}
	
	
}

public int getHashcode() {
	return hashcode;
}
public void setHashcode(int hashcode) {
	this.hashcode = hashcode;
}
public Bitmap getBitmap() {
	return bitmap;
}
public void setBitmap(Bitmap bitmap) {
	this.bitmap = bitmap;
}

}
