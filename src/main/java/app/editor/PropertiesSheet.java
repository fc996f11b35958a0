/*
 * Bottom sheet with a color strip and two seek bars, opacity and size, that forwards each change
 * to a PropertiesListener. onCreateView inflates the layout, and onViewCreated binds both seek
 * bars to this class and the color adapter to a forwarding listener. Every forward is skipped
 * while listener is null.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinolin.nameart.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PropertiesSheet extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Read on every event rather than captured, so it may be set after the sheet is created.
	 */
	public PropertiesListener listener;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		RecyclerView rvColor=view.findViewById(R.id.rvColors);

		SeekBar sbOpacity = view.findViewById(R.id.sbOpacity);
		SeekBar sbSize = view.findViewById(R.id.sbSize);

		sbOpacity.setOnSeekBarChangeListener(this);
		sbSize.setOnSeekBarChangeListener(this);

		// horizontal orientation, not reversed
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
		rvColor.setLayoutManager(layoutManager);
		// Tells RecyclerView its size does not depend on adapter contents, so adapter changes do
		// not trigger a full relayout.
		rvColor.setHasFixedSize(true);
		ColorPickerAdapter colorAdapter = new ColorPickerAdapter(getContext());
		// Forwards a picked color only when a listener is set at the moment of the tap.
		colorAdapter.colorListener = new ColorPickerAdapter.OnColorSelectedListener() {

			@Override
			public void onColorSelected(int color) {
				if (listener != null) {
					listener.onColorSelected(color);
				}

			}
		};
		rvColor.setAdapter(colorAdapter);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view.
		return inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		// Dispatches on the seek bar id and passes progress unchanged. fromUser is ignored, so
		// setProgress calls from code also reach the listener.
		switch (seekBar.getId()){
			case R.id.sbOpacity:
				if(listener != null) {
					listener.onOpacityChanged(progress);
				}
				break;
			case R.id.sbSize:
				if(listener != null) {
					listener.onSizeChanged(progress);
				}
				break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	public interface PropertiesListener{
		void onColorSelected(int color);
		void onOpacityChanged(int opacity);
		void onSizeChanged(int size);
	}
}
