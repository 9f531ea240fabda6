/*
 * Holds the four selectable currencies and their one-character signs; USD comes first.
 */
package com.soltano.rapid.properties.format;

public enum CurrencySymbol {

	USD ('$'),
	EUR ('\u20AC'),
	JPY ('\u00A5'),
	GBP ('\u00A3');

	private final char symbol;

	private CurrencySymbol(char symbol) {
		this.symbol = symbol;
	}

	public char getSymbol() {
		return symbol;
	}

}
