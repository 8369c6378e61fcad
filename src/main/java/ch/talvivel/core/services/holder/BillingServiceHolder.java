/*
 * Keeps the billing service that OSGi injects through setBillingService in a static field so that
 * any code can reach it with get(); the last value set wins, and get() returns null before any
 * set.
 */
package ch.talvivel.core.services.holder;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

import ch.talvivel.core.services.IBillingSystemService;

/** Holds the billing service that the OSGi runtime hands in. */
@Component
public class BillingServiceHolder {

	private static IBillingSystemService billingService;

	@Reference
	public void setBillingService(IBillingSystemService billingService) {
		BillingServiceHolder.billingService = billingService;
	}

	public static IBillingSystemService get() {
		return billingService;
	}
}
