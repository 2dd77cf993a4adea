/*
 * Builds its layout in code: a text input, an OK button and a list of tag names. showDlg creates
 * the dialog, fills the list and shows it. The button turns the typed name into a new tag, and a
 * row click picks the tag at that position; either path closes the dialog. The answered flag keeps
 * the dismiss callback from sending a null tag after a pick.
 */
package com.lorvelix.ui.view.tagimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorvelix.db.bean.MomentTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the tag to put on a photo or a card: one of the listed tags, or a new one typed in
 * editText (it gets the picker's root id and no tag_id yet). The listener hears the chosen tag
 * (selected true), or a null tag (false) when the picker is closed without one.
 */
public class HGTagPickerView extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener,
        DialogInterface.OnDismissListener {

    public interface HGTagPickerViewListener {
        void onTagPickerViewClicked(MomentTag tag, boolean selected);
    }

    public final EditText editText;
    private final ListView listView;
    private final ArrayAdapter<String> namesAdapter;
    private final List<MomentTag> tags = new ArrayList<MomentTag>();
    private final HGTagPickerViewListener listener;
    /** Custom tags (root 3) unless the screen says which category it adds to. */
    private int rootId = 3;
    /**
     * Set before dismiss in answer, so the dismiss callback does not also send a null tag.
     */
    private boolean answered = false;

    private HGTagPickerView(Activity activity, HGTagPickerViewListener listener) {
        super(activity);
        this.listener = listener;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(activity);
        editText.setSingleLine(true);
        layout.addView(editText);
        Button confirm = new Button(activity);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(this);
        layout.addView(confirm);
        listView = new ListView(activity);
        namesAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(namesAdapter);
        listView.setOnItemClickListener(this);
        layout.addView(listView);
        setContentView(layout);
        setOnDismissListener(this);
    }

    public static HGTagPickerView showDlg(List<MomentTag> tags, Activity activity, HGTagPickerViewListener listener) {
        HGTagPickerView picker = new HGTagPickerView(activity, listener);
        picker.setTags(tags);
        picker.show();
        return picker;
    }

    /**
     * The given list is copied and the names are added in the same order, so a row position
     * indexes tags directly; null clears both.
     */
    public void setTags(List<MomentTag> list) {
        tags.clear();
        namesAdapter.clear();
        if (list != null) {
            tags.addAll(list);
            for (MomentTag tag : list) {
                namesAdapter.add(tag.tag_name);
            }
        }
        namesAdapter.notifyDataSetChanged();
    }

    /**
     * Read only when OK is pressed, so it may be set after showDlg.
     */
    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    /** The typed tag. */
    @Override
    public void onClick(View v) {
        String name = editText.getText().toString().trim();
        // An empty or blank name leaves the dialog open and sends nothing.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        MomentTag tag = new MomentTag();
        tag.tag_name = name;
        tag.root_tag_id = rootId;
        answer(tag);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        answer(tags.get(position));
    }

    private void answer(MomentTag tag) {
        answered = true;
        // The dialog is dismissed before the listener runs.
        dismiss();
        listener.onTagPickerViewClicked(tag, true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every close, also after a pick or the back key; the flag lets the null answer go
        // out only when nothing was picked.
        if (!answered) {
            answered = true;
            listener.onTagPickerViewClicked(null, false);
        }
    }
}
