/*
 * Maps between a transport enum and a data enum by position: a constant converts to the constant
 * with the same ordinal in the other enum class, so both enums must declare matching constants in
 * the same order.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapter;

/**
 * Adapter para quando o campo é um enum
 */
public class TransportFieldAdapterEnum<D, TE extends Enum<TE>, DE extends Enum<DE>>
		implements TransportFieldAdapter<D, TE, DE> {

	private final Class<TE> transportEnumClass;
	private final Class<DE> dataEnumClass;

	public TransportFieldAdapterEnum(Class<TE> transportEnumClass, Class<DE> dataEnumClass) {
		this.transportEnumClass = transportEnumClass;
		this.dataEnumClass = dataEnumClass;
	}

	@Override
	public DE toDataValue(TE transportValue, D parent) {
		return getEnumValue(transportValue, dataEnumClass);
	}

	@Override
	public TE toTransportValue(DE dataValue) {
		return getEnumValue(dataValue, transportEnumClass);
	}

	private <E extends Enum<E>, V extends Enum<V>> V getEnumValue(E value, Class<V> clazz) {
		// Example: with a target enum of three constants, ordinal 3 returns null and ordinal 1
		// returns the second constant; value must be non-null, since ordinal() is called on it.
		int size = clazz.getEnumConstants().length;
		if (value.ordinal() >= size) {
			return null;
		}
		return clazz.getEnumConstants()[value.ordinal()];
	}
}
