/*
 * Model whose only behaviour is passing its sequence number to BaseEngine.
 */
package com.lorvelix.components.chance.model;

import com.lorvelix.utils.BaseEngine;

public class NotifyModel extends BaseEngine {

    public NotifyModel(int sequence) {
        super(sequence);
    }

}
