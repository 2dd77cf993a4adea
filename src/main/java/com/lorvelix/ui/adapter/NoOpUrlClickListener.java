/*
 * Default ClickableLinkMovement listener whose onClickURL ignores every URL and whose onClickPhone
 * keeps the empty default.
 */
package com.lorvelix.ui.adapter;

class NoOpUrlClickListener implements ClickableLinkMovement.LinkClickListener{
    final ClickableLinkMovement outer;

    NoOpUrlClickListener(ClickableLinkMovement outer) {
        this.outer = outer;
    }

    @Override
    public void onClickURL(String url){

    }
}
