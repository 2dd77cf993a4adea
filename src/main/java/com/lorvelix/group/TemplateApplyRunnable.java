/*
 * Carries a parsed template to the UI thread and calls the share manager's buildTemplateLayout
 * with the context, container, index and response callback stored in the TemplateLoadCallback that
 * created it.
 */
package com.lorvelix.group;

import com.lorvelix.entity.TempClass;

class TemplateApplyRunnable implements Runnable {
    final TemplateLoadCallback owner;
    final TempClass template;

    TemplateApplyRunnable(TemplateLoadCallback templateLoadCallback, TempClass tempClass) {
        this.owner = templateLoadCallback;
        this.template = tempClass;
    }

    @Override
    public void run() {
        this.owner.owner.buildTemplateLayout(this.owner.context, this.owner.container, this.template, this.owner.index, this.owner.callback);
    }
}
