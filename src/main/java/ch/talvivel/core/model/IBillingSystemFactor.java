package ch.talvivel.core.model;

/** The factor that turns a billing system's points into francs. */
public interface IBillingSystemFactor {

	double getFactor();
}
