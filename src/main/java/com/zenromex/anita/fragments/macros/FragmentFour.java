/*
 * Shows protein, fat and carb figures, reached in two ways. While its view exists, it listens on
 * the default EventBus for CalCulateProteinFatCarbs, which FragmentThree posts after saving a
 * revised "total_daiy_cal". On that event it derives all three figures from the stored
 * "user_weight" and that calorie total. It also offers a drop-down list of 15 blank NutritionModel
 * rows drawn by FragmentFourAdapter. Picking a row calls onnewclick, which marks the row selected,
 * recomputes from the row's protein and value plus the "fragmentTwo" TDEE held by
 * NutritionMainScreen, and saves the three label texts to preferences.
 */
package com.zenromex.anita.fragments.macros;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenromex.anita.R;
import com.zenromex.anita.activities.macros.NutritionMainScreen;
import com.zenromex.anita.adapters.macros_adapter.FragmentFourAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.events.CalCulateProteinFatCarbs;
import com.zenromex.anita.modelclass.NutritionModel;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentFour extends Fragment implements FragmentFourAdapter.OnClick {

    public static final String TAG = FragmentFour.class.getSimpleName();

    RelativeLayout rl_drop_down_view;
    ImageView iv_down_arrow;
    TextView nutritionSelection, tv_calculate_tdcp, tv_calculate_tdcc, tv_calculate_tdgc;
    RecyclerView rvFragFour;
    View rvView;
    /**
     * True while the drop-down list is shown; the header click toggles it and picking a row sets
     * it back to false.
     */
    Boolean viewOpen = false;
    ArrayList<NutritionModel> list;
    private FragmentFourAdapter fragmentFourAdapter;
    /**
     * Last unrounded TDEE read from the activity's "fragmentTwo" entry; it stays 0 until a value
     * has been read, so the fat formula then works with the row's protein alone.
     */
    double abc;
    double userWeight = 0.0;
    int TDEE = 0;
    EventBus bus;

    /**
     * Carries an empty Bundle, so the fragment reads no arguments.
     */
    public static FragmentFour newInstance() {
        Bundle args = new Bundle();
        FragmentFour fragment = new FragmentFour();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adapter_nutrition_four_view, container, false);
        rl_drop_down_view = view.findViewById(R.id.rl_inner_drop);
        iv_down_arrow = view.findViewById(R.id.iv_down_arrow);
        rvFragFour = view.findViewById(R.id.rv_frag_four);
        rvView = view.findViewById(R.id.rv_view);
        tv_calculate_tdcp = view.findViewById(R.id.tv_calculate_tdcp);
        tv_calculate_tdcc = view.findViewById(R.id.tv_calculate_tdcc);
        tv_calculate_tdgc = view.findViewById(R.id.tv_calculate_tdgc);
        nutritionSelection = view.findViewById(R.id.nutrition_selection);
        // Registering here is paired with unregistering in onDestroyView, so events arrive only
        // while the view and its TextViews exist.
        bus = EventBus.getDefault();
        bus.register(this);
        list = new ArrayList<>();
        // Fills the list with 15 default models for the adapter; onnewclick indexes this list, so
        // a position outside 0..14 would throw.
        for (int i = 0; i < 15; i++) {
            NutritionModel model = new NutritionModel();
            list.add(model);
        }
        fragmentFourAdapter = new FragmentFourAdapter(getActivity(), list, this);
        rvFragFour.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvFragFour.setAdapter(fragmentFourAdapter);
        rl_drop_down_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Shows or hides both the list and the rvView view together and turns the arrow
                // 180 degrees while open.
                if (!viewOpen) {
                    viewOpen = true;
                    rvView.setVisibility(View.VISIBLE);
                    rvFragFour.setVisibility(View.VISIBLE);
                    iv_down_arrow.setRotation(180);
                } else {
                    viewOpen = false;
                    rvFragFour.setVisibility(View.GONE);
                    rvView.setVisibility(View.GONE);
                    iv_down_arrow.setRotation(0);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(CalCulateProteinFatCarbs event) {
        calPROFATCARBS();
    }

    /**
     * Example: with weight "80" and calories "2000", protein = round(80 * 0.825) = 66, fat =
     * round(2000 * 0.25) / 9 = 500 / 9 = 55 by integer division, and carbs = (2000 - 4*66 - 9*55)
     * / 4 = 1241 / 4 = 310. An empty preference counts as 0.
     */
    private void calPROFATCARBS() {
        AppLogger.Logger.verbose(TAG, "pro:" + PreferenceConnector.readString("user_weight", "", getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.readString("user_weight", "", getActivity()))) {
            // The stored weight must be numeric text, since parseDouble throws
            // NumberFormatException otherwise.
            userWeight = Double.parseDouble(PreferenceConnector.readString("user_weight", "", getActivity()));
        } else {
            userWeight = 0;
        }

        AppLogger.Logger.verbose(TAG, "userWeight:" + userWeight);
        long valp = Math.round(userWeight * 0.825);
        tv_calculate_tdcp.setText("PROTEIN = " + String.valueOf(valp));
        if (!TextUtils.isEmpty(PreferenceConnector.readString("total_daiy_cal", "", getActivity()))) {
            // FragmentThree stores this value as a rounded whole number, so it suits parseInt.
            TDEE = Integer.parseInt(PreferenceConnector.readString("total_daiy_cal", "", getActivity()));
        } else {
            TDEE = 0;
        }

        long fat_calc = Math.round(TDEE * 0.25);
        long fat_gram = fat_calc / 9;

        // Carbs get the calories left after 4 per gram of protein and 9 per gram of fat, so
        // fat_gram is used after its truncation.
        long carbs_cal = Math.round(TDEE - (4 * valp) - (9 * fat_gram));
        long carbs_gram = carbs_cal / 4;

        tv_calculate_tdcc.setText("FAT = " + String.valueOf(fat_gram));
        tv_calculate_tdgc.setText("CARBS = " + String.valueOf(carbs_gram));


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the register call in onCreateView, so no event reaches this fragment after
        // its views are gone.
        bus.unregister(this);
    }

    @Override
    public void onnewclick(int pos, double protein, double value, String name) {
        // abc takes the unrounded value FragmentTwo stored under "fragmentTwo" when the entry is
        // picked. If the map is null or empty, or the key is absent, abc keeps its last value. The
        // null check is needed because unboxing a missing entry would throw.
        HashMap<String, Double> map = ((NutritionMainScreen) getActivity()).getPreviousFragValue();
        if (map != null) {
            if (map.size() > 0) {
                if (map.get("fragmentTwo") != null)
                    abc = map.get("fragmentTwo");
            }
        }

        // Clearing every row before setting one leaves exactly one row selected, and the adapter
        // redraws the whole list.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
        list.get(pos).setSelected(true);
        fragmentFourAdapter.notifyDataSetChanged();


        // Example: protein 100, value 50 and abc 2200 give PROTEIN 150, FAT = 50 - (100 - 2200) =
        // 2150 and CARBS = round(2150 / 4) = round(537.5) = 538.
        double valp = protein + value;
        tv_calculate_tdcp.setText("PROTEIN = " + String.valueOf(Math.round(valp)));
        // The saved string is the whole label text, such as "PROTEIN = 150", not just the number;
        // "dcc" and "dgc" below are saved the same way.
        PreferenceConnector.writeString("dpcc", tv_calculate_tdcp.getText().toString(), getActivity());

        nutritionSelection.setText(name);
        // Picking a row also closes the drop-down, matching the closed state of the header toggle.
        viewOpen = false;
        iv_down_arrow.setRotation(0);
        rvFragFour.setVisibility(View.GONE);
        rvView.setVisibility(View.GONE);
        nutritionSelection.setTextColor(getResources().getColor(R.color.colorBlack));
        double valc = value - (protein - abc);
        tv_calculate_tdcc.setText("FAT = " + String.valueOf(Math.round(valc)));
        PreferenceConnector.writeString("dcc", tv_calculate_tdcc.getText().toString(), getActivity());

        double valfg = valc / 4;
        tv_calculate_tdgc.setText("CARBS = " + String.valueOf(Math.round(valfg)));
        PreferenceConnector.writeString("dgc", tv_calculate_tdgc.getText().toString(), getActivity());

    }
}
