package com.lorvelix.ui.view;

import com.lorvelix.entity.GroupMember;

/**
 * The detail panel of a group chat; what its member grid tells its caller.
 */
public class MsgDetailPanelView {

    /**
     * Told of a member once the server has removed it and the grid has dropped it.
     */
    public interface onDeteleBack {
        void onDetele(GroupMember member);
    }
}
