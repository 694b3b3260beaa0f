/*
 * Lists measuring tools from a string-array resource and reports taps to a listener by position.
 * The names are read once in the constructor, so the row count and order follow the resource.
 * onBindViewHolder sets each row's text and click handler, and the holder uses the whole inflated
 * item view as the text view.
 */
package helper.tools.app.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;

/**
 * 测量工具列表，位置 0–4：尺子、分贝仪、量角器、指南针、水平仪。
 */
public class MeasureAdapter extends RecyclerView.Adapter<MeasureAdapter.MeasureHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Context context;
    public String[] names;
    public OnItemClickListener listener;

    public MeasureAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The position handed to the listener indexes this array, so a caller's mapping from
        // position to tool depends on the resource order.
        names = context.getResources().getStringArray(R.array.measure_tools);
    }

    @NonNull
    @Override
    public MeasureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeasureHolder(LayoutInflater.from(context).inflate(R.layout.item_measure, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MeasureHolder holder, int position) {
        holder.tv_name.setText(names[position]);
        // The position is read at click time rather than bind time, so a moved row reports where
        // it is now; during removal it can be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public static class MeasureHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public MeasureHolder(View itemView) {
            super(itemView);
            // The cast requires item_measure's root view to be a TextView; any other root fails
            // here when the holder is created.
            tv_name = (TextView) itemView;
        }
    }
}
