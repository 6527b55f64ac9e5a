/*
 * Converts an enum implementing EnumIntKey to and from its integer key, so the data side stores
 * getIntKey() rather than the constant.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapter;
import br.gov.bradebex.esus.sync.common.api.type.EnumIntKey;

/**
 * Adapter para quando o campo é um enum que implementa a interface EnumIntKey.
 */
public class TransportFieldAdapterEnumIntKey<D, TE extends Enum<TE> & EnumIntKey>
		implements TransportFieldAdapter<D, TE, Integer> {

	private final Class<TE> transportEnumClass;

	public TransportFieldAdapterEnumIntKey(Class<TE> transportEnumClass) {
		this.transportEnumClass = transportEnumClass;
	}

	@Override
	public Integer toDataValue(TE transportValue, D parent) {
		return transportValue.getIntKey();
	}

	@Override
	public TE toTransportValue(Integer dataValue) {
		// The Integer is unboxed on this call, so a null data value throws NullPointerException
		// instead of returning null.
		return getEnumValue(dataValue);
	}

	private TE getEnumValue(int value) {
		// Linear scan in declaration order: if keys repeat, the first matching constant wins, and
		// an unknown key gives null.
		for (TE enumValue : transportEnumClass.getEnumConstants()) {
			if (enumValue.getIntKey() == value) {
				return enumValue;
			}
		}
		return null;
	}
}
