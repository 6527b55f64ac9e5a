/*
 * Implements both directions for a list field by building a new ArrayList of the same size and
 * mapping each item, in iteration order, through itemToData or itemToTransport. Subclasses supply
 * only the per-item conversion and never receive a null item. Example: [VERDE, null] gives a
 * two-item list whose first item is itemToData(VERDE) and whose second is null.
 */
package br.gov.bradebex.esus.sync.common.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador de lista que converte item a item. Uma lista nula continua nula, e um item nulo também,
 * como um atributo nulo, sem passar pelo adaptador.
 */
public abstract class TransportFieldAdapterList<D, T, DI> implements TransportFieldAdapter<D, List<T>, List<DI>> {

	@Override
	public List<DI> toDataValue(List<T> transportValue, D parent) {
		if (transportValue == null) {
			return null;
		}
		List<DI> dataValue = new ArrayList<DI>(transportValue.size());
		for (T transportItem : transportValue) {
			dataValue.add(transportItem != null ? itemToData(transportItem, parent) : null);
		}
		return dataValue;
	}

	@Override
	public List<T> toTransportValue(List<DI> dataValue) {
		if (dataValue == null) {
			return null;
		}
		List<T> transportValue = new ArrayList<T>(dataValue.size());
		for (DI dataItem : dataValue) {
			transportValue.add(dataItem != null ? itemToTransport(dataItem) : null);
		}
		return transportValue;
	}

	protected abstract DI itemToData(T transportItem, D parent);

	protected abstract T itemToTransport(DI dataItem);
}
