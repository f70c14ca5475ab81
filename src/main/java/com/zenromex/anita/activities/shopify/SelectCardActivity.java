/*
 * Lists the credit cards saved in preferences under "credit_card_info" and hands the tapped card
 * to PaymentActivity. init sets the title, hides the cart icon, builds the list adapter and then
 * loads the saved cards. It switches between the list and a no-saved-card message, and the cards
 * are loaded once, at creation.
 */
package com.zenromex.anita.activities.shopify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.shopifyadapters.SelectCardAdapter;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.dataprovider.models.CreditCardModel;
import com.zenromex.anita.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectCardActivity extends AppCompatActivity {

    public static final String TAG = "SelectCardActivity";
    @BindView(R.id.ll_add_card)
    protected RelativeLayout mLlAddCard;
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.tv_category_title)
    protected TextView mTvCategoryTitle;
    @BindView(R.id.rv_select_card)
    protected RecyclerView mRvSelectCard;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mFlCartIcon;
    @BindView(R.id.tv_no_saved_card)
    protected TextView mTvNoSavedCard;
    private SelectCardAdapter mSelectCardAdapter;
    /**
     * Backing list given to SelectCardAdapter; showSavedCardDetails fills it and then notifies the
     * adapter.
     */
    private List<CreditCardModel> mCreditCardModels = new ArrayList<>();
    private PreferencesUtil mPreferencesUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTvCategoryTitle.setText(getString(R.string.select_card));
        mFlCartIcon.setVisibility(View.GONE);
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        // The adapter must exist before showSavedCardDetails calls notifyDataSetChanged on it.
        setUpRecycleView();
        showSavedCardDetails();
    }

    private void showSavedCardDetails() {
        // An empty stored list shows the message and keeps the list hidden; otherwise the stored
        // cards are read again and appended.
        if(mPreferencesUtil.getCreditCardModels("credit_card_info").isEmpty()){
            setListVisibility(false);
        }else {
            setListVisibility(true);
            mCreditCardModels.addAll(mPreferencesUtil.getCreditCardModels("credit_card_info"));
            mSelectCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After each call exactly one of the card list and the empty message is visible.
     */
    private void setListVisibility(boolean isVisible) {
        if(isVisible){
            mRvSelectCard.setVisibility(View.VISIBLE);
            mTvNoSavedCard.setVisibility(View.GONE);
        }else {
            mRvSelectCard.setVisibility(View.GONE);
            mTvNoSavedCard.setVisibility(View.VISIBLE);
        }
    }

    private void setUpRecycleView() {
         mSelectCardAdapter = new SelectCardAdapter(this, mCreditCardModels, new OnItemClickListener() {
             @Override
             public void onItemClick(Object object, int position) {
                 // The adapter reports the tapped item as an Object, which is cast back to the
                 // card model.
                 CreditCardModel creditCardModel = (CreditCardModel) object;
                 Intent intent = new Intent(SelectCardActivity.this,PaymentActivity.class);
                 intent.putExtra("credit_card_info",creditCardModel);
                 startActivity(intent);
                 // finish removes this screen, so going back from PaymentActivity skips the card
                 // list.
                 finish();
             }
         });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvSelectCard.setLayoutManager(mLayoutManager);
        mRvSelectCard.setAdapter(mSelectCardAdapter);
    }

    /**
     * All three add-card views share this handler, which returns to the previous screen.
     */
    @OnClick({R.id.ll_add_card,R.id.iv_add,R.id.btn_add})
    protected void onAddCardClk() {
        super.onBackPressed();
    }

    @OnClick(R.id.ll_back)
    protected void onBackClk() {
        super.onBackPressed();
    }

}
