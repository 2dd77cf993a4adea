/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.lorvelix.ui.activity;

class EmptyHolder {
}
