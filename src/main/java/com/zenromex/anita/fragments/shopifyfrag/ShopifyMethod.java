/*
 * Keeps the shopping cart as one JSON string in shared preferences: every cart change reads the
 * whole Cart with getCart, alters it, and writes it back with saveCart under KEY_CART_INFO, so no
 * caller holds cart state between calls. The Gson and PreferencesUtil instances are taken from the
 * application object when the class loads, so that object must exist before any method here is
 * used. The other static helpers cover the stored customer access token, a stored product counter,
 * reading an asset, reformatting dates, card-number patterns, and showing or hiding a progress
 * dialog.
 */
package com.zenromex.anita.fragments.shopifyfrag;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.dataprovider.models.Cart;
import com.zenromex.anita.dataprovider.models.ProductVariant;
import com.zenromex.anita.dialog.CustomProgressDialog;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ShopifyMethod {
    public static final String TAG = "ShopifyMethod";
    public static final String KEY_CART_INFO="key_cart_info";


    /**
     * Resolved once at class initialisation and shared by every static method, so all cart and
     * token reads and writes go through the same preferences store.
     */
    private static PreferencesUtil mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
    private static Gson mGson = BodyByAnita.getBoothInstance().getGson();

    public static void addToCart(ProductVariant productVariant, boolean bShowAddToCart, Activity activity) {

            // When the cart is empty this is coming back as null
            Cart cart = getCart();
            // A fresh Cart is created only when nothing can be read back yet, so the first add
            // starts from an empty cart.
            if (cart == null) {
                cart = new Cart();
                AppLogger.Logger.verbose(TAG, "cart is:null");
            }
            cart.addVariant(productVariant);
            saveCart(cart);

        // The toast is shown only after the cart has been saved.
        if(bShowAddToCart) {
            AppLogger.showToast(TAG, activity.getString(R.string.item_added_in_cart));
        }

    }


    /**
     * Reads the stored cart, applies one decrement for the variant, and writes the whole object
     * back.
     */
    public static void removeFromCart(ProductVariant productVariant) {
        Cart cart = getCart();
        cart.decrementVariant(productVariant);
        saveCart(cart);
    }

    /**
     * Hands iQuantity to Cart.setVariantQuantity and saves the result, with the same read, change
     * and write sequence as the other cart methods.
     */
    public static  void increaseQuantityOfProduct(ProductVariant productVariant, int iQuantity){
        Cart cart = getCart();
        cart.setVariantQuantity(productVariant,iQuantity);
        saveCart(cart);
    }

    public static void saveCart(Cart cart) {
        String str = mGson.toJson(cart);

        mPreferencesUtil.savePreferences(KEY_CART_INFO, str);
    }

    /**
     * Returns whatever Gson builds from the stored string; addToCart treats a null result as an
     * empty cart.
     */
    public static Cart getCart() {

        String str = mPreferencesUtil.getPreferences(KEY_CART_INFO);
        return mGson.fromJson(str, Cart.class);
    }



    /**
     * Increments the int stored under product_count, for example 2 becomes 3; the store fragment
     * performs the same increment inline before it adds to the cart.
     */
    public static  void productCount(){
        int iCount = mPreferencesUtil.getPreferencesInt("product_count");
        iCount++;
        mPreferencesUtil.savePreferencesInt("product_count", iCount);

    }



    /**
     * Removes only the cart key, so the stored customer access token is left untouched.
     */
    public static void clearCart() {
        mPreferencesUtil.clearPreferences(KEY_CART_INFO);
    }

    /**
     * Reads the asset into a byte array sized by available() and decodes it as UTF-8; an
     * IOException is printed and null is returned instead of throwing.
     */
    public static String loadJSONFromAsset(Context context, String strFileName) {
        String strJSON = null;
        try {
            InputStream inputStream = context.getAssets().open(strFileName);

            int size = inputStream.available();

            byte[] buffer = new byte[size];

            inputStream.read(buffer);

            inputStream.close();

            strJSON = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return strJSON;

    }

    /**
     * Counts as logged in whenever any token is stored under key_customer_access_token; logout
     * removes that key, which makes this return false.
     */
    public static boolean isAlreadyLogin(PreferencesUtil preferencesUtil) {
        boolean bIsLogin = true;
        if (preferencesUtil.getPreferences("key_customer_access_token") == null) {
            bIsLogin = false;
        }
        return bIsLogin;
    }

    public static String getCustomerAccessToken(PreferencesUtil preferencesUtil) {
        String strToken = preferencesUtil.getPreferences("key_customer_access_token");
        return strToken;
    }

    public static void logout() {
        mPreferencesUtil.clearPreferences("key_customer_access_token");

    }

    /**
     * Returns the first character as a one-character string; an empty string makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static String getFirstLetterOfName(String strName) {
        String strFirstLetter = strName.substring(0, 1);
        return strFirstLetter;
    }

    /**
     * Parses strDate as a timestamp with milliseconds and a literal Z, then reformats it with
     * strFormat; both formatters use Locale.ENGLISH, so month and day names do not follow the
     * device language.
     */
    public static String convertOrderDate(String strDate, String strFormat) {
        AppLogger.Logger.verbose(TAG,"date:"+strDate);
        SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        SimpleDateFormat sdfTo = new SimpleDateFormat(strFormat, Locale.ENGLISH);

        // Stays empty if parsing fails, so callers get an empty string rather than an exception.
        String strStringDate = "";
        try {
            strStringDate = sdfTo.format(sdfFrom.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strStringDate;
    }

    public static Integer[] imageArray = {R.drawable.visa_curved, R.drawable.mastercard_curved, R.drawable.generic_bank, R.drawable.american_express_curved};


    /**
     * Builds a new list on each call with four anchored patterns in the order Visa, MasterCard,
     * Discover, Amex; each pattern must match the whole string it is tested against.
     */
    public static ArrayList<String> listOfPattern() {
        ArrayList<String> ccPatterns = new ArrayList<String>();

        // Visa
        String visaPattern = "^4[0-9]$";
        ccPatterns.add(visaPattern);

        // MasterCard
        String mastercardPattern = "^5[1-5]$";
        ccPatterns.add(mastercardPattern);

        // Discover
        String discoverPattern = "^6(?:011|5[0-9]{2})$";
        ccPatterns.add(discoverPattern);

        // Amex
        String amexPattern = "^3[47]$";
        ccPatterns.add(amexPattern);

        return ccPatterns;
    }

    /**
     * Both dialog helpers do nothing when the dialog is null; showDialog creates the dialog for
     * the given activity before showing it.
     */
    public static void showDialog(Activity activity,CustomProgressDialog customProgressDialog){
        if(customProgressDialog!=null){
            customProgressDialog.createDialog(activity);
            customProgressDialog.showDialog();
        }
    }
    public static void hideDialog(CustomProgressDialog customProgressDialog){
        if(customProgressDialog!=null){
            customProgressDialog.dismissDialog();
        }
    }

}
