package ch.talvivel.core.model;

/** An entry of a code system, such as a tariff position. */
public interface ICodeElement {

	String getCodeSystemName();
}
