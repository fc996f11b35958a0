/*
 * Fills the tool row straight from ToolType. The row count is the number of constants and each
 * cell's label is its constant's name. A tap maps the holder's adapter position back to the
 * constant at that ordinal. Because position and ordinal are the same index, reordering the enum
 * reorders the row and changes which tool each position reports.
 */
package app.editor.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinolin.nameart.R;

/**
 * The tool row: one labelled cell per ToolType; a tap reports its tool to the listener.
 */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolHolder> {

    public interface OnToolSelectedListener {
        void onToolSelected(ToolType toolType);
    }

    /**
     * Called for every tap on any cell; the adapter keeps it for its whole lifetime.
     */
    public final OnToolSelectedListener listener;

    public ToolsAdapter(OnToolSelectedListener listener) {
        this.listener = listener;
    }

    public class ToolHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ToolHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtTool);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tool is looked up by the position at tap time, not at bind time, so a
                    // recycled cell reports the tool it shows now; position 4 gives ERASER.
                    listener.onToolSelected(ToolType.values()[getAdapterPosition()]);
                }
            });
        }
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false);
        return new ToolHolder(view);
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        // The label is the raw constant name, so position 0 shows "TEXT" exactly as it is written
        // in the enum.
        holder.name.setText(ToolType.values()[position].name());
    }

    @Override
    public int getItemCount() {
        return ToolType.values().length;
    }
}
