/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lorvelix.ui.adapter;

class MailAdapterPlaceholder {}
