/*
 * Shows the summary of one nutrition plan. It parses the plans response passed as the "json"
 * argument, walks its "plans" array and fills the title, calories and description from the entry
 * whose "_id" equals "plan_id". Back pops FragmentHelper's back stack.
 */
package com.zenromex.anita.fragments.nutrition;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.FragmentHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plan's overview: its name, calories and description, taken from the plans response in the
 * arguments ("json") for the plan "plan_id".
 */
public class NutritionPlanSummaryFragment extends Fragment {

    public static final String TAG = NutritionPlanSummaryFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nutrition_plan_summary, container, false);
        String planId = getArguments().getString("plan_id");
        try {
            JSONArray plans = new JSONObject(getArguments().getString("json")).getJSONArray("plans");
            // Every match overwrites the three texts, so if two entries share the id the later one
            // wins; with no match the texts stay as inflated.
            for (int i = 0; i < plans.length(); i++) {
                JSONObject plan = plans.getJSONObject(i);
                // getString throws when an entry lacks "_id", which ends the loop early, while
                // optString leaves a missing field blank instead of throwing.
                if (plan.getString("_id").equals(planId)) {
                    ((TextView) root.findViewById(R.id.txt_title)).setText(plan.optString("label"));
                    ((TextView) root.findViewById(R.id.tv_plan_calories)).setText(plan.optString("calories"));
                    ((TextView) root.findViewById(R.id.tv_plan_description)).setText(plan.optString("description"));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing "plans" array is only logged, and the screen still opens
            // with whatever was filled before the error.
            e.printStackTrace();
        }
        root.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHelper.getInstance().getFragmentManager().popBackStack();
            }
        });
        return root;
    }
}
