/*
 * A radio group that picks a picture quality and maps it to a byte: 0 for btn_orignal, 1 for
 * btn_heigh, 2 for btn_low. setQuality and getQuality share this mapping, so a value that is set
 * reads back the same. Both need onCreateView to have run, since radioGroup is null before it.
 */
package com.lorvelix.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvelix.qdapp.R;

public class SelectPicQualityFragment extends Fragment {
	
	
	private RadioGroup radioGroup;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	      Bundle savedInstanceState) {

		View v=inflater.inflate(R.layout.layout_select_pic_quality, container, false);
		radioGroup=(RadioGroup)v.findViewById(R.id.rg);
		// A click on the root view only re-checks the button that is already checked.
		v.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RadioButton btn=(RadioButton)v.findViewById(radioGroup.getCheckedRadioButtonId());
				if(btn!=null){
					btn.setChecked(true);
				}
			}
		});
		return v;
	}


	public void setQuality(byte quality){
		// Values other than 0, 1 and 2 leave the current selection unchanged.
		switch (quality){
			case 0:
				radioGroup.check(R.id.btn_orignal);
				break;
			case 2:
				radioGroup.check(R.id.btn_low);
				break;
			case 1:
				radioGroup.check(R.id.btn_heigh);
				break;
		}
	}

	public byte getQuality(){
		byte quality= 0;
		// With no button checked, or any other id, the result stays 0.
		switch (radioGroup.getCheckedRadioButtonId()){
			case R.id.btn_orignal:
				quality= 0;
				break;
			case R.id.btn_low:
				quality= 2;
				break;
			case R.id.btn_heigh:
				quality= 1;
				break;
		}
		return quality;
	}
}
