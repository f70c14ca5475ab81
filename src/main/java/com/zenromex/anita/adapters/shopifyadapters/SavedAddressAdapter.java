/*
 * Shows a customer's saved addresses as item_saved_address rows, each with a radio button, and
 * keeps one row marked as selected. mSelectedPosition holds the chosen index, and onBindViewHolder
 * checks the button only in the row at that index. A new check updates the index, reports the
 * address to the listener and rebinds every row, which unchecks the previous choice. Tapping the
 * row body also reports the address, with -1 instead of 0 as the second argument.
 */
package com.zenromex.anita.adapters.shopifyadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.R;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.modelclass.shopify.CustomerInfo;

import java.util.List;

public class SavedAddressAdapter extends RecyclerView.Adapter<SavedAddressAdapter.ViewHolder> {
    public static final String TAG = SavedAddressAdapter.class.getSimpleName();

    private Context mContext;
    private List<CustomerInfo> mCustomerInfoList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts at 0, so the first address shows as checked before the user picks one.
     */
    private int mSelectedPosition;

    public SavedAddressAdapter(Context mContext, List<CustomerInfo> mCustomerInfoList, OnItemClickListener mOnItemClickListener) {
        this.mContext = mContext;
        this.mCustomerInfoList = mCustomerInfoList;
        this.mOnItemClickListener = mOnItemClickListener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_saved_address, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CustomerInfo mCustomerInfo = mCustomerInfoList.get(position);

        holder.mTvCustomerName.setText(mCustomerInfo.getCustName());
        // A null company skips setting the text. An empty company shows a fixed string resource
        // instead of a blank line.
        if (mCustomerInfo.getCompany() != null) {
            if (mCustomerInfo.getCompany().isEmpty()) {
                holder.mTvCompanyName.setText(R.string.wegile);
            } else {
                holder.mTvCompanyName.setText(mCustomerInfo.getCompany());
            }
        }
        // A missing second line is left out rather than shown as "null".
        holder.mTvAddres1Address2.setText(mCustomerInfo.getAddress2() == null ? mCustomerInfo.getAddress1()
                : mCustomerInfo.getAddress1() + " " + mCustomerInfo.getAddress2());
        // City and zip are joined with a hyphen, so city Springfield and zip 12345 give
        // "Springfield-12345".
        holder.mTvCityPincode.setText(mCustomerInfo.getCity() + "-" + mCustomerInfo.getZip());
        holder.mTvState.setText(mCustomerInfo.getState());
        holder.mTvContry.setText(mCustomerInfo.getCountry());
        holder.mTvPhoneNumber.setText(mCustomerInfo.getPhone());

        // The old listener is removed before setChecked. Without this, a recycled holder's
        // previous listener would fire during this bind and change the selection.
        holder.mRdSelectAddress.setOnCheckedChangeListener(null);
        holder.mRdSelectAddress.setChecked(position == mSelectedPosition);
        holder.mRdSelectAddress.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecked events are ignored, so only the newly chosen row acts.
                if (b) {
                    // The adapter position is read at tap time rather than taken from the bound
                    // position, so the index stays correct if items have shifted since binding.
                    mSelectedPosition = holder.getAdapterPosition();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mCustomerInfoList.get(holder.getLayoutPosition()), 0);
                    }

                    // Rebinding all rows clears the previous radio button, because each row's
                    // checked state comes only from mSelectedPosition.
                    notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size; the list must be non-null.
        return mCustomerInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rd_select_address)
        protected RadioButton mRdSelectAddress;

        @BindView(R.id.tv_customer_name)
        protected TextView mTvCustomerName;

        @BindView(R.id.tv_company_name)
        protected TextView mTvCompanyName;

        @BindView(R.id.tv_addres1_address2)
        protected TextView mTvAddres1Address2;

        @BindView(R.id.tv_city_pincode)
        protected TextView mTvCityPincode;

        @BindView(R.id.tv_state)
        protected TextView mTvState;

        @BindView(R.id.tv_contry)
        protected TextView mTvContry;

        @BindView(R.id.tv_phone_number)
        protected TextView mTvPhoneNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Row clicks report -1 so the listener can tell them apart from radio selections,
            // which report 0.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mCustomerInfoList.get(getLayoutPosition()), -1);
                    }
                }
            });

        }

    }

}
