package ch.talvivel.core.services;

import java.time.LocalDate;
import java.util.Optional;

import ch.talvivel.core.model.IBillingSystemFactor;

/** The host's service for billing system factors. */
public interface IBillingSystemService {

	/** The factor of the system valid on the date, if any. */
	Optional<IBillingSystemFactor> getBillingSystemFactor(String system, LocalDate date);
}
