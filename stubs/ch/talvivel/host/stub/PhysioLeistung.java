/* Stands in for the host program's physiotherapy tariff entry; values are set by the caller. */
package ch.talvivel.host.stub;

import java.time.LocalDate;

import ch.talvivel.base.ch.arzttarife.physio.IPhysioLeistung;

public class PhysioLeistung implements IPhysioLeistung {

	public LocalDate validFrom, validTo;
	public String law, ziffer, tp, kapitel, description, interpretation;

	@Override
	public String getCodeSystemName() {
		return "Physiotherapie";
	}

	@Override
	public LocalDate getValidFrom() {
		return validFrom;
	}

	@Override
	public LocalDate getValidTo() {
		return validTo;
	}

	@Override
	public String getLaw() {
		return law;
	}

	@Override
	public String getZiffer() {
		return ziffer;
	}

	@Override
	public String getTP() {
		return tp;
	}

	@Override
	public String getKapitel() {
		return kapitel;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getInterpretation() {
		return interpretation;
	}
}
