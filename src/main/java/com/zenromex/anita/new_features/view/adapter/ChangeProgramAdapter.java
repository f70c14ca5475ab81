/*
 * Lists the plans a user can switch to in a RecyclerView and records a tap as the new choice. Each
 * row shows the plan label, a check image when the plan is marked selected, and a cover picked
 * from the label or the row position. A tap writes the plan id under the new_active_key
 * preference, hands the plan and its position as a string to the UpdateUserPlanInteractor, sets
 * the selected flags so only that plan is marked, and redraws all rows.
 */
package com.zenromex.anita.new_features.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;
import com.zenromex.anita.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.anita.new_features.model.ChooseProgramBean;
import com.zenromex.anita.preferences.PreferenceConnector;

import java.util.List;

public class ChangeProgramAdapter extends RecyclerView.Adapter<ChangeProgramAdapter.ViewHolder> {

    public static final String TAG = "ChangeProgramAdapter";

   private Context context;
   /**
    * The list is shared with the caller. setSelected changes these beans in place, and
    * getItemCount reads its size each time.
    */
   private List<ChooseProgramBean.PlansBean> plans;
   private UpdateUserPlanInteractor updateUserPlanInteractor;

    public ChangeProgramAdapter(Context context, List<ChooseProgramBean.PlansBean> plans, UpdateUserPlanInteractor updateUserPlanInteractor) {

        this.context = context;
        this.plans = plans;
        this.updateUserPlanInteractor = updateUserPlanInteractor;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_program, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.programName.setText(plans.get(position).getLabel());

        holder.getFitProgramRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is written before the interactor call, so it is already in preferences
                // when updateUserPlan runs.
                PreferenceConnector.writeString("new_active_key",plans.get(position).get_id(),context);

                updateUserPlanInteractor.updateUserPlan(plans.get(position), position+"");

                // Mark only the tapped plan as selected
                for (int i = 0; i < plans.size(); i++) {

                    // This local variable shadows the field, which is why the list has to be
                    // reached through ChangeProgramAdapter.this.plans.
                    ChooseProgramBean.PlansBean plans = ChangeProgramAdapter.this.plans.get(i);
                    if (position == i) {
                        plans.setSelected(true);
                    } else
                    {
                        plans.setSelected(false);
                    }


                }
                // Rebinds every row so the check image moves from the old choice to the new one.
                ChangeProgramAdapter.this.notifyDataSetChanged();


            }
        });

        // INVISIBLE rather than GONE keeps the row layout the same for selected and unselected
        // plans.
        if (plans.get(position).isSelected())
        {
           holder.imageView1.setVisibility(View.VISIBLE);
        }

        else
        {
            holder.imageView1.setVisibility(View.INVISIBLE);
        }

        // A plan labelled gym 2.0, in any letter case, gets the plan image as both background and
        // cover, whatever its position.
        if (plans.get(position).getLabel().equalsIgnoreCase("gym 2.0")) {
            holder.getFitProgramRel.setBackgroundResource(R.mipmap.plan);
            holder.coverImage.setImageResource(R.mipmap.plan);

        } else {

            // Alternate cover images for the remaining plans
            switch (position % 2) {
                // For other labels the parity of the position decides the cover. Position 4 gives
                // 0 and takes program_img, while position 3 gives 1 and takes gym_program.
                case 0:


                    holder.getFitProgramRel.setBackgroundResource(R.mipmap.program_img);
                    holder.coverImage.setImageResource(R.mipmap.program_img);
                    break;

                default:
                    holder.getFitProgramRel.setBackgroundResource(R.mipmap.gym_program);
                    holder.coverImage.setImageResource(R.mipmap.gym_program);
                    break;

            }
        }

    }





    @Override
    public int getItemCount() {
        return plans.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.choose_program_description)
        protected TextView programName;
        @BindView(R.id.select_program_iv)
        protected ImageView imageView1;
        @BindView(R.id.img_rel)
        protected RelativeLayout getFitProgramRel;
        @BindView(R.id.chooose_program_image)
        ImageView coverImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;

        }
    }
}
