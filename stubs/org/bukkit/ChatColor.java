// Bukkit API stand-in.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	RED('c'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Only lowercase codes are translated here, whereas Bukkit also accepts uppercase code
		// letters.
		return textToTranslate.replaceAll(Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-or])", "\u00A7");
	}
}
