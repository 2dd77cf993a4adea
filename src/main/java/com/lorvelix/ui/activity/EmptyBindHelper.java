/*
 * Package-private class with no fields or methods.
 */
package com.lorvelix.ui.activity;

class EmptyBindHelper {
}
