/* Stands in for the host program's billing service: factors kept in memory with their validity. */
package ch.talvivel.host.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import ch.talvivel.core.model.IBillingSystemFactor;
import ch.talvivel.core.services.IBillingSystemService;

public class BillingServiceStub implements IBillingSystemService {

	/** A factor of one system, valid from validFrom to validTo inclusive; a null validTo is open. */
	public record Factor(String system, double factor, LocalDate validFrom, LocalDate validTo)
			implements IBillingSystemFactor {
		@Override
		public double getFactor() {
			return factor;
		}
	}

	private final List<Factor> factors = new ArrayList<>();

	public void store(Factor factor) {
		factors.add(factor);
	}

	@Override
	public Optional<IBillingSystemFactor> getBillingSystemFactor(String system, LocalDate date) {
		return factors.stream()
				.filter(f -> f.system().equals(system) && !date.isBefore(f.validFrom())
						&& (f.validTo() == null || !date.isAfter(f.validTo())))
				.findFirst().map(IBillingSystemFactor.class::cast);
	}
}
