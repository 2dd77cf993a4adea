/*
 * Declares an empty package-private class with no members.
 */
package com.lorvelix.ui.adapter;

class PlaceholderHolder {
}
