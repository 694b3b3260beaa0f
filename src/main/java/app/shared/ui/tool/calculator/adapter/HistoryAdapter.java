/*
 * Shows calculator history rows in a RecyclerView, each row binding one HistoryItem's expression
 * and result text. The list and the lastFinished flag are swapped in together through refresh,
 * which redraws every row. onBindViewHolder reads both of them to decide whether a row shows its
 * result or an empty result.
 */
package app.shared.ui.tool.calculator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;

import app.shared.ui.tool.calculator.bean.HistoryItem;

import java.util.ArrayList;

/**
 * 计算器历史列表。完成的算式显示结果；最后一条在算出结果前只显示算式。
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
    public Context context;
    /**
     * Held by reference and replaced whole by refresh. getItemCount and onBindViewHolder both read
     * its current size.
     */
    public ArrayList<HistoryItem> history;
    /* 最后一条是否已经算出结果 */
    public boolean lastFinished;

    public HistoryAdapter(Context context, ArrayList<HistoryItem> history) {
        this.context = context;
        this.history = history;
    }

    /**
     * Sets the list and the flag together, then calls notifyDataSetChanged so every visible row
     * rebinds. The full redraw is needed because the flag alone changes the last row's text, even
     * when the list is the same.
     */
    public void refresh(ArrayList<HistoryItem> history, boolean lastFinished) {
        this.history = history;
        this.lastFinished = lastFinished;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        HistoryItem item = history.get(position);
        holder.tv_expression.setText(item.expression);
        // Every row except the last counts as finished, and the last one only when lastFinished is
        // set. With 3 items and lastFinished false, positions 0 and 1 show their results and
        // position 2 shows an empty result.
        boolean finished = position < history.size() - 1 || lastFinished;
        holder.tv_result.setText(finished ? item.result : "");
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {
        public TextView tv_expression;
        public TextView tv_result;

        public HistoryHolder(View itemView) {
            super(itemView);
            tv_expression = itemView.findViewById(R.id.tv_expression);
            tv_result = itemView.findViewById(R.id.tv_result);
        }
    }
}
