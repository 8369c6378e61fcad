package ch.rgw.tools;

/** An amount in francs, held to the cent. */
public class Money {

	private final long cents;

	public Money(double francs) {
		cents = Math.round(francs * 100);
	}

	public double getAmount() {
		return cents / 100.0;
	}
}
