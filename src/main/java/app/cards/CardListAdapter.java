/*
 * Binds a list of CardBean records to RecyclerView rows inflated from item_card.
 * onCreateViewHolder inflates a row, and CardViewHolder caches its child views. onBindViewHolder
 * then fills them from the card at that position, picks a background by card type, and shows the
 * top header only on the first row and the bottom spacer only on the last. Taps on the card
 * background and on the delete icon go to the CardActionListener with the bound card, and setCards
 * swaps in a new list and redraws every row.
 */
package app.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CardBean;

import java.util.List;

/**
 * @description:卡包Adapter
 */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {

    public final CardActionListener listener;
    public final Context context;
    /**
     * Not final because setCards replaces it; getItemCount and each bind read whichever list is
     * current.
     */
    public List<CardBean> cards;

    public CardListAdapter(Context context, List<CardBean> cards, CardActionListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Compares against the current list size, so with 3 cards only position 2 shows the
        // spacer; INVISIBLE still keeps the spacer's space on the other rows.
        CardViewHolder.getBottomView(holder).setVisibility((position == cards.size() - 1 ? View.VISIBLE : View.INVISIBLE));

        // Types 0 to 4 each map to one background; any other type sets no background in this call.
        switch (cards.get(position).getType()) {
            case 0:
                CardViewHolder.getCardBg(holder).setBackgroundResource(R.mipmap.ic_custom_card_bg);
                break;
            case 1:
                CardViewHolder.getCardBg(holder).setBackgroundResource(R.mipmap.ic_meal_card_bg);
                break;
            case 2:
                CardViewHolder.getCardBg(holder).setBackgroundResource(R.mipmap.ic_bus_card_bg);
                break;
            case 3:
                CardViewHolder.getCardBg(holder).setBackgroundResource(R.mipmap.ic_home_card_bg);
                break;
            case 4:
                CardViewHolder.getCardBg(holder).setBackgroundResource(R.mipmap.ic_company_card_bg);
                break;
        }
        CardViewHolder.getNameView(holder).setText(cards.get(position).getName());
        // The shown text is a fixed label followed by the stored add time.
        CardViewHolder.getTimeView(holder).setText("录入时间：" + cards.get(position).getAddTime());

        // GONE, unlike the INVISIBLE used for the spacer, takes the header out of the layout on
        // every row but the first.
        if (position == 0) {
            CardViewHolder.getCardTop(holder).setVisibility(View.VISIBLE);
        } else {
            CardViewHolder.getCardTop(holder).setVisibility(View.GONE);
        }
        // Both lambdas capture the position bound here and index into cards at click time, so they
        // read the list that is current when tapped.
        CardViewHolder.getCardBg(holder).setOnClickListener(
                v -> listener.onCardClick(cards.get(position)));
        CardViewHolder.getDeleteView(holder).setOnClickListener(
                v -> listener.delete(cards.get(position)));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCards(List<CardBean> cards) {
        this.cards = cards;
        // Redraws every row rather than reporting item-level changes.
        notifyDataSetChanged();
    }


    /**
     * Receives the card for the row whose background or delete icon was tapped.
     */
    public interface CardActionListener {
        void onCardClick(CardBean cardBean);

        void delete(CardBean cardBean);
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public final ImageView deleteView;
        public final View bottomView;
        public final ConstraintLayout cardTop;
        public final ConstraintLayout cardBg;
        public final TextView nameView;
        public final TextView timeView;

        /**
         * Looks up the six child views once per holder, so binding does not search the view tree
         * again.
         */
        public CardViewHolder(View itemView) {
            super(itemView);
            cardBg = itemView.findViewById(R.id.cl_bg);
            cardTop = itemView.findViewById(R.id.cl_top);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            deleteView = itemView.findViewById(R.id.iv_delete);
            bottomView = itemView.findViewById(R.id.v_bottom);
        }

        /**
         * These static accessors return the holder's own fields and are what onBindViewHolder uses
         * to reach them.
         */
        public static View getBottomView(CardViewHolder viewHolder) {
            return viewHolder.bottomView;
        }

        public static ConstraintLayout getCardBg(CardViewHolder viewHolder) {
            return viewHolder.cardBg;
        }

        public static TextView getNameView(CardViewHolder viewHolder) {
            return viewHolder.nameView;
        }

        public static TextView getTimeView(CardViewHolder viewHolder) {
            return viewHolder.timeView;
        }

        public static ConstraintLayout getCardTop(CardViewHolder viewHolder) {
            return viewHolder.cardTop;
        }

        public static ImageView getDeleteView(CardViewHolder viewHolder) {
            return viewHolder.deleteView;
        }

    }


}
