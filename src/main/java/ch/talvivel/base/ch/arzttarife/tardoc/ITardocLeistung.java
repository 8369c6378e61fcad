/*
 * Read-only getters for a TARDOC tariff entry on top of ICodeElement; an entry points to another
 * through getParent and carries its price as Money, while AL and IPL are ints.
 */
package ch.talvivel.base.ch.arzttarife.tardoc;

import java.time.LocalDate;

import ch.rgw.tools.Money;
import ch.talvivel.core.model.ICodeElement;

/** A TARDOC tariff entry. */
public interface ITardocLeistung extends ICodeElement {

	String getId();

	LocalDate getValidFrom();

	LocalDate getValidTo();

	String getLaw();

	ITardocLeistung getParent();

	Money getPrice();

	String getServiceTyp();

	String getSparte();

	String getNickname();

	int getAL();

	int getIPL();

	boolean isChapter();

	boolean isZuschlagsleistung();

	boolean requiresSide();
}
