package com.lorvelix.common;

/**
 * Fixed settings of the app's pages: the extra that carries a web page's address to the web view
 * screen, and the address of the app's introduction page.
 */
public class Config {

    public static final String EXTRA_URL = "url";

    public static final String PRO_INTRODUCE_URL = "http://app.example/introduce.html";
}
