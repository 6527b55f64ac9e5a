/*
 * Stores an enum implementing EnumOrdinal as its zero-based ordinal and rebuilds it by indexing
 * the constants, so reordering the enum's constants changes what stored numbers mean.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapter;
import br.gov.bradebex.esus.sync.common.api.type.EnumOrdinal;

/**
 * Adapter para quando o campo é um enumerável com ordem.
 */
public class TransportFieldAdapterEnumOrdinal<D, TE extends Enum<TE> & EnumOrdinal>
		implements TransportFieldAdapter<D, TE, Integer> {

	private final Class<TE> transportEnumClass;

	public TransportFieldAdapterEnumOrdinal(Class<TE> transportEnumClass) {
		this.transportEnumClass = transportEnumClass;
	}

	@Override
	public Integer toDataValue(TE transportValue, D parent) {
		return transportValue.ordinal();
	}

	@Override
	public TE toTransportValue(Integer dataValue) {
		return getEnumValue(dataValue);
	}

	private TE getEnumValue(int value) {
		int size = transportEnumClass.getEnumConstants().length;
		// Example: with three constants, 0 to 2 map back to constants while -1 or 3 give null; a
		// null Integer throws on unboxing at the call.
		if (value < 0 || value >= size) {
			return null;
		}
		return transportEnumClass.getEnumConstants()[value];
	}
}
