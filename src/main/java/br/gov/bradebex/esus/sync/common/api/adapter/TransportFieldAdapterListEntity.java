/*
 * Converts each element of a list of entities through the entity type's TransportEntityStructure,
 * overriding the per-item hooks declared by the versioned list base class.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportEntityStructure;
import br.gov.bradebex.esus.sync.common.api.TransportFieldVersionedAdapterList;
import br.gov.bradebex.esus.sync.common.api.Version;

/**
 * Adapter para quando o campo é uma lista de entidades
 */
public class TransportFieldAdapterListEntity<T, D> extends TransportFieldVersionedAdapterList<D, T, D> {

	protected final TransportConverter converter;
	protected final TransportEntityStructure<T, D> structure;

	public TransportFieldAdapterListEntity(TransportConverter converter, TransportEntityStructure<T, D> structure) {
		this.converter = converter;
		this.structure = structure;
	}

	@Override
	protected D itemToData(T transportItem, D parent, Version version) {
		// Each transport item becomes a data object that the structure builds under the given
		// parent.
		return structure.toData(converter, transportItem, parent);
	}

	@Override
	protected T itemToTransport(D dataItem, Version version) {
		// The version is forwarded to the structure along with the data item.
		return structure.toTransport(converter, dataItem, version);
	}
}
