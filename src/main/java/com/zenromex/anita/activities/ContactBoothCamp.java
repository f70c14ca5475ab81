/*
 * Shows a contact form with a category drop-down (Nutrition, Fitness, Other), name and email
 * labels with a red asterisk, and a send button. A single viewOpen flag keeps the drop-down's
 * visibility and arrow rotation in step, and openCloseDropDown is the only place they change.
 * Picking a category writes its name into the selection label and closes the list. Send checks the
 * fields in a fixed order and reports only the first failure in an error dialog; when every check
 * passes, a short "Thanks!" toast is shown.
 */
package com.zenromex.anita.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.Utility;

public class ContactBoothCamp extends AppCompatActivity {
    @BindView(R.id.tv_nutrition)
    TextView tvNutrition;


    @BindView(R.id.tv_fitness)
    TextView tvFitness;


    @BindView(R.id.tv_others)
    TextView tvOther;

    @BindView(R.id.ll_drop_down_description)
    LinearLayout llDropDownDescription;

    @BindView(R.id.iv_down_arrow)
    ImageView ivDownArrow;

    @BindView(R.id.rl_drop_down_view)
    RelativeLayout rlDropDown;

    @BindView(R.id.nutrition_selection)
    TextView nutritionSelection;

    /**
     * Tracks whether the drop-down list is shown. Only openCloseDropDown changes it, so it stays
     * in step with the list's visibility.
     */
    Boolean viewOpen =false;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_email)
    TextView tv_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_contact_boothcamp);
        ButterKnife.bind(this);

        // Tapping the header toggles the list: it opens when viewOpen is false and closes
        // otherwise.
        rlDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!viewOpen)
                {
                    openCloseDropDown(true);
                }
                else

                {
                    openCloseDropDown(false);
                }
            }
        });

        // Each category tap writes its label into nutritionSelection and closes the list, so the
        // selected value is simply the label's text.
        tvFitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                nutritionSelection.setText("Fitness");
                openCloseDropDown(false);
            }
        });

        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                nutritionSelection.setText("Other");
                openCloseDropDown(false);

            }
        });

        tvNutrition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                nutritionSelection.setText("Nutrition");
                openCloseDropDown(false);

            }
        });

        // Mark the required-field labels with a red asterisk
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        stringBuilder.append("Name ");
        // The asterisk starts after "Name " (5 characters), so the span below covers offsets 5 to
        // 6, which is only the asterisk.
        int index = stringBuilder.length();
        stringBuilder.append("*");

        int lastindex = stringBuilder.length();
        // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the span is not colored
        // red.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), index, lastindex,

                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_name.setText(stringBuilder);

        SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder();
        stringBuilder2.append("Email ");
        // "Email " is 6 characters long, so the red span covers offsets 6 to 7, which is only the
        // asterisk.
        int emailIndex = stringBuilder2.length();
        stringBuilder2.append("*");

        int emaillastindex = stringBuilder2.length();
        stringBuilder2.setSpan(new ForegroundColorSpan(Color.RED), emailIndex, emaillastindex,

                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_email.setText(stringBuilder2);


    }

    /**
     * Sets the flag, the list visibility and the arrow angle together: 90 degrees when open, -90
     * when closed. GONE removes the list from layout.
     */
    private void openCloseDropDown(boolean isOpen)
    {
        if(isOpen)
        {
            viewOpen=true;
            llDropDownDescription.setVisibility(View.VISIBLE);
            ivDownArrow.setRotation(90);
        }
        else
        {
            viewOpen=false;
            llDropDownDescription.setVisibility(View.GONE);
            ivDownArrow.setRotation(-90);
        }
    }

    @OnClick(R.id.backBtn)
    void onBackClick(View view) {
        // Hides the soft keyboard before leaving, so it does not stay open on the previous screen.
        Utility.hideSoftKeyboard(this);
        onBackPressed();
    }


    @OnClick(R.id.btn_send)
    void onSendClick(View view) {
        // The checks run in order (name, email present, email format, message) and stop at the
        // first failure. Each value is trimmed, so whitespace-only input counts as empty.
        if (etName.getText().toString().trim().length() == 0) {
            Utility.showErrorDialog(this, getResources().getString(R.string.name_hint) , getResources().getString(R.string.name_error));

        } else if (etEmail.getText().toString().trim().length() == 0)
        {
            Utility.showErrorDialog(this, getResources().getString(R.string.email_hint),getResources().getString(R.string.email_error));

        } else if (!Utility.isValidEmail(etEmail.getText().toString().trim()))
        {
            Utility.showErrorDialog(this, getResources().getString(R.string.email_hint),getResources().getString(R.string.valid_email_error));
        }
        else if (etMessage.getText().toString().trim().length() ==0)
        {
            Utility.showErrorDialog(this, getResources().getString(R.string.message_hint),getResources().getString(R.string.message_error));

        }
        else {
            // Reached only when all four checks pass.
            Toast.makeText(this, "Thanks!", Toast.LENGTH_SHORT).show();
        }
    }

}
