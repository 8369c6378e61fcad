package ch.talvivel.core.findings.util.fhir;

import java.util.Optional;

import org.hl7.fhir.r4.model.ChargeItemDefinition;
import org.hl7.fhir.r4.model.ChargeItemDefinition.ChargeItemDefinitionPriceComponentType;

import ch.rgw.tools.Money;
import ch.talvivel.core.model.ICodeElement;

/** Fills FHIR resources from the code elements of one code system. */
public interface ICodeElementFhirContributor {

	String getCodeSystemName();

	void contributeToChargeItemDefinition(ChargeItemDefinition chargeItemDefinition,
			ICodeElement codeElement);

	Optional<ICodeElement> loadById(String id);

	/** Adds a property group with one BASE price component of the price in CHF. */
	static void addBasePriceComponent(ChargeItemDefinition chargeItemDefinition, Money price) {
		chargeItemDefinition.addPropertyGroup().addPriceComponent()
				.setType(ChargeItemDefinitionPriceComponentType.BASE)
				.setAmount(new org.hl7.fhir.r4.model.Money().setValue(price.getAmount())
						.setCurrency("CHF"));
	}
}
