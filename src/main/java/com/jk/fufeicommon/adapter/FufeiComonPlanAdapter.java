/*
 * Shows purchasable plan cards in a RecyclerView, followed by one blank trailing item. update
 * appends a null sentinel to the list, getItemType gives the last position the second view type,
 * and Holder2 inflates a layout with nothing bound. Holder sets each card's width from the screen
 * width and the list size, and picks the price to show from isNewPay and the trial and first-month
 * values. It colours the card from the constructor colours according to is_default. A click moves
 * the default flag to the tapped plan, tells the listener, and rebinds the whole list so the
 * colours follow the new selection.
 */
package com.jk.fufeicommon.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jk.fufeicommon.R;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.FufeiCommonUIUtils;
import com.jk.fufeicommon.utils.FufeiCommonUtil;
import com.qxq.base.QxqBaseRecyclerView2Adapter;

import java.util.List;

@SuppressLint("SetTextI18n")
public class FufeiComonPlanAdapter extends QxqBaseRecyclerView2Adapter<FufeiCommonPlanBean.PlanData> {

    /**
     * View type for a plan card; every other value from getHolder's point of view falls through to
     * the blank Holder2.
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_CONTENT2 = 2;
    private Typeface typeFace;
    /**
     * Every colour stays fully transparent until the constructor replaces it with the caller's
     * ARGB value.
     */
    private int itemPriceTextColor = 0x00000000;
    private int itemKuangPressedColor = 0x00000000;
    private int itemKuangNormalColor = 0x00000000;
    private int itemPressedBgColor = 0x00000000;
    private int itemNormalBgColor = 0x00000000;
    private int itemBottomNormalBgColor = 0x00000000;
    private int itemBottomTextNormalColor = 0x00000000;
    private int itemBottomTextPressedColor = 0x00000000;

