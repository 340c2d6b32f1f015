package com.garrilio.lib;

/**
 * Link and log formats.
 */
public final class Constants {
	/** Language page; %s is the language code. */
	public static final String LANGUAGE_FORMAT = "market://search?q=%s";
	/** %s is the package name. */
	public static final String moreGamesUrl = "market://search?q=pub:%s";
	/**
	 * %s is the package name.
	 */
	public static final String rateUrl = "market://details?id=%s";
	/** %s is the time. */
	public static final String initFormat = "game started at %s";
	/**
	 * %s is the time, as in initFormat.
	 */
	public static final String exitFormat = "game ended at %s";
}
