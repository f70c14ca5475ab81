/*
 * Displays the warm-up layout and nothing else, binding no views and keeping no state.
 */
package com.zenromex.anita.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenromex.anita.R;

public class WarmUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_warm_up);

    }
}
