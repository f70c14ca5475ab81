/*
 * Shows saved payment cards as credit_card_item rows in a RecyclerView. Each row holds one
 * CreditCardModel and shows the number, holder name, expiry, and a background chosen by card type.
 * Each holder binds its views once in its constructor, and onBindViewHolder refills them for each
 * position from the shared list. A tap anywhere on a row sends the card and its layout position to
 * the listener given at construction.
 */
package com.zenromex.anita.adapters.shopifyadapters;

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
import com.zenromex.anita.dataprovider.models.CreditCardModel;
import com.zenromex.anita.interfaces.OnItemClickListener;

import java.util.List;

public class SelectCardAdapter extends RecyclerView.Adapter<SelectCardAdapter.ViewHolder> {
    public static final String TAG = SelectCardAdapter.class.getSimpleName();

    private Context mContext;
    private List<CreditCardModel> mCreditCardModels;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The list is kept by reference, so rows reflect the caller's changes only after it notifies
     * the adapter.
     */
    public SelectCardAdapter(Context mContext, List<CreditCardModel> mCreditCardModels, OnItemClickListener mOnItemClickListener) {
        this.mContext = mContext;
        this.mCreditCardModels = mCreditCardModels;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.credit_card_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CreditCardModel mCreditCardProviderModel = mCreditCardModels.get(position);

        holder.mTvCardNumber.setText(mCreditCardProviderModel.getCardNumber());
        holder.mTvMemberName.setText(mCreditCardProviderModel.getCardHolderName());
        // Expiry is the month and year joined by a slash, so a month of 7 and a year of 29 give
        // "7/29"; no padding is added here.
        holder.mTvValidity.setText(mCreditCardProviderModel.getExpirayMonth() + "/" +
                mCreditCardProviderModel.getExpirayYear());

        // Card type 4 is Visa, 5 is MasterCard
        if (mCreditCardProviderModel.getCardType() == 4) {
            holder.mRlCard.setBackgroundResource(R.mipmap.visa);
        } else if (mCreditCardProviderModel.getCardType() == 5) {
            holder.mRlCard.setBackgroundResource(R.mipmap.mastercard);
        } else {
            // Any other type value, including 0, falls back to this third background.
            holder.mRlCard.setBackgroundResource(R.mipmap.paypal);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows; the list itself must be non-null.
        if (mCreditCardModels.size() == 0) {
            return 0;
        } else {
            return mCreditCardModels.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields have no access modifier so the binding class in the same package can assign
         * them.
         */
        @BindView(R.id.rl_card)
        RelativeLayout mRlCard;
        @BindView(R.id.tv_card_number)
        TextView mTvCardNumber;
        @BindView(R.id.tv_validity)
        TextView mTvValidity;
        @BindView(R.id.tv_member_name)
        TextView mTvMemberName;
        @BindView(R.id.ivType)
        ImageView mIvType;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Unlike the saved-address rows, this click passes the real layout
                        // position, so the listener receives the card's index.
                        mOnItemClickListener.onItemClick(mCreditCardModels.get(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });
        }
    }
}
