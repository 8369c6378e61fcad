/* Stands in for the host program's model service: tariff entries kept in memory by id. */
package ch.talvivel.host.stub;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import ch.talvivel.base.ch.arzttarife.model.service.IArzttarifeModelService;

public class ModelServiceStub implements IArzttarifeModelService {

	private final Map<String, Object> entries = new HashMap<>();

	public void store(String id, Object entry) {
		entries.put(id, entry);
	}

	@Override
	public <T> Optional<T> load(String id, Class<T> clazz) {
		return Optional.ofNullable(entries.get(id)).filter(clazz::isInstance).map(clazz::cast);
	}
}
