/*
 * Keeps the model service that OSGi injects through setModelService in a static field so that any
 * code can fetch it with get(); the last value set wins, and get() returns null before any set.
 */
package ch.talvivel.base.ch.arzttarife.model.service;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

/** Holds the model service that the OSGi runtime hands in. */
@Component
public class ArzttarifeModelServiceHolder {

	private static IArzttarifeModelService modelService;

	@Reference
	public void setModelService(IArzttarifeModelService modelService) {
		ArzttarifeModelServiceHolder.modelService = modelService;
	}

	public static IArzttarifeModelService get() {
		return modelService;
	}
}
