/* Stands in for the host program: hands it services to the bundle and asks both contributors. */
package ch.talvivel.host.stub;

import java.time.LocalDate;

import org.hl7.fhir.r4.model.ChargeItemDefinition;

import ca.uhn.fhir.context.FhirContext;
import ch.rgw.tools.Money;
import ch.talvivel.base.ch.arzttarife.model.fhir.PhysioLeistungFhirContributor;
import ch.talvivel.base.ch.arzttarife.model.fhir.TardocLeistungFhirContributor;
import ch.talvivel.base.ch.arzttarife.model.service.ArzttarifeModelServiceHolder;
import ch.talvivel.core.findings.util.fhir.ICodeElementFhirContributor;
import ch.talvivel.core.services.holder.BillingServiceHolder;

public class Example {

	public static void main(String[] args) {
		ModelServiceStub models = new ModelServiceStub();
		BillingServiceStub billing = new BillingServiceStub();
		new ArzttarifeModelServiceHolder().setModelService(models);
		new BillingServiceHolder().setBillingService(billing);

		PhysioLeistung physio = new PhysioLeistung();
		physio.ziffer = "7301";
		physio.tp = "48";
		physio.law = "KVG";
		physio.validFrom = LocalDate.of(2018, 1, 1);
		models.store("physio-7301", physio);
		billing.store(new BillingServiceStub.Factor("Physiotherapie", 1.1, LocalDate.of(2018, 1, 1), null));

		TardocLeistung chapter = new TardocLeistung();
		chapter.id = "AA";
		chapter.chapter = true;
		TardocLeistung tardoc = new TardocLeistung();
		tardoc.id = "AA.00.0010";
		tardoc.law = "KVG";
		tardoc.validFrom = LocalDate.of(2026, 1, 1);
		tardoc.parent = chapter;
		tardoc.price = new Money(17.35);
		tardoc.al = 1800;
		models.store(tardoc.id, tardoc);

		print(new PhysioLeistungFhirContributor(), "physio-7301");
		print(new TardocLeistungFhirContributor(), tardoc.id);
	}

	private static void print(ICodeElementFhirContributor contributor, String id) {
		ChargeItemDefinition definition = new ChargeItemDefinition();
		contributor.loadById(id).ifPresent(
				element -> contributor.contributeToChargeItemDefinition(definition, element));
		System.out.println(contributor.getCodeSystemName());
		System.out.println(FhirContext.forR4Cached().newJsonParser().setPrettyPrint(true)
				.encodeResourceToString(definition));
	}
}
