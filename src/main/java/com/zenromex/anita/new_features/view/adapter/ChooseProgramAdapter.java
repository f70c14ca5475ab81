/*
 * Shows program plans as rows whose image area is forced to a given height, and marks the row the
 * user last tapped. A tap on a row writes that plan's label under three preference keys and stores
 * its challenge flag. It then records the row index and reports the plan and its position as text
 * to UpdateUserPlanInteractor. Finally notifyDataSetChanged rebinds every row, so onBindViewHolder
 * moves the marker. The click handler and binding share row_index and entry_Check, which decide
 * which row shows the marker.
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

public class ChooseProgramAdapter extends RecyclerView.Adapter<ChooseProgramAdapter.ViewHolder> {
    private Context context;
    private List<ChooseProgramBean.PlansBean> plans;
    private UpdateUserPlanInteractor updateUserPlanInteractor;
    /**
     * Pixel height written into every row's image container on bind.
     */
    private int halfHeight;
    /**
     * Layout position of the last tapped row; -1 until the first tap.
     */
    private int row_index = -1;
    /**
     * Goes from 0 to 1 on the first bind and is never reset, so only that single bind takes the
     * hide-always branch below.
     */
    private int entry_Check = 0;

    public ChooseProgramAdapter(Context context, List<ChooseProgramBean.PlansBean> plans,
                         UpdateUserPlanInteractor updateUserPlanInteractor, int halfHeight) {
        this.context = context;
        this.plans = plans;
        this.halfHeight = halfHeight;
        this.updateUserPlanInteractor = updateUserPlanInteractor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_program, parent, false);
        return new ChooseProgramAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.programDescription.setText(plans.get(position).getLabel());
        // Passing 0, 0 means both dimensions are measured unspecified, before the fixed height is
        // written into the layout params.
        holder.relImage.measure(0, 0);
        // The height is changed in place on the existing layout params, so it applies at the row's
        // next layout pass.
        holder.relImage.getLayoutParams().height = halfHeight;

        // The first bind after construction always hides the marker, so no row looks selected
        // before a tap; row_index starts at -1, which matches no row.
        if (entry_Check == 0) {
            entry_Check = 1;
            holder.selectedProgramImage.setVisibility(View.INVISIBLE);
        } else {

            if (row_index == position) {
                holder.selectedProgramImage.setVisibility(View.VISIBLE);
            } else {
                holder.selectedProgramImage.setVisibility(View.INVISIBLE);
            }

        }
        // A plan labelled "gym 2.0", in any letter case, gets its own background. Other rows
        // alternate by position: 0 and 2 use program_img, while 1 and 3 use gym_program.
        if (plans.get(position).getLabel().equalsIgnoreCase("gym 2.0")) {
            holder.relImage.setBackgroundResource(R.mipmap.plan);
            holder.chooose_program_image.setVisibility(View.GONE);
        } else {
            if (position % 2 == 0) {
                holder.relImage.setBackgroundResource(R.mipmap.program_img);
                holder.chooose_program_image.setVisibility(View.GONE);
            } else {
                holder.relImage.setBackgroundResource(R.mipmap.gym_program);
            }
        }
        holder.chooose_program_image.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.choose_program_description)
        TextView programDescription;
        @BindView(R.id.select_program_iv)
        ImageView selectedProgramImage;
        @BindView(R.id.img_rel)
        RelativeLayout relImage;
        @BindView(R.id.chooose_program_image)
        ImageView chooose_program_image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the label comes from the row
                    // where it currently sits, not where it was when the holder was created.
                    PreferenceConnector.writeString("plan_name", plans.get(getLayoutPosition()).getLabel(), context);
                    PreferenceConnector.writeString("planName", plans.get(getLayoutPosition()).getLabel(), context);
                    PreferenceConnector.writeString("selecte_plan", plans.get(getLayoutPosition()).getLabel(), context);
                    if (plans.get(getLayoutPosition()).isChallenge()) {
                        PreferenceConnector.writeBoolean("challenge", plans.get(getLayoutPosition()).isChallenge(), context);
                    } else {
                        PreferenceConnector.writeBoolean("challenge", plans.get(getLayoutPosition()).isChallenge(), context);
                    }
                    row_index = getLayoutPosition();
                    // The position is passed as a decimal string; for example, row 3 is sent as
                    // "3".
                    updateUserPlanInteractor.updateUserPlan(plans.get(getLayoutPosition()), getLayoutPosition() + "");
                    // Rebinding every row hides the marker on the previously chosen row and shows
                    // it on the new one.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
