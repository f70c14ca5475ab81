/*
 * Shows the subscription layout in a plain AppCompatActivity, with no view binding, listeners,
 * event bus or network requests.
 */
package com.zenromex.anita.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.zenromex.anita.R;

public class SubscriptionTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscription);
    }

}