    @Override
    public void update(List<FufeiCommonPlanBean.PlanData> list) {
        // This mutates the caller's list, so the list must allow add. Each call appends one more
        // null, which becomes the blank last item.
        list.add(null);
        super.update(list);
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    /**
     * The kuang pressed colour comes before the kuang normal colour here, while the fields are
     * assigned in the other order, so keep the argument order when you call it.
     */
    public FufeiComonPlanAdapter(Context context,int itemPriceTextColor, int itemKuangPressedColor,int itemKuangNormalColor, int itemPressedBgColor, int itemNormalBgColor,int itemBottomNormalBgColor, int itemBottomTextNormalColor, int itemBottomTextPressedColor) {
        super(context);
        this.itemPriceTextColor=itemPriceTextColor;
        this.itemKuangNormalColor=itemKuangNormalColor;
        this.itemKuangPressedColor = itemKuangPressedColor;
        this.itemPressedBgColor = itemPressedBgColor;
        this.itemNormalBgColor = itemNormalBgColor;
        this.itemBottomNormalBgColor=itemBottomNormalBgColor;
        this.itemBottomTextNormalColor=itemBottomTextNormalColor;
        this.itemBottomTextPressedColor = itemBottomTextPressedColor;
        // The font is loaded from assets once per adapter. createFromAsset throws if the asset is
        // missing.
        typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/fontzipMin.ttf");
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.fufeicommon_item_vip_plan, parent, false), onRecyclerViewListener);
        }
        return new Holder2(LayoutInflater.from(mContext).inflate(R.layout.kb, parent, false));
    }

    /**
     * Views are bound only on a full bind. Partial binds with payloads leave the holder unchanged.
     */
    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            if (holder instanceof Holder)
                ((Holder) holder).bindData(getItem(position));
            else
                ((Holder2) holder).bindData(getItem(position));
        }
    }

    @Override
    public int getItemType(int position) {
        // The last position holds the null sentinel from update. For example, with 3 plans plus
        // null, positions 0 to 2 are cards and position 3 is blank.
        if (position == list.size() - 1) return ITEM_TYPE_CONTENT2;
        return ITEM_TYPE_CONTENT;
    }

    public class Holder extends RecyclerView.ViewHolder {
        /**
         * The listener is copied when the holder is created, so holders made before
         * setOnRecyclerViewListener is called keep the old value.
         */
        private OnRecyclerViewListener onRecyclerViewListener;
        private LinearLayout rootView;
        private TextView tvVipName;
        private TextView tvVipPrice;
        private TextView tv_vip_price_tips;
        private TextView tvVipOriginal;
        private TextView tvVipContent;
        private ConstraintLayout bg;
        private CardView kuang;
        private TextView ivFlashSale;


        public Holder(View view, OnRecyclerViewListener onRecyclerViewListener) {
            super(view);
            this.onRecyclerViewListener = onRecyclerViewListener;
            rootView = view.findViewById(R.id.rootView);
            tvVipName = view.findViewById(R.id.tv_vip_name);
            tvVipPrice = view.findViewById(R.id.tv_vip_price);
            tv_vip_price_tips = view.findViewById(R.id.tv_vip_price_tips);
            tvVipOriginal = view.findViewById(R.id.tv_vip_original_cost);
            tvVipContent = view.findViewById(R.id.tv_vip_content);
            ivFlashSale = view.findViewById(R.id.iv_flash_sale);
            kuang=view.findViewById(R.id.kuang);
            bg =  view.findViewById(R.id.bg);
            tvVipPrice.setTextColor(itemPriceTextColor);
            tv_vip_price_tips.setTextColor(itemPriceTextColor);

            // The size includes the sentinel, so this branch means four or more plans. Example: a
            // width of 1056px after subtracting 8dp gives (int)(1056/3.2) = 330px per card instead
            // of 1056/3 = 352px, so part of a fourth card shows. The width is fixed when the
            // holder is created, and recycled holders keep it after the list size changes.
            if (list.size() > 4) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ((FufeiCommonUIUtils.getScreenWidth(mContext) - FufeiCommonUIUtils.dp2px(mContext, 8)) / 3.2), LinearLayout.LayoutParams.WRAP_CONTENT);
                tvVipPrice.setTextSize(25);
                rootView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((FufeiCommonUIUtils.getScreenWidth(mContext) - FufeiCommonUIUtils.dp2px(mContext, 8)) / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvVipPrice.setTextSize(30);
                rootView.setLayoutParams(layoutParams);
            }
        }

        public void bindData(FufeiCommonPlanBean.PlanData data) {
            if (!TextUtils.isEmpty(data.getName())) {
                tvVipName.setText(data.getName());
            } else {
                tvVipName.setText("");
            }
            int price = data.getPrice();
            // The promotional price shows only under new pay when a trial or a first-month price
            // exists. If both exist, the trial price wins. Otherwise the regular price is shown.
            if (FufeiCommonDataUtil.isNewPay(mContext) && (data.getTrial_days() > 0 || data.getFirst_month_price() > 0)) {
                if (data.getTrial_days() > 0) {
                    tvVipPrice.setText(FufeiCommonUtil.getFloat(data.getTrial_price()));
                } else {
                    tvVipPrice.setText(FufeiCommonUtil.getFloat(data.getFirst_month_price()));
                }
            } else {
                tvVipPrice.setText(FufeiCommonUtil.getFloat(price));
            }

            tvVipPrice.setTypeface(typeFace);
            // getSlogan must not be null, because isEmpty is called on it directly. An empty
            // slogan hides the struck-through text.
            if (data.getSlogan().isEmpty()) {
                tvVipOriginal.setVisibility(View.GONE);
            } else {
                tvVipOriginal.setVisibility(View.VISIBLE);
                tvVipOriginal.setText(data.getSlogan());
                // setFlags replaces all paint flags, so anti-aliasing is turned back on right
                // after the strikethrough is set.
                tvVipOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvVipOriginal.getPaint().setAntiAlias(true);
            }

            // An empty name or content clears the text a recycled view kept from its last plan.
            if (!TextUtils.isEmpty(data.getDeschand())) {
                tvVipContent.setText(data.getDeschand());
            } else {
                tvVipContent.setText("");
            }
            // The description is shown as a badge, and it is hidden when empty so a recycled view
            // does not keep an old badge.
            if (!TextUtils.isEmpty(data.getDescription())) {
                ivFlashSale.setVisibility(View.VISIBLE);
                ivFlashSale.setText(data.getDescription());
            } else {
                ivFlashSale.setVisibility(View.GONE);
            }

            // Only the value 1 counts as selected. The selected content area uses the kuang
            // pressed colour as its background, while the normal one uses the bottom normal
            // colour.
            if (data.is_default() == 1) {
                kuang.setCardBackgroundColor(itemKuangPressedColor);
                bg.setBackgroundColor(itemPressedBgColor);
                tvVipContent.setTextColor(itemBottomTextPressedColor);
                tvVipContent.setBackgroundColor(itemKuangPressedColor);
            } else {
                kuang.setCardBackgroundColor(itemKuangNormalColor);
                bg.setBackgroundColor(itemNormalBgColor);
                tvVipContent.setTextColor(itemBottomTextNormalColor);
                tvVipContent.setBackgroundColor(itemBottomNormalBgColor);
            }
            // Selecting a plan clears the default flag on all others
            rootView.setOnClickListener(view -> {
                // The null check skips the sentinel at the end of the list.
                for (FufeiCommonPlanBean.PlanData choiceData : list) {
                    if (choiceData != null) choiceData.set_default(0);
                }
                data.set_default(1);
                if (onRecyclerViewListener != null)
                    onRecyclerViewListener.onItemClick(view, getAdapterPosition(), data);
                // Rebinding every item brings the previous selection back to the normal colours.
                // Without this call, only the tapped card would change its look.
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Holder for the blank last item. Its bindData ignores the null sentinel it is given.
     */
    public class Holder2 extends RecyclerView.ViewHolder {

        public Holder2(View view) {
            super(view);
        }

        public void bindData(FufeiCommonPlanBean.PlanData data) {

        }
    }

    /**
     * Holders that already exist keep the listener they were created with. Set this before the
     * first layout so that every card reports clicks.
     */
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Receives the adapter position and the plan data after its default flag has already been set
     * to 1.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position, FufeiCommonPlanBean.PlanData data);
    }
}
