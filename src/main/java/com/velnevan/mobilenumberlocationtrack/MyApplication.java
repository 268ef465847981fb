/*
 * Application subclass with no members, so default Application behaviour applies.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.app.Application;

public class MyApplication extends Application {
	
}
