/*
 * Runs a settings screen whose entries open other activities, web pages, a profile fragment or a
 * change-password dialog, all dispatched by the one onClick handler that setListeners attaches.
 * onCreate calls init, findViews and setListeners in that order: the fragment container is
 * registered first, then the views are looked up, then listeners are attached to them. The
 * password flow goes from showChangePasswordDialog to changePassword, which builds a JSON body and
 * passes it to the Volley handler. The reply comes back through onResult, matched by the
 * CHANGE_PWD request code. ConnectionCheck is a shared singleton whose context is pointed at this
 * activity in onCreate.
 */
package com.zenromex.anita.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.ConnectionCheck;
import com.zenromex.anita.apphelper.DefaultImpActivity;
import com.zenromex.anita.apphelper.FragmentHelper;
import com.zenromex.anita.apphelper.Utility;
import com.zenromex.anita.interfaces.ServiceResponseCallback;
import com.zenromex.anita.new_features.view.fragment.ProfileFragment;
import com.zenromex.anita.preferences.PreferenceConnector;
import com.zenromex.anita.webservice.VolleyServiceHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingScreenActivity extends AppCompatActivity implements DefaultImpActivity, ServiceResponseCallback, View.OnClickListener, ProfileFragment.OnProfileFragmentInteractionListener {
	/**
	 * Request code handed to the Volley handler and matched in onResult to recognise the
	 * change-password reply, so it must differ from any other code this activity sends.
	 */
	private static final int CHANGE_PWD = 2987;
	/**
	 * Request code passed to startActivityForResult when the settings entry opens
	 * EditProfileActivity.
	 */
	public static final int EDIT_PROFILE = 13423;

	//header
	String headerTxt;
	TextView header_Txt;
	ImageView back_Img, hamburg_Img, globe_Img;

	//other
	Button follower_user_btn;
	TextView myProfile_Txt, mySetting_Txt, manage_program_Txt,
			online_store_Txt, privacy_Txt, terms_of_use_Txt, contact_us_Txt, logout_Txt, change_pswrd_Txt;

	SearchView simpleSearchView;

	/**
	 * The hamburger-menu case in onClick acts only when this reference is non-null.
	 */
	HomeActivity activity;

	/**
	 * Filled in onCreate from the ConnectionCheck singleton; changePassword dereferences it, so it
	 * may only run after onCreate.
	 */
	private ConnectionCheck mConnectionCheck;

	/**
	 * Created at the end of onCreate and used by callVolleyWebservice, so no request can be sent
	 * before onCreate completes.
	 */
	VolleyServiceHandler mVolleyServiceHandler;
	private String TAG = "SettingScreenActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the window to full screen before the layout is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_setting_screen);
		// The order matters: setListeners dereferences the fields that findViews assigns, so
		// running it first would throw NullPointerException.
		init();
		findViews();
		setListeners();
		setOperations();
		// A fresh instance always finds the field null here, so every onCreate repoints the shared
		// ConnectionCheck at this activity before taking the reference.
		if (mConnectionCheck == null) {
			ConnectionCheck.getInstance().setContext(this);
			mConnectionCheck = ConnectionCheck.getInstance();
		}

		mVolleyServiceHandler = new VolleyServiceHandler(this);
	}

	/**
	 * These three ProfileFragment listener callbacks have empty bodies, so events the profile
	 * fragment reports are ignored on this screen.
	 */
	@Override
	public void onProfileFragmentInteraction(Uri uri) {

	}

	@Override
	public void onProfileHeaderUpdate(String title) {

	}

	@Override
	public void onProfileHeaderUpdatePrivacy(String title) {

	}

	/**
	 * Builds the dialog from change_password_view, shows it, then attaches the button handlers.
	 * Input is validated only when Change is tapped.
	 */
	private void showChangePasswordDialog() {
		final View mBottomView = getLayoutInflater().inflate(R.layout.change_password_view, null);
		final TextView headerText = (TextView) mBottomView.findViewById(R.id.header_text);
		final EditText oldPassword = mBottomView.findViewById(R.id.oldPassword);
		final EditText newPassword = mBottomView.findViewById(R.id.newPassword);
		final Button changeButton = mBottomView.findViewById(R.id.button_change);
		final Button cancelButton = mBottomView.findViewById(R.id.button_cancel);


		headerText.setTypeface(Utility.typefaceRegular(SettingScreenActivity.this));
		oldPassword.setTypeface(Utility.typefaceRegular(SettingScreenActivity.this));
		newPassword.setTypeface(Utility.typefaceRegular(SettingScreenActivity.this));
		changeButton.setTypeface(Utility.typefaceRegular(SettingScreenActivity.this));
		cancelButton.setTypeface(Utility.typefaceRegular(SettingScreenActivity.this));

		final Dialog mBottomChooserDialog = new Dialog(SettingScreenActivity.this, R.style.DialogSlideAnim);
		mBottomChooserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mBottomChooserDialog.setContentView(mBottomView);
		mBottomChooserDialog.setCancelable(true);
		// The setLayout call two lines down replaces this size with the full display width and
		// height.
		mBottomChooserDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mBottomChooserDialog.getWindow().setGravity(Gravity.BOTTOM);
		mBottomChooserDialog.getWindow().setLayout(getWindow().getWindowManager().getDefaultDisplay().getWidth(), getWindow().getWindowManager().getDefaultDisplay().getHeight());
		// A transparent background keeps only the inflated layout visible, without the default
		// dialog frame.
		mBottomChooserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mBottomChooserDialog.show();
		changeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure, so each tap shows at most one
				// error: empty old, empty new, new equal to old, new shorter than 5, then old
				// shorter than 5. Example: old "abc" and new "abcdef" pass the first four checks
				// and fail on the old password's length.
				if (TextUtils.isEmpty(oldPassword.getText().toString())) {
					oldPassword.setError(getString(R.string.old_pwd_error));
				} else if (TextUtils.isEmpty(newPassword.getText().toString())) {
					newPassword.setError(getString(R.string.new_pwd_error));
				} else if (newPassword.getText().toString().equals(oldPassword.getText().toString())) {
					newPassword.setError(getString(R.string.pwd_match_error));
				} else if (newPassword.getText().toString().length()<5) {
					newPassword.setError(getString(R.string.password_limit_error));
				} else if (oldPassword.getText().toString().length()<5) {
					oldPassword.setError(getString(R.string.password_limit_error));
				} else {
					// The dialog is dismissed before the request is sent. Any server error later
					// appears in a separate dialog, and the user must reopen this one to retry.
					mBottomChooserDialog.dismiss();
					changePassword(oldPassword.getText().toString(), newPassword.getText().toString());
				}
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBottomChooserDialog.dismiss();
			}
		});
	}

	@Override
	public void setOperations() {

	}

	@Override
	public void setListeners() {
		// Every listed view shares this activity's onClick, which decides what to do from the view
		// id.
		back_Img.setOnClickListener(SettingScreenActivity.this);
		hamburg_Img.setOnClickListener(SettingScreenActivity.this);
		globe_Img.setOnClickListener(SettingScreenActivity.this);
		follower_user_btn.setOnClickListener(SettingScreenActivity.this);
		myProfile_Txt.setOnClickListener(SettingScreenActivity.this);
		mySetting_Txt.setOnClickListener(SettingScreenActivity.this);
		manage_program_Txt.setOnClickListener(SettingScreenActivity.this);
		online_store_Txt.setOnClickListener(SettingScreenActivity.this);
		privacy_Txt.setOnClickListener(SettingScreenActivity.this);
		terms_of_use_Txt.setOnClickListener(SettingScreenActivity.this);
		contact_us_Txt.setOnClickListener(SettingScreenActivity.this);
		logout_Txt.setOnClickListener(SettingScreenActivity.this);
		change_pswrd_Txt.setOnClickListener(SettingScreenActivity.this);
	}

	@Override
	public void init() {
		// Registers profile_container_frame and the support fragment manager with the
		// FragmentHelper singleton. The profile case in onClick adds its fragment through this
		// setup, so init must run before any click.
		FragmentHelper.getInstance().setupFragmentHandler(this, R.id.profile_container_frame, getSupportFragmentManager());
	}

	@Override
	public void findViews() {
		// Each cast assumes the layout's view type: a mismatch throws ClassCastException here, and
		// a missing id leaves the field null until setListeners uses it.
		back_Img = (ImageView) findViewById(R.id.header_back);
		hamburg_Img = (ImageView) findViewById(R.id.header_hamburg);
		globe_Img = (ImageView) findViewById(R.id.header_globe);
		follower_user_btn = (Button) findViewById(R.id.follower_user_btn);
		simpleSearchView = (SearchView) findViewById(R.id.simpleSearchView);
		header_Txt = (TextView) findViewById(R.id.header_txt);

		myProfile_Txt = (TextView) findViewById(R.id.textView_profile);
		mySetting_Txt = (TextView) findViewById(R.id.textView_setting);
		online_store_Txt = (TextView) findViewById(R.id.textView_ft_store);
		terms_of_use_Txt = (TextView) findViewById(R.id.textView_terms_of_use);
		privacy_Txt = (TextView) findViewById(R.id.textView_privacy_policy);
		contact_us_Txt = (TextView) findViewById(R.id.textView_contact_us);
		change_pswrd_Txt = (TextView) findViewById(R.id.textView_change_password);
		manage_program_Txt = (TextView) findViewById(R.id.textView_manage_program);
		logout_Txt = (TextView) findViewById(R.id.textView_logout);
	}


	@Override
	public void onClick(View v) {
		// An id with no matching case leaves the click with no effect.
		switch (v.getId()) {
			case R.id.header_back:
				onBackPressed();
				break;
			case R.id.header_hamburg:
				if (activity != null) {
					activity.getLlHomeMenu().startAnimation(activity.getopenmenuAnimation());
					activity.getLlHomeMenu().setVisibility(View.VISIBLE);
				}
				break;
			case R.id.textView_profile:
				try {
					// The fragment is added to the container registered in init. If the helper
					// throws IllegalAccessException, it is only printed.
					FragmentHelper.getInstance().addFragmentNoBackStack(this, ProfileFragment.newInstance("", ""));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				break;
			case R.id.textView_setting:
				startActivityForResult(new Intent(this, EditProfileActivity.class), EDIT_PROFILE);

				break;
			case R.id.textView_manage_program:
				startActivity((new Intent(SettingScreenActivity.this, ManageSusbcriptionActivity.class)));
				break;
			case R.id.textView_ft_store:
				// The integer picks the page Utility.openWebView shows: 3 for the store entry, 1
				// for the privacy policy and 2 for the terms of use.
				Utility.openWebView(SettingScreenActivity.this, 3);
				break;
			case R.id.textView_privacy_policy:
				Utility.openWebView(SettingScreenActivity.this, 1);
				break;
			case R.id.textView_terms_of_use:
				Utility.openWebView(SettingScreenActivity.this, 2);
				break;
			/*View contact Us*/
			case R.id.textView_contact_us:
				startActivity(new Intent(SettingScreenActivity.this, ContactBoothCamp.class));
				break;

			/*logout User*/
			case R.id.textView_logout:
				startActivity(new Intent(SettingScreenActivity.this, LogoutActivity.class));
				break;

			/*Open Change password Dialog*/
			case R.id.textView_change_password:
				showChangePasswordDialog();
				break;
		}
	}

	/**
	 * Sends the current password, the new password and the stored session token as one JSON
	 * object. When there is no network, only a snackbar is shown and nothing is sent. A missing
	 * token is replaced by the default given to readString.
	 */
	public void changePassword(String oldPwd, String newPwd) {
		if (mConnectionCheck.isNetworkConnected()) {
			JSONObject mJsonObject = new JSONObject();
			try {
				mJsonObject.put("current_pass", oldPwd);
				mJsonObject.put("new_pass", newPwd);
				mJsonObject.put("token", PreferenceConnector.readString("token", "", this));
				// CHANGE_PWD travels with the request so onResult can send the reply to the
				// password branch. The method value 2 and show=true are passed unchanged to the
				// handler.
				callVolleyWebservice(CHANGE_PWD, "http://203.0.113.10:3000/api/user/changepass", mJsonObject, 2, true);
			} catch (JSONException ex) {

			}
		} else {
			Utility.showSnackbarfragment(this, findViewById(R.id.setting_screen), getResources().getString(R.string.noInternet));
		}

	}


	/*You May Call Volley Webservice From this Function*/
	public void callVolleyWebservice(int cycleActivity, String url, JSONObject mParams, int method, boolean show) {
		// Only reorders the arguments: jsonObjectResponse takes the request code after the method.
		mVolleyServiceHandler.jsonObjectResponse(url, mParams, method, cycleActivity, show);
	}

	@Override
	public void onResult(String serviceResult, int serviceCode) {
		// The raw reply is logged only while Utility.debug is set.
		if (Utility.debug)
			Log.d(TAG, "serviceID:::" + serviceCode + ":::" + serviceResult);
		switch (serviceCode) {
			case CHANGE_PWD:
				try {
					JSONObject mJsonObject = new JSONObject(serviceResult);
					if (mJsonObject.has("success")) {
						if (mJsonObject.getBoolean("success")) {
							String msg = mJsonObject.getString("message");
							if (!TextUtils.isEmpty(msg)) {
								Utility.showAlertDialog(SettingScreenActivity.this, "Success", msg);
							}
						} else {
							Utility.showErrorDialog(SettingScreenActivity.this, "Error", mJsonObject.getString("error"));
						}
					}
				} catch (JSONException e) {
					Log.e(TAG, "serviceID:::" + serviceCode + ":::" + serviceResult, e);
					Utility.showErrorDialog(SettingScreenActivity.this, "Error", e.getMessage());
				}
				break;
		}
	}

	@Override
	public void onError(String serviceResult, int serviceCode) {
		Log.d(TAG, "serviceID:::" + serviceCode + ":::" + serviceResult);
	}

	@Override
	public void onException(String serviceResult, int serviceCode) {
		Log.d(TAG, "serviceID:::" + serviceCode + ":::" + serviceResult);
	}
}
