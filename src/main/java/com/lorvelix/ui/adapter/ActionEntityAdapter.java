package com.lorvelix.ui.adapter;

import com.lorvelix.entity.interact.CustomActionModel.ActionEntity;

import java.util.List;

/**
 * My own funny actions for the flow pages of the action dialog, over the list it is given.
 */
public class ActionEntityAdapter implements ItemAdapter {

    private final List<ActionEntity> actions;

    public ActionEntityAdapter(List<ActionEntity> actions) {
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public boolean isEmpty() {
        return actions.isEmpty();
    }
}
