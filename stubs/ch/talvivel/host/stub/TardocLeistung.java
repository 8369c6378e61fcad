/* Stands in for the host program's TARDOC tariff entry; values are set by the caller. */
package ch.talvivel.host.stub;

import java.time.LocalDate;

import ch.rgw.tools.Money;
import ch.talvivel.base.ch.arzttarife.tardoc.ITardocLeistung;

public class TardocLeistung implements ITardocLeistung {

	public String id, law, serviceTyp, sparte, nickname;
	public LocalDate validFrom, validTo;
	public ITardocLeistung parent;
	public Money price;
	public int al, ipl;
	public boolean chapter, zuschlagsleistung, requiresSide;

	@Override
	public String getCodeSystemName() {
		return "TARDOC";
	}

	@Override
	public String getId() {
		return id;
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
	public ITardocLeistung getParent() {
		return parent;
	}

	@Override
	public Money getPrice() {
		return price;
	}

	@Override
	public String getServiceTyp() {
		return serviceTyp;
	}

	@Override
	public String getSparte() {
		return sparte;
	}

	@Override
	public String getNickname() {
		return nickname;
	}

	@Override
	public int getAL() {
		return al;
	}

	@Override
	public int getIPL() {
		return ipl;
	}

	@Override
	public boolean isChapter() {
		return chapter;
	}

	@Override
	public boolean isZuschlagsleistung() {
		return zuschlagsleistung;
	}

	@Override
	public boolean requiresSide() {
		return requiresSide;
	}
}
