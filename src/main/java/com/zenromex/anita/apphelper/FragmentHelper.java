/*
 * Wraps one FragmentManager and a default container id on the shared instance. Both come from the
 * latest setupFragmentHandler call, so each screen must call it before its first transaction, and
 * a later screen's call redirects every call after it. The add methods that use the back stack go
 * through addToStack, which uses the tag both as the fragment tag and as the back-stack name;
 * isFragmentInBackstack looks entries up by that name. Every transaction comes from transaction()
 * and is committed with commitAllowingStateLoss, so it can run after the activity has saved its
 * state, but it is then lost if that state is restored.
 */
package com.zenromex.anita.apphelper;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenromex.anita.R;

/**
 * Adds and replaces fragments in the container of the screen that last called
 * setupFragmentHandler. One shared instance; a call before any setup throws
 * IllegalAccessException.
 */
public class FragmentHelper {

    private static FragmentHelper mInstance;
    private FragmentManager mFragmentManager;
    /**
     * This stays 0 until setup, and the methods that take no container argument add into it.
     */
    private int mContainerId;

    public static synchronized FragmentHelper getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentHelper();
        }
        return mInstance;
    }

    public void setupFragmentHandler(Activity activity, int containerId, FragmentManager fragmentManager) {
        mContainerId = containerId;
        mFragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public Fragment findFragmentTag(String tag) {
        return mFragmentManager.findFragmentByTag(tag);
    }

    public boolean isFragmentInBackstack(String tag) {
        for (int i = 0; i < mFragmentManager.getBackStackEntryCount(); i++) {
            // Only back-stack names are matched, so a fragment added without a back-stack entry is
            // never found here.
            if (tag.equals(mFragmentManager.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }

    public void removePrevious(Activity activity) {
        // Pops the top entry, which undoes the latest addToStack; the pop is scheduled rather than
        // run at once.
        mFragmentManager.popBackStack();
    }

    /** Adds the fragment over the current one, entering from the right; Back returns. */
    public void addFragmentLongAnimEnterExitLeft(Activity activity, Fragment fragment, String tag) throws IllegalAccessException {
        addToStack(mContainerId, fragment, tag, R.anim.slide_in_screen_right, R.anim.slide_in_screen_left);
    }

    /** Adds the fragment over the current one, entering from the left; Back returns. */
    public void addFragmentLongAnimEnterExitRight(Activity activity, Fragment fragment, String tag) throws IllegalAccessException {
        addToStack(mContainerId, fragment, tag, R.anim.slide_in_screen_left, R.anim.slide_in_screen_right);
    }

    /** Adds the fragment over the given container, entering from the right; Back returns. */
    public void addFragmentLongAnimEnterRight(Activity activity, int containerId, Fragment fragment, String tag) throws IllegalAccessException {
        addToStack(containerId, fragment, tag, R.anim.slide_in_screen_right, R.anim.slide_in_screen_left);
    }

    public void addFragmentNoBackStack(Activity activity, Fragment fragment) throws IllegalAccessException {
        // The fragment is added without a tag or a back-stack entry, so Back does not remove it
        // and findFragmentTag cannot find it.
        transaction().add(mContainerId, fragment).commitAllowingStateLoss();
    }

    public void addFragmentWithOutStack(Activity activity, int containerId, Fragment fragment, String tag) throws IllegalAccessException {
        transaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public void replaceFragmentWithoutStack(Activity activity, int containerId, Fragment fragment, String tag) throws IllegalAccessException {
        // Replace removes every fragment already in that container before it adds this one.
        transaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    /** Shows the fragment in place of the current one (no Back entry). */
    public void replaceFragmentWithAnimation(Activity activity, Fragment fragment, String tag) throws IllegalAccessException {
        transaction().setCustomAnimations(R.anim.slide_in_screen_right, 0)
                .replace(mContainerId, fragment, tag).commitAllowingStateLoss();
    }

    private void addToStack(int containerId, Fragment fragment, String tag, int enter, int popEnter) throws IllegalAccessException {
        // The exit animations are 0, so the fragment underneath stays still. Because the new
        // fragment is added rather than replaced, the earlier one stays in the container below it.
        transaction().setCustomAnimations(enter, 0, popEnter, 0)
                .add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    private FragmentTransaction transaction() throws IllegalAccessException {
        // Guards every transaction: without setup there is no manager, and the checked exception
        // makes callers handle that case.
        if (mFragmentManager == null) {
            throw new IllegalAccessException("setupFragmentHandler was not called");
        }
        return mFragmentManager.beginTransaction();
    }
}
