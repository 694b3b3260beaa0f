/*
 * Shows card records by name and sends row taps and delete taps to a listener along with the
 * record itself. The list is held as given; updateData swaps it and redraws every row, which is
 * how callers refresh after a change. Binding captures the card object rather than a position, so
 * each handler acts on the record shown when the row was bound.
 */
package module.nfc.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CardBean;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
    public interface OnCardListener {
        void onItemClick(CardBean card);

        void delete(CardBean card);
    }

    public Context context;
    public List<CardBean> cards;
    public OnCardListener listener;

    public CardAdapter(Context context, List<CardBean> cards, OnCardListener listener) {
        this.context = context;
        // The adapter keeps the caller's list, so edits made to it outside appear only after a
        // notify call.
        this.cards = cards;
        this.listener = listener;
    }

    public void updateData(List<CardBean> cards) {
        this.cards = cards;
        // Rebinds every row without item animations, which suits a full reload from storage.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        CardBean card = cards.get(position);
        holder.tv_card_name.setText(card.name);
        // Both handlers are reset on every bind, so a recycled holder never keeps the previous
        // card's handlers.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(card));
        holder.tv_delete.setOnClickListener(v -> listener.delete(card));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public TextView tv_card_name;
        public TextView tv_delete;

        public CardHolder(View itemView) {
            super(itemView);
            // Both ids must exist in item_card, or these fields stay null and binding fails.
            tv_card_name = itemView.findViewById(R.id.tv_card_name);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
