/*
 * List adapter whose per-item conversions also receive a Version. The unversioned methods delegate
 * with a null version, so subclasses must accept a null one. Each direction builds a new list of
 * the same size in iteration order. Unlike TransportFieldAdapterList, items are passed to
 * itemToData and itemToTransport even when they are null.
 */
package br.gov.bradebex.esus.sync.common.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador de lista que converte item a item, repassando a versão a cada item. Uma lista nula
 * continua nula.
 */
public abstract class TransportFieldVersionedAdapterList<D, T, DI>
		implements TransportFieldVersionedAdapter<D, List<T>, List<DI>> {

	@Override
	public List<DI> toDataValue(List<T> transportValue, D parent) {
		// The unversioned overload passes a null Version.
		return this.toDataValue(transportValue, parent, null);
	}

	@Override
	public List<DI> toDataValue(List<T> transportValue, D parent, Version version) {
		if (transportValue == null) {
			return null;
		}
		List<DI> dataValue = new ArrayList<DI>(transportValue.size());
		for (T transportItem : transportValue) {
			dataValue.add(itemToData(transportItem, parent, version));
		}
		return dataValue;
	}

	@Override
	public List<T> toTransportValue(List<DI> dataValue) {
		return this.toTransportValue(dataValue, null);
	}

	@Override
	public List<T> toTransportValue(List<DI> dataValue, Version version) {
		if (dataValue == null) {
			return null;
		}
		List<T> transportValue = new ArrayList<T>(dataValue.size());
		for (DI dataItem : dataValue) {
			transportValue.add(itemToTransport(dataItem, version));
		}
		return transportValue;
	}

	protected abstract DI itemToData(T transportItem, D parent, Version version);

	protected abstract T itemToTransport(DI dataItem, Version version);
}
