/*
 * Fills a FHIR R4 ChargeItemDefinition from a TARDOC tariff entry, and loads such entries by id as
 * an OSGi component. Validity dates become the effective period, and the law becomes an extension.
 * A parent entry becomes a derivedFrom reference. The entry's own price is added as a base price
 * component, and its typed attributes become string property extensions.
 */
package ch.talvivel.base.ch.arzttarife.model.fhir;

import ch.talvivel.base.ch.arzttarife.model.service.ArzttarifeModelServiceHolder;
import ch.talvivel.base.ch.arzttarife.tardoc.ITardocLeistung;
import ch.talvivel.core.findings.util.fhir.ICodeElementFhirContributor;
import ch.talvivel.core.model.ICodeElement;
import ch.rgw.tools.Money;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.hl7.fhir.r4.model.ChargeItemDefinition;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.StringType;
import org.osgi.service.component.annotations.Component;

@Component
public class TardocLeistungFhirContributor implements ICodeElementFhirContributor {

	@Override
	public String getCodeSystemName() {
		return "TARDOC";
	}

	@Override
	public void contributeToChargeItemDefinition(ChargeItemDefinition chargeItemDefinition,
			ICodeElement codeElement) {
		// Elements that are not TARDOC entries are ignored, so the definition is left as it was.
		if (!(codeElement instanceof ITardocLeistung tardocLeistung)) {
			return;
		}

		// store valid from / to as effectivePeriod
		Period effectivePeriod = new Period();
		if (tardocLeistung.getValidFrom() != null) {
			effectivePeriod.setStart(toDate(tardocLeistung.getValidFrom()));
		}
		if (tardocLeistung.getValidTo() != null) {
			effectivePeriod.setEnd(toDate(tardocLeistung.getValidTo()));
		}
		// The period is set even if both dates are null.
		chargeItemDefinition.setEffectivePeriod(effectivePeriod);

		// extensions for law, point value and tardoc specific attributes
		if (StringUtils.isNotBlank(tardocLeistung.getLaw())) {
			chargeItemDefinition.addExtension("www.talvivel.info/extensions/chargeitemdefinition/law",
					new StringType(tardocLeistung.getLaw()));
		}


		ITardocLeistung parent = tardocLeistung.getParent();
		if (parent != null && StringUtils.isNotBlank(parent.getId())) {
			// The parent is referenced by a relative "ChargeItemDefinition/<id>" URI. It is
			// skipped when there is no parent or its id is blank.
			chargeItemDefinition.addDerivedFromUri("ChargeItemDefinition/" + parent.getId());
		}

		// The price comes directly from the entry. Unlike the physiotherapy contributor, no factor
		// lookup happens here.
		Money price = tardocLeistung.getPrice();
		if (price != null) {
			ICodeElementFhirContributor.addBasePriceComponent(chargeItemDefinition, price);
		}

		addProperty(chargeItemDefinition, "serviceTyp", tardocLeistung.getServiceTyp());
		addProperty(chargeItemDefinition, "sparte", tardocLeistung.getSparte());
		addProperty(chargeItemDefinition, "nickname", tardocLeistung.getNickname());
		// AL and IPL are ints and the flags below are booleans, so their strings are never blank.
		// They are always written, even 0 as "0" and false as "false".
		addProperty(chargeItemDefinition, "al", Integer.toString(tardocLeistung.getAL()));
		addProperty(chargeItemDefinition, "ipl", Integer.toString(tardocLeistung.getIPL()));
		addProperty(chargeItemDefinition, "chapter",
				Boolean.toString(tardocLeistung.isChapter()));
		addProperty(chargeItemDefinition, "zuschlagsleistung",
				Boolean.toString(tardocLeistung.isZuschlagsleistung()));
		addProperty(chargeItemDefinition, "requiresSide",
				Boolean.toString(tardocLeistung.requiresSide()));
	}

	@Override
	public Optional<ICodeElement> loadById(String id) {
		// A blank id short-circuits to empty before any load.
		if (StringUtils.isBlank(id)) {
			return Optional.empty();
		}
		return ArzttarifeModelServiceHolder.get().load(id, ITardocLeistung.class)
				.map(ICodeElement.class::cast);
	}

	private static void addProperty(ChargeItemDefinition chargeItemDefinition, String name,
			String value) {
		if (StringUtils.isNotBlank(value)) {
			chargeItemDefinition.addExtension(
					"www.talvivel.info/extensions/chargeitemdefinition/property/" + name,
					new StringType(value));
		}
	}

	private static Date toDate(LocalDate date) {
		// Dates are converted at midnight in the JVM default time zone.
		return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}
}
