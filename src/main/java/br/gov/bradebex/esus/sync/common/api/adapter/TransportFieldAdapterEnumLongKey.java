/*
 * Converts an enum implementing EnumLongKey to and from its long key, so the data side stores
 * getLongKey() rather than the constant.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapter;
import br.gov.bradebex.esus.sync.common.api.type.EnumLongKey;

/**
 * Adapter para quando o campo é um enum que implementa a interface EnumLongKey.
 */
public class TransportFieldAdapterEnumLongKey<D, TE extends Enum<TE> & EnumLongKey>
		implements TransportFieldAdapter<D, TE, Long> {

	private final Class<TE> transportEnumClass;

	public TransportFieldAdapterEnumLongKey(Class<TE> transportEnumClass) {
		this.transportEnumClass = transportEnumClass;
	}

	@Override
	public Long toDataValue(TE transportValue, D parent) {
		return transportValue.getLongKey();
	}

	@Override
	public TE toTransportValue(Long dataValue) {
		// The Long is unboxed on this call, so a null data value throws NullPointerException
		// instead of returning null.
		return getEnumValue(dataValue);
	}

	private TE getEnumValue(long value) {
		// Linear scan in declaration order: if keys repeat, the first matching constant wins, and
		// an unknown key gives null.
		for (TE enumValue : transportEnumClass.getEnumConstants()) {
			if (enumValue.getLongKey() == value) {
				return enumValue;
			}
		}
		return null;
	}
}
