/*
 * Converts an enum implementing EnumName to and from the constant's Java name(), so the data side
 * stores a String.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapter;
import br.gov.bradebex.esus.sync.common.api.type.EnumName;

/**
 * Adapter para quando o campo é um enum que implementa a interface EnumName.
 */
public class TransportFieldAdapterEnumName<D, TE extends Enum<TE> & EnumName>
		implements TransportFieldAdapter<D, TE, String> {

	private final Class<TE> transportEnumClass;

	public TransportFieldAdapterEnumName(Class<TE> transportEnumClass) {
		this.transportEnumClass = transportEnumClass;
	}

	@Override
	public String toDataValue(TE transportValue, D parent) {
		return transportValue.name();
	}

	@Override
	public TE toTransportValue(String dataValue) {
		return getEnumValue(dataValue);
	}

	private TE getEnumValue(String value) {
		for (TE enumValue : transportEnumClass.getEnumConstants()) {
			// Exact, case-sensitive match on name(); a null or unknown string matches nothing, and
			// the method returns null.
			if (enumValue.name().equals(value)) {
				return enumValue;
			}
		}
		return null;
	}
}
