/*
 * Supplies a fixed palette of thirteen colors to a RecyclerView, one swatch per row. The
 * constructor resolves the color resources against the given context into the list.
 * onCreateViewHolder inflates a row, and onBindViewHolder paints its swatch with the color at that
 * position. A click on a row reads the color at the holder's current adapter position and passes
 * it to colorListener, if one is set.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinolin.nameart.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter {

    /**
     * Receives the chosen color as a packed ARGB int, as returned by ContextCompat.getColor.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int colorCode);
    }
    public List<Integer> colors;
    public LayoutInflater inflater;
    /**
     * Stays null until the caller assigns it, and clicks are ignored while it is null.
     */
    public OnColorSelectedListener colorListener;

    public ColorPickerAdapter(Context context) {
        //initializing list with some default colors
        List<Integer> colors = new ArrayList<>();
        // List index equals adapter position, so the order of these calls is the order the
        // swatches appear in.
        colors.add(ContextCompat.getColor(context,R.color.blue_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.light_color_picker));
        colors.add(ContextCompat.getColor(context,R.color.brown_color_picker));
        colors.add(ContextCompat.getColor(context,R.color.green_color_picker));
        colors.add(ContextCompat.getColor(context,R.color.orange_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.black));
        colors.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.white));
        colors.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));
        inflater = LayoutInflater.from(context);


        this.colors = colors;
        inflater = LayoutInflater.from(context);
    }





    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //Here I am just highlighting the background
        ((ColorViewHolder) holder).swatch.setBackgroundColor(colors.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so the thirteen entries above give thirteen rows.
        return colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public View swatch;
        public ColorViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.color_picker_view);
            //making the background clickable
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(colorListener != null){
                        // The position is read at click time, so a holder rebound to another row
                        // returns that row's current color.
                        int color=getOuterAdapter().colors.get(getAdapterPosition());
                        colorListener.onColorSelected(color);
                    }
                }
            });
        }

        /**
         * Exposes the enclosing adapter so the click handler can reach its colors list.
         */
        final ColorPickerAdapter getOuterAdapter() {
            return ColorPickerAdapter.this;
        }


    }




}
