/*
 * Converts each element of a list of enums by delegating to a single-value enum adapter supplied
 * at construction, overriding the per-item hooks declared by the list base class.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapter;
import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapterList;

/**
 * Adapter para quando o campo é uma lista de enums
 */
public class TransportFieldAdapterListEnum<T extends Enum<T>, D> extends TransportFieldAdapterList<D, T, D> {

	protected final TransportConverter converter;
	protected final TransportFieldAdapter<D, T, D> enumFieldAdapter;

	public TransportFieldAdapterListEnum(TransportConverter converter, TransportFieldAdapter<D, T, D> enumFieldAdapter) {
		this.converter = converter;
		this.enumFieldAdapter = enumFieldAdapter;
	}

	@Override
	protected D itemToData(T transportItem, D parent) {
		// The parent is passed unchanged to the wrapped adapter for every item.
		return enumFieldAdapter.toDataValue(transportItem, parent);
	}

	@Override
	protected T itemToTransport(D dataItem) {
		// Each data item is converted back by the same wrapped adapter.
		return enumFieldAdapter.toTransportValue(dataItem);
	}
}
