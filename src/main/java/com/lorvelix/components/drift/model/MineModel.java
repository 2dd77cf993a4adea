package com.lorvelix.components.drift.model;

/**
 * 关于我model
 */
public class MineModel {
}
