/*
 * Read-only getters for a physiotherapy tariff entry on top of ICodeElement; its validity comes as
 * LocalDate and every other field, TP included, as a String.
 */
package ch.talvivel.base.ch.arzttarife.physio;

import java.time.LocalDate;

import ch.talvivel.core.model.ICodeElement;

/** A physiotherapy tariff entry. */
public interface IPhysioLeistung extends ICodeElement {

	LocalDate getValidFrom();

	LocalDate getValidTo();

	String getLaw();

	String getZiffer();

	String getTP();

	String getKapitel();

	String getDescription();

	String getInterpretation();
}
