/*
 * Checks both FHIR contributors against in-memory stub services. Before each test, host() puts the
 * stubs into the static holders and stores one physio entry under "p" and one TARDOC entry under
 * "t". Each test loads an entry by id through a contributor and fills a fresh
 * ChargeItemDefinition. It then reads back extensions, the effective period, derivedFrom and the
 * base price as plain strings.
 */
package ch.talvivel.base.ch.arzttarife.model.fhir;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.hl7.fhir.r4.model.ChargeItemDefinition;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ch.rgw.tools.Money;
import ch.talvivel.base.ch.arzttarife.model.service.ArzttarifeModelServiceHolder;
import ch.talvivel.core.findings.util.fhir.ICodeElementFhirContributor;
import ch.talvivel.core.services.holder.BillingServiceHolder;
import ch.talvivel.host.stub.*;

class ContributorsTest {

	/**
	 * One shared date, so that the entry's validFrom and the factors' validity compare against the
	 * same day.
	 */
	static final LocalDate TODAY = LocalDate.now();
	ModelServiceStub models = new ModelServiceStub();
	BillingServiceStub billing = new BillingServiceStub();
	ICodeElementFhirContributor physio = new PhysioLeistungFhirContributor();
	ICodeElementFhirContributor tardoc = new TardocLeistungFhirContributor();
	PhysioLeistung physioEntry = new PhysioLeistung();
	TardocLeistung tardocEntry = new TardocLeistung(), parent = new TardocLeistung();

	@BeforeEach
	void host() {
		// The setters write static fields, so new holder instances are enough to make the holders'
		// get() return these stubs.
		new ArzttarifeModelServiceHolder().setModelService(models);
		new BillingServiceHolder().setBillingService(billing);
		physioEntry.tp = "48";
		physioEntry.law = "KVG";
		physioEntry.validFrom = TODAY;
		models.store("p", physioEntry);
		tardocEntry.parent = parent;
		parent.id = "AA";
		tardocEntry.price = new Money(17.35);
		models.store("t", tardocEntry);
	}

	static ChargeItemDefinition load(ICodeElementFhirContributor contributor, String id) {
		ChargeItemDefinition definition = new ChargeItemDefinition();
		// orElseThrow fails the test at once if the id is unknown or of the wrong type.
		contributor.contributeToChargeItemDefinition(definition,
				contributor.loadById(id).orElseThrow());
		return definition;
	}

	static String extension(ChargeItemDefinition definition, String name) {
		var extension = definition.getExtensionByUrl(
				"www.talvivel.info/extensions/chargeitemdefinition/" + name);
		// Gives null when no extension has that URL, or else the primitive value as text, such as
		// "48".
		return extension == null ? null : extension.getValue().primitiveValue();
	}

	static String basePrice(ChargeItemDefinition definition) {
		// No property group means that no price was added, so the price tests can use assertNull.
		if (!definition.hasPropertyGroup()) {
			return null;
		}
		var component = definition.getPropertyGroupFirstRep().getPriceComponentFirstRep();
		return component.getType().toCode() + " " + component.getAmount().getValue() + " "
				+ component.getAmount().getCurrency();
	}

	@Test
	void physioEntryIsLoadedAndPricedWithTodaysFactor() {
		billing.store(new BillingServiceStub.Factor("Physiotherapie", 1.1, TODAY, null));
		ChargeItemDefinition definition = load(physio, "p");
		assertEquals("KVG", extension(definition, "law"));
		assertEquals("48", extension(definition, "property/tp"));
		assertNull(extension(definition, "property/kapitel"));
		assertEquals(Date.from(TODAY.atStartOfDay(ZoneId.systemDefault()).toInstant()),
				definition.getEffectivePeriod().getStart());
		// The expected 52.8 is the TP of 48 times the factor 1.1.
		assertEquals("base 52.8 CHF", basePrice(definition));
	}

	@Test
	void physioHasNoPriceWithoutValidFactorOrNumericTp() {
		// This factor ends yesterday, so it does not cover TODAY and no price is expected.
		billing.store(new BillingServiceStub.Factor("Physiotherapie", 1.1, TODAY.minusYears(1),
				TODAY.minusDays(1)));
		assertNull(basePrice(load(physio, "p")));
		billing.store(new BillingServiceStub.Factor("Physiotherapie", 1.1, TODAY, null));
		// A factor is now valid, but "4x" is not a number, so there is still no price.
		physioEntry.tp = "4x";
		assertNull(basePrice(load(physio, "p")));
		// Nothing is stored under a blank id, so the load is empty.
		assertTrue(physio.loadById(" ").isEmpty());
	}

	@Test
	void tardocEntryIsLoadedWithParentPriceAndProperties() {
		ChargeItemDefinition definition = load(tardoc, "t");
		assertEquals("ChargeItemDefinition/AA", definition.getDerivedFromUri().get(0).getValue());
		// The AL and requiresSide fields are never set, yet their defaults 0 and false are
		// expected to appear as extensions.
		assertEquals("0", extension(definition, "property/al"));
		assertEquals("false", extension(definition, "property/requiresSide"));
		// The price comes straight from the entry's Money, with no factor applied.
		assertEquals("base 17.35 CHF", basePrice(definition));
		parent.id = " ";
		assertFalse(load(tardoc, "t").hasDerivedFromUri());
	}

	@Test
	void contributorsNameTheirSystemAndIgnoreTheOtherKind() {
		assertEquals("Physiotherapie", physio.getCodeSystemName());
		assertEquals("TARDOC", tardoc.getCodeSystemName());
		ChargeItemDefinition definition = new ChargeItemDefinition();
		// Each contributor is handed an element of the other kind and is expected to leave the
		// definition untouched.
		physio.contributeToChargeItemDefinition(definition, tardocEntry);
		tardoc.contributeToChargeItemDefinition(definition, physioEntry);
		assertTrue(definition.isEmpty());
		assertTrue(physio.loadById("t").isEmpty());
		assertTrue(tardoc.loadById("p").isEmpty());
	}
}
