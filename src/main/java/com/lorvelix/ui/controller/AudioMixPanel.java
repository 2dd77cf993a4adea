/*
 * Builds an overlay panel with a horizontal row of audio mix presets, a seek bar with a percentage
 * label, and a mic toggle. createView inflates the layout, finds the views, wires the adapter and
 * listeners, and must run before updateProgress or onClick touch those views. The adapter draws
 * each row from the shared mixTypes array and highlights the row at selectedIndex. The mic toggle
 * reports its state through the PasterPlayer callback and switches the shader and the recording
 * flag together.
 */
package com.lorvelix.ui.controller;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class AudioMixPanel extends OverlayController {

	/**
	 * Covering view that is visible while the mic toggle is selected and gone when it is cleared.
	 */
	private View shader;

	RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	FilterAdapter adapter;

	PasterPlayer callback;
	boolean recording;

	private TextView micButton;
	private TextView progressText;
	private SeekBar seekBar;

	AdapterView.OnItemClickListener itemListener = new ItemClickHandler(this);
	private View.OnClickListener filterClickListener = new ItemClickListener(this);
	/**
	 * Index into mixTypes of the highlighted row; -1 matches no position, so no row is highlighted
	 * at first.
	 */
	int selectedIndex = -1;

	/**
	 * Display order of the preset rows, which differs from the enum's declaration order (Hall
	 * comes before DreamLike here); the adapter's item count and positions follow this array.
	 */
	MixType[] mixTypes = {
			MixType.Orignal,
			MixType.RS,
			MixType.KTV,
			MixType.Hall,
			MixType.DreamLike,
			MixType.Melodious};


	public AudioMixPanel(PasterPlayer callback)
	{
		this.callback = callback;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {

		View view = inflater.inflate(R.layout.layout_audio_mix, container, false);

		seekBar = (SeekBar) view.findViewById(R.id.seekbar);
		micButton = (TextView) view.findViewById(R.id.btn_mic);
		progressText = (TextView) view.findViewById(R.id.tv_progress);

		recyclerView = (RecyclerView) view.findViewById(R.id.rv);
		shader = view.findViewById(R.id.view_shader);
		adapter = new FilterAdapter();
		recyclerView.setAdapter(adapter);
		// A span count of one in horizontal orientation gives a single scrolling row of presets.
		layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);

		micButton.setOnClickListener(this);
		// Fills the label from the bar's starting value, because the listener set below reports
		// only later progress changes.
		updateProgress(seekBar.getProgress());
		seekBar.setOnSeekBarChangeListener(new AudioMixSeekBarListener(this));

		return view;
	}

	/**
	 * Formats the label as a percentage, so progress 35 becomes "35%"; progressText is only set
	 * once createView has run.
	 */
	void updateProgress(int progress) {
		String value = progress + "%";
		progressText.setText(value);
	}

	@Override
	public void onClick(View v) {

		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A tap on the overlay's container closes the panel.
		if(v == container) {
			hide();
		}
		else if(v == micButton)
		{
			// The button's selected state is the toggle's memory: selected means muted, so this
			// tap unmutes, shows "on" and hides the shader.
			if(micButton.isSelected()) {
				micButton.setSelected(false);
				callback.setVideoMuted(false);
				micButton.setText("on");
				shader.setVisibility(View.GONE);
				recording = false;
			}
			else {
				// Not yet selected: mute through the callback, mark the button selected and show
				// the shader.
				micButton.setText("off");
				callback.setVideoMuted(true);
				micButton.setSelected(true);
				shader.setVisibility(View.VISIBLE);
				recording = true;
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Each preset keeps its label, icon resource and int value exactly as passed to its
	 * constructor.
	 */
	enum MixType{
		Orignal("原声", R.drawable.ugc_mix_orig, 0),
		RS("录音棚", R.drawable.ugc_mix_rs, 5),
		KTV("KTV", R.drawable.ugc_mix_ktv, 13),
		DreamLike("空灵", R.drawable.ugc_mix_dreamlike, 9),
		Hall("大厅", R.drawable.ugc_mix_hall, 7),
		Melodious("悠扬", R.drawable.ugc_mix_melodious, 10);


		public int iconRes;
		public String label;
		public int value;
		MixType(String label, int icon, int value)
		{
			this.label = label;
			this.iconRes = icon;
			this.value = value;
		}
	}

	/**
	 * Adapter over mixTypes; every holder it creates shares the single filterClickListener.
	 */
	protected class FilterAdapter extends RecyclerView.Adapter
	{
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindItem((FilterViewHolder)holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemView(parent, viewType);
		}

		@Override
		public int getItemCount() {
			return mixTypes.length;
		}

		public void bindItem(FilterViewHolder vh, int position)
		{
			MixType mixType = mixTypes[position];
			vh.nameText.setText(mixType.label);
			vh.icon.setImageResource(mixType.iconRes);
			// Rows are recycled, so the else branch must clear the background, or a reused row
			// would keep an old highlight.
			if(selectedIndex == position)
				vh.frame.setBackgroundResource(R.drawable.camera_filter_selected);
			else
				vh.frame.setBackgroundDrawable(null);
		}

		public FilterViewHolder createItemView(ViewGroup parent, int viewType) {
			FilterViewHolder vh = new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_base_filter, parent, false));
			vh.itemView.setOnClickListener( filterClickListener );

			return vh;
		}
	}

	/**
	 * Looks up the icon, frame and name views once per inflated row, so binding does not search
	 * the view tree again.
	 */
	private class FilterViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView icon;
		public View frame;
		public TextView nameText;
		public FilterViewHolder(View v)
		{
			super(v);
			icon = (ImageView) v.findViewById(R.id.iv_icon);
			frame = v.findViewById(R.id.view_frame);
			nameText = (TextView) v.findViewById(R.id.tv_name);
		}
	}

}
