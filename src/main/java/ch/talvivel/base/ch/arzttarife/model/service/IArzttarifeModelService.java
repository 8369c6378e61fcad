package ch.talvivel.base.ch.arzttarife.model.service;

import java.util.Optional;

/** The host's model service for tariff entries. */
public interface IArzttarifeModelService {

	/** The entry with this id, if it is of that type. */
	<T> Optional<T> load(String id, Class<T> clazz);
}
