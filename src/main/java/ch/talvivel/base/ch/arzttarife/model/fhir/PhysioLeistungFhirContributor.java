/*
 * Fills a FHIR R4 ChargeItemDefinition from a physiotherapy tariff entry, and loads such entries
 * by id for the FHIR layer as an OSGi component. Validity dates become the effective period, and
 * the law and string attributes become extensions under fixed URL prefixes. A base price component
 * is added only when the point value (TP) can be priced with a billing factor valid today.
 */
package ch.talvivel.base.ch.arzttarife.model.fhir;

import ch.talvivel.base.ch.arzttarife.model.service.ArzttarifeModelServiceHolder;
import ch.talvivel.base.ch.arzttarife.physio.IPhysioLeistung;
import ch.talvivel.core.findings.util.fhir.ICodeElementFhirContributor;
import ch.talvivel.core.model.IBillingSystemFactor;
import ch.talvivel.core.model.ICodeElement;
import ch.talvivel.core.services.holder.BillingServiceHolder;
import ch.rgw.tools.Money;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.hl7.fhir.r4.model.ChargeItemDefinition;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.StringType;
import org.osgi.service.component.annotations.Component;

@Component
public class PhysioLeistungFhirContributor implements ICodeElementFhirContributor {

	@Override
	public String getCodeSystemName() {
		return "Physiotherapie";
	}

	@Override
	public void contributeToChargeItemDefinition(ChargeItemDefinition chargeItemDefinition,
			ICodeElement codeElement) {
		// Any other kind of code element leaves the definition untouched, so this contributor can
		// be handed every element.
		if (!(codeElement instanceof IPhysioLeistung physioLeistung)) {
			return;
		}

		// store valid from / to as effectivePeriod
		Period effectivePeriod = new Period();
		if (physioLeistung.getValidFrom() != null) {
			effectivePeriod.setStart(toDate(physioLeistung.getValidFrom()));
		}
		if (physioLeistung.getValidTo() != null) {
			effectivePeriod.setEnd(toDate(physioLeistung.getValidTo()));
		}
		// The period is set even when both dates are null, which leaves an empty period on the
		// definition.
		chargeItemDefinition.setEffectivePeriod(effectivePeriod);

		// extensions for law, point value and physio specific attributes
		if (StringUtils.isNotBlank(physioLeistung.getLaw())) {
			chargeItemDefinition.addExtension("www.talvivel.info/extensions/chargeitemdefinition/law",
					new StringType(physioLeistung.getLaw()));
		}

		Money price = getPrice(physioLeistung);
		if (price != null) {
			ICodeElementFhirContributor.addBasePriceComponent(chargeItemDefinition, price);
		}

		addProperty(chargeItemDefinition, "ziffer", physioLeistung.getZiffer());
		addProperty(chargeItemDefinition, "tp", physioLeistung.getTP());
		addProperty(chargeItemDefinition, "kapitel", physioLeistung.getKapitel());
		addProperty(chargeItemDefinition, "description", physioLeistung.getDescription());
		addProperty(chargeItemDefinition, "interpretation", physioLeistung.getInterpretation());
	}

	@Override
	public Optional<ICodeElement> loadById(String id) {
		// A null or blank id returns empty without querying the model service.
		if (StringUtils.isBlank(id)) {
			return Optional.empty();
		}
		return ArzttarifeModelServiceHolder.get().load(id, IPhysioLeistung.class)
				.map(ICodeElement.class::cast);
	}

	/**
	 * The price is the TP parsed as a double times today's factor. For example, TP "48" with
	 * factor 1.1 gives 52.8. It returns null if the TP is null or not numeric, or if no factor
	 * exists.
	 */
	private static Money getPrice(IPhysioLeistung physioLeistung) {
		if (physioLeistung.getTP() != null && NumberUtils.isCreatable(physioLeistung.getTP())) {
			double tp = NumberUtils.toDouble(physioLeistung.getTP());
			Optional<IBillingSystemFactor> factor = BillingServiceHolder.get()
					.getBillingSystemFactor(physioLeistung.getCodeSystemName(), LocalDate.now());
			if (factor.isPresent()) {
				return new Money(tp * factor.get().getFactor());
			}
		}
		return null;
	}

	private static void addProperty(ChargeItemDefinition chargeItemDefinition, String name,
			String value) {
		// Null or blank values add nothing, so missing attributes are left out rather than written
		// as empty strings.
		if (StringUtils.isNotBlank(value)) {
			chargeItemDefinition.addExtension(
					"www.talvivel.info/extensions/chargeitemdefinition/property/" + name,
					new StringType(value));
		}
	}

	private static Date toDate(LocalDate date) {
		// Each date is converted at midnight in the JVM default time zone, so the stored instant
		// depends on the server's zone.
		return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}
}
