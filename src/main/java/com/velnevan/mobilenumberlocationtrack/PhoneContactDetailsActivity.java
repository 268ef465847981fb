/*
 * Shows one contact from the extras name, phoneNumber, operatorName, state and img. The image is
 * found by drawable name, with the drawable named invalid as fallback. The call and message
 * buttons go to ContactActionClickListener with indices 0 and 1.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ContactActionClickListener;

public class PhoneContactDetailsActivity extends AppCompatActivity {
	
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	public ImageView contactImage;
	public TextView nameText, phoneText, operatorText, stateText;
	public Button callButton, messageButton;
	public String imageName, contactName, phoneNumber, operatorName, state;
	public Intent intent;
	public static final int DEFAULT_VALUE = 0;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_phone_contact_details);
		
		contactImage = findViewById(R.id.imageDisplay);
		nameText = findViewById(R.id.tvNameDisplay);
		phoneText = findViewById(R.id.tvPhoneNumberDisplay);
		operatorText = findViewById(R.id.tvOperatorNameDisplay);
		stateText = findViewById(R.id.tvStateDisplay);
		callButton = findViewById(R.id.btnCall);
		messageButton = findViewById(R.id.btnMeassage);
		
		intent = getIntent();
		contactName = intent.getStringExtra("name");
		phoneNumber = intent.getStringExtra("phoneNumber");
		operatorName = intent.getStringExtra("operatorName");
		state = intent.getStringExtra("state");
		imageName = intent.getStringExtra("img");
		Log.e("image", imageName);
		// getIdentifier resolves "package:drawable/name" and returns 0 when no drawable has that
		// name. Example: an img value with no matching drawable gives 0 and takes the fallback
		// below.
		int resId = getResources().getIdentifier("com.velnevan.mobilenumberlocationtrack:"
			+ "drawable" + '/' + imageName, null, null);
		Log.e("image", resId + "");
		if (resId == 0) {
			// imageName is rewritten too, so the field names the drawable that is actually shown.
			imageName = "invalid";
			resId = getResources().getIdentifier("com.velnevan.mobilenumberlocationtrack:"
				+ "drawable" + '/' + imageName, null, null);
		}
		// An empty operator name hides its view; the text is still set below, so only visibility
		// changes.
		if (operatorName.equals("")) {
			operatorText.setVisibility(View.GONE);
		} else {
			operatorText.setVisibility(View.VISIBLE);
		}
		nameText.setText(contactName);
		operatorText.setText(operatorName);
		phoneText.setText(phoneNumber);
		stateText.setText(state);
		
		contactImage.setImageResource(resId);
		callButton.setOnClickListener(new ContactActionClickListener(this, 0));
		messageButton.setOnClickListener(new ContactActionClickListener(this, 1));
		
	}
	
}
